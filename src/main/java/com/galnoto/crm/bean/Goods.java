/*
 * Holds one product as parsed from JSON, with field names matching the reply's keys; it is
 * Serializable so a screen can receive it as an intent extra.
 */
package com.galnoto.crm.bean;

import java.io.Serializable;

/**
 * 商品 (购物车和订单中的商品也用它)
 */
public class Goods implements Serializable {

    private int id;
    private int goods_id;
    private String name;
    /**
     * The price is kept as text and only shown after a currency sign, so no arithmetic is done on
     * it here.
     */
    private String price;
    private String specs;
    private String big_image;
    private int num;
    private int is_select;
    private String goods_num;

    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecs() {
        return specs;
    }

    public String getBig_image() {
        return big_image;
    }

    public int getNum() {
        return num;
    }

    public int getIs_select() {
        return is_select;
    }

    public String getGoods_num() {
        return goods_num;
    }
}
