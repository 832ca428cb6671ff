/*
 * A goods row in a refund order: name, price, quantity and image URL as text, with getters only.
 * The fields are null unless parsing fills them.
 */
package com.talnetor.djl.network.model;

/**
 * 退款订单中的商品
 */
public class RefundPrepareGoodModel {

    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_img_360;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_img_360() {
        return goods_img_360;
    }
}
