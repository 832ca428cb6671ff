/*
 * Holds a store list reply as plain fields: a numeric code plus a DatasEntity whose chain_list
 * holds one ChainListEntity per store. Unlike the order-detail reply, it does not extend Response
 * and declares its own code field. Every getter returns the stored object as it is, so a caller
 * gets the same list instance that was set.
 */
package com.talnetor.djl.network.response;

import java.util.List;

/**
 * Description ：门店列表
 */
public class SinceDeliveryStoreListResponse {

    private int code;
    private DatasEntity datas;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public int getCode() {
        return code;
    }

    public DatasEntity getDatas() {
        return datas;
    }

    /**
     * Static nested, so it can be created without an outer reply instance, unlike the inner model
     * of the order-detail reply.
     */
    public static class DatasEntity {
        /**
         * Null until setChain_list runs; the getter then returns that same list, not a copy.
         */
        private List<ChainListEntity> chain_list;

        public void setChain_list(List<ChainListEntity> chain_list) {
            this.chain_list = chain_list;
        }

        public List<ChainListEntity> getChain_list() {
            return chain_list;
        }

        /**
         * One store entry; every value, the ids included, is kept as a String.
         */
        public static class ChainListEntity {
            private String chain_id;
            private String store_id;
            private String chain_name;
            private String area_info;
            private String chain_address;

            public void setChain_id(String chain_id) {
                this.chain_id = chain_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public void setChain_name(String chain_name) {
                this.chain_name = chain_name;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public void setChain_address(String chain_address) {
                this.chain_address = chain_address;
            }

            public String getChain_id() {
                return chain_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getChain_name() {
                return chain_name;
            }

            public String getArea_info() {
                return area_info;
            }

            public String getChain_address() {
                return chain_address;
            }
        }
    }
}
