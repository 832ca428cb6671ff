/*
 * A goods row awaiting a review. It has four string fields named after the JSON keys and getters
 * only. Nothing here assigns them, so they hold whatever a reflective parser sets, or null.
 */
package com.talnetor.djl.network.model;

/**
 * 待评价的商品
 */
public class EvaluateGoodModel {

    private String rec_id;
    private String goods_name;
    private String goods_price;
    private String goods_image_url;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
