/*
 * Wraps one RefundEntity together with a list of picture strings; the outer class only stores and
 * returns those two references. RefundEntity is a static nested class with seventeen String
 * fields, each with a plain setter and getter. Neither class validates or derives anything:
 * amounts, states and times are kept as the text they were given.
 */
package com.talnetor.djl.network.model;

import java.util.List;

public class RefundDetailModel {

    /**
     * Both fields start as null. A detail with no pictures may carry either null or an empty list,
     * so code that reads pic_list should handle both.
     */
    private RefundEntity refund;
    private List<String> pic_list;

    /**
     * Stores the reference it is passed, so later changes to that RefundEntity are visible through
     * getRefund.
     */
    public void setRefund(RefundEntity refund) {
        this.refund = refund;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public RefundEntity getRefund() {
        return refund;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    /**
     * Being static, this class holds no link to an enclosing RefundDetailModel, so code can create
     * it directly with new RefundDetailModel.RefundEntity() and fill it on its own.
     */
    public static class RefundEntity {

        private String refund_id;
        private String goods_id;
        private String goods_name;
        private String order_id;
        /**
         * refund_amount is text, so it must be parsed before amounts are compared or added. As
         * Strings, "100" sorts before "20" because '1' comes before '2'.
         */
        private String refund_amount;
        private String refund_sn;
        private String order_sn;
        private String add_time;
        private String goods_img_360;
        /**
         * seller_state and admin_state are separate Strings with no ordering or allowed-value
         * check between them. Compare them to expected values with equals, not ==, because they
         * are objects.
         */
        private String seller_state;
        private String admin_state;
        private String store_id;
        private String store_name;
        /**
         * reason_info and the three message fields are free text kept apart from one another;
         * setting one never changes the others.
         */
        private String reason_info;
        private String buyer_message;
        private String seller_message;
        private String admin_message;

        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getOrder_id() {
            return order_id;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_sn() {
            return refund_sn;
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
