/*
 * Adds a can_refund flag to the inherited order-goods fields. It is false unless the parsed data
 * sets it.
 */
package com.talnetor.djl.network.model;

import com.talnetor.djl.bean.OrderInfoItem;

/**
 * 订单中的商品: 订单商品的字段, 以及能否退货
 */
public class OrderDetailGoodModel extends OrderInfoItem.GoodsListEntity {

    private boolean can_refund;

    public boolean isCan_refund() {
        return can_refund;
    }
}
