/*
 * Holds the details of one return as plain data: a list of picture strings plus a nested
 * ReturnInfoEntity carrying the return's identifiers, amounts, states and messages. Every field is
 * private and reachable only through a getter and setter pair, with no validation, defaults or
 * derived values, so any field never set reads back as null. The outer object and the nested
 * entity are filled independently. Creating a ReturnDetailModel does not create a
 * ReturnInfoEntity, so getReturn_info returns null until setReturn_info runs.
 */
package com.talnetor.djl.network.model;

import java.util.List;

public class ReturnDetailModel {

    /**
     * Stored and returned as the same list reference given to setPic_list, so changes made to that
     * list after the call show up through getPic_list.
     */
    private List<String> pic_list;
    /**
     * Null until setReturn_info is called, so callers reading nested fields must check it first.
     */
    private ReturnInfoEntity return_info;

    public void setReturn_info(ReturnInfoEntity return_info) {
        this.return_info = return_info;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public ReturnInfoEntity getReturn_info() {
        return return_info;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    /**
     * A static nested class, so instances can be created without an outer ReturnDetailModel, and
     * it holds no reference back to one.
     */
    public static class ReturnInfoEntity {

        private String refund_id;
        private String order_id;
        private String order_sn;
        private String refund_sn;
        /**
         * Held as a String with no parsing or format check, so whatever text is set is returned
         * unchanged.
         */
        private String add_time;
        /**
         * The three message fields are independent strings that the class never combines or
         * chooses between.
         */
        private String buyer_message;
        private String seller_message;
        private String admin_message;
        private String delay_state;
        private String ship_state;
        private String return_type;
        /**
         * Kept as a String like every other field here, including counts and identifiers. Any
         * arithmetic or comparison on the amount needs the caller to parse it and to handle a null
         * or non-numeric value.
         */
        private String refund_amount;
        private String goods_id;
        private String goods_num;
        private String goods_name;
        private String goods_img_360;
        private String reason_info;
        private String store_id;
        private String store_name;
        /**
         * This field and the two state fields below are separate strings with no link kept between
         * them, so setting one never updates another.
         */
        private String goods_state_v;
        private String seller_state;
        private String admin_state;

        /**
         * The setters and getters below follow a different order from the field list. Each one
         * still maps to the field of the same name, assigning or returning it directly.
         */
        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_state_v(String goods_state_v) {
            this.goods_state_v = goods_state_v;
        }

        public void setShip_state(String ship_state) {
            this.ship_state = ship_state;
        }

        public void setDelay_state(String delay_state) {
            this.delay_state = delay_state;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public void setRefund_sn(String refund_sn) {
            this.refund_sn = refund_sn;
        }

        public void setReturn_type(String return_type) {
            this.return_type = return_type;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setGoods_img_360(String goods_img_360) {
            this.goods_img_360 = goods_img_360;
        }

        public void setSeller_state(String seller_state) {
            this.seller_state = seller_state;
        }

        public void setAdmin_state(String admin_state) {
            this.admin_state = admin_state;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setReason_info(String reason_info) {
            this.reason_info = reason_info;
        }

        public void setBuyer_message(String buyer_message) {
            this.buyer_message = buyer_message;
        }

        public void setSeller_message(String seller_message) {
            this.seller_message = seller_message;
        }

        public void setAdmin_message(String admin_message) {
            this.admin_message = admin_message;
        }

        public String getRefund_id() {
            return refund_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_state_v() {
            return goods_state_v;
        }

        public String getShip_state() {
            return ship_state;
        }

        public String getDelay_state() {
            return delay_state;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_sn() {
            return refund_sn;
        }

        public String getReturn_type() {
            return return_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_img_360() {
            return goods_img_360;
        }

        public String getSeller_state() {
            return seller_state;
        }

        public String getAdmin_state() {
            return admin_state;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getReason_info() {
            return reason_info;
        }

        public String getBuyer_message() {
            return buyer_message;
        }

        public String getSeller_message() {
            return seller_message;
        }

        public String getAdmin_message() {
            return admin_message;
        }
    }
}
