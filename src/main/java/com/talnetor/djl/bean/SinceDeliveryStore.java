/*
 * Wraps a list of chain entries. Each entry is a ChainListEntity holding five text fields for one
 * chain's name, identifiers, area and address, with plain setters and getters and no checks.
 */
package com.talnetor.djl.bean;

import java.util.List;

public class SinceDeliveryStore {

    private List<ChainListEntity> chain_list;

    /**
     * Stores the given list by reference; getChain_list returns that same list, or null if nothing
     * was set.
     */
    public void setChain_list(List<ChainListEntity> chain_list) {
        this.chain_list = chain_list;
    }

    public List<ChainListEntity> getChain_list() {
        return chain_list;
    }

    /**
     * Static and not Serializable, unlike the member chain entries of SinceDeliveryStoreList,
     * which share all five of these field names.
     */
    public static class ChainListEntity {
        private String chain_name;

        private String store_id;

        private String chain_id;

        private String area_info;

        private String chain_address;

        public void setChain_name(String chain_name) {
            this.chain_name = chain_name;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setChain_id(String chain_id) {
            this.chain_id = chain_id;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public void setChain_address(String chain_address) {
            this.chain_address = chain_address;
        }

        public String getChain_name() {
            return chain_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getChain_id() {
            return chain_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getChain_address() {
            return chain_address;
        }
    }
}
