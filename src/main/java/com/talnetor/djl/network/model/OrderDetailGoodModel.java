package com.talnetor.djl.network.model;

/**
 * 订单中的商品
 */
public class OrderDetailGoodModel {

    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String image_url;
    private int refund;
    private boolean can_refund;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getRefund() {
        return refund;
    }

    public boolean isCan_refund() {
        return can_refund;
    }
}
