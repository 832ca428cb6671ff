/*
 * Order header for a refund: store name and allowed refund amount as text, with getters only.
 */
package com.talnetor.djl.network.model;

/**
 * 退款的订单
 */
public class RefundPrepareOrderModel {

    private String store_name;
    private String allow_refund_amount;

    public String getStore_name() {
        return store_name;
    }

    public String getAllow_refund_amount() {
        return allow_refund_amount;
    }
}
