/*
 * Holds one returned order line as plain data: store, order line and goods identifiers, name,
 * type, image, prices, quantity and a spec value. Each private field has a direct getter and
 * setter with no checks, so unset fields read as null.
 */
package com.talnetor.djl.network.model;

public class ReturnGoodDetail {

    private String store_id;
    /**
     * Kept apart from goods_id, and the class never relates the two values.
     */
    private String order_goods_id;
    private String goods_id;
    private String goods_name;
    private String goods_type;
    private String goods_img_360;
    /**
     * Both prices and the quantity are Strings, so any sum such as price times quantity needs
     * parsing by the caller.
     */
    private String goods_price;
    /**
     * Typed as Object, unlike the String fields, so it keeps whatever value is assigned and
     * callers must check its runtime type before using it.
     */
    private Object goods_spec;
    private String goods_num;
    private String goods_pay_price;

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_img_360(String goods_img_360) {
        this.goods_img_360 = goods_img_360;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_spec(Object goods_spec) {
        this.goods_spec = goods_spec;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getGoods_img_360() {
        return goods_img_360;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public Object getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }
}
