/*
 * Gift goods with a name and image URL, getters only; unset fields read as null.
 */
package com.talnetor.djl.network.model;

/**
 * 赠品
 */
public class HanselModel {

    private String goods_name;
    private String image_240_url;

    public String getGoods_name() {
        return goods_name;
    }

    public String getImage_240_url() {
        return image_240_url;
    }
}
