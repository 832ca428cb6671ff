/*
 * Holds eighteen String values about one goods entry and its xianshi entry, each reached through a
 * plain setter and getter. There is no validation, no default value and no check across fields. No
 * field is linked to another, so a caller that reads xianshi_price next to goods_price, or
 * start_time next to end_time, must parse and compare them itself. Every getter returns null until
 * its setter has run.
 */
package com.talnetor.djl.network.model;

public class GoodLimitModel {

    private String xianshi_goods_id;
    private String xianshi_id;
    private String xianshi_name;
    private String xianshi_title;
    private String xianshi_explain;
    private String goods_id;
    private String store_id;
    private String goods_name;
    /**
     * Prices are stored as text, so they must be parsed before they can be ordered. As Strings,
     * "10.00".compareTo("9.00") is negative because '1' sorts before '9', even though 10 is the
     * larger amount.
     */
    private String goods_price;
    private String xianshi_price;
    private String goods_image;
    /**
     * Start and end times are kept exactly as given. Nothing checks that end_time is later than
     * start_time, and the format is whatever the setter received.
     */
    private String start_time;
    private String end_time;
    /**
     * The lower and upper limits are separate Strings. Nothing makes lower_limit at most
     * upper_limit or checks that either is numeric, so a caller must parse and check both before
     * using them together.
     */
    private String lower_limit;
    private String upper_limit;
    private String state;
    private String xianshi_recommend;
    private String gc_id_1;

    /**
     * Each setter overwrites its field without a condition, including with null or an empty
     * string, so a later call replaces any earlier value.
     */
    public void setXianshi_goods_id(String xianshi_goods_id) {
        this.xianshi_goods_id = xianshi_goods_id;
    }

    public void setXianshi_id(String xianshi_id) {
        this.xianshi_id = xianshi_id;
    }

    public void setXianshi_name(String xianshi_name) {
        this.xianshi_name = xianshi_name;
    }

    public void setXianshi_title(String xianshi_title) {
        this.xianshi_title = xianshi_title;
    }

    public void setXianshi_explain(String xianshi_explain) {
        this.xianshi_explain = xianshi_explain;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setXianshi_price(String xianshi_price) {
        this.xianshi_price = xianshi_price;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setLower_limit(String lower_limit) {
        this.lower_limit = lower_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setXianshi_recommend(String xianshi_recommend) {
        this.xianshi_recommend = xianshi_recommend;
    }

    public void setGc_id_1(String gc_id_1) {
        this.gc_id_1 = gc_id_1;
    }

    public String getXianshi_goods_id() {
        return xianshi_goods_id;
    }

    public String getXianshi_id() {
        return xianshi_id;
    }

    public String getXianshi_name() {
        return xianshi_name;
    }

    public String getXianshi_title() {
        return xianshi_title;
    }

    public String getXianshi_explain() {
        return xianshi_explain;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getXianshi_price() {
        return xianshi_price;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getState() {
        return state;
    }

    public String getXianshi_recommend() {
        return xianshi_recommend;
    }

    public String getGc_id_1() {
        return gc_id_1;
    }
}
