/*
 * Holds one groupbuy record as separate fields: ids, names, prices, counts, times, images, URLs,
 * state values and count-down values. Every setter stores its argument as given and every getter
 * returns it, so the class computes nothing and keeps no two fields in step. Most values, prices
 * and counts included, are Strings; reviewable, cancelable and count_down are ints, and the five
 * vr_ fields are Objects.
 */
package com.talnetor.djl.network.model;

/**
 * Fields start null, or 0 for the ints, so a partly filled instance returns null from most
 * getters.
 */
public class GoodGroupModel {

    private String groupbuy_id;
    private String groupbuy_name;
    /**
     * start_time and end_time are kept apart from start_time_text and end_time_text; setting one
     * pair leaves the other pair unchanged.
     */
    private String start_time;
    private String end_time;
    private String goods_id;
    private String goods_commonid;
    private String goods_name;
    private String store_id;
    private String store_name;
    /**
     * Prices are Strings, so compare them only after parsing: as text, "9".compareTo("10") is
     * positive even though 9 is less than 10.
     */
    private String goods_price;
    private String groupbuy_price;
    private String groupbuy_rebate;
    /**
     * virtual_quantity, upper_limit, buyer_count and buy_quantity are also Strings and need
     * parsing before any arithmetic.
     */
    private String virtual_quantity;
    private String upper_limit;
    private String buyer_count;
    private String buy_quantity;
    private String groupbuy_intro;
    /**
     * state, state_flag and groupbuy_state_text are three independent values; none of them is
     * derived from another here.
     */
    private String state;
    private String recommended;
    private String views;
    private String class_id;
    private String s_class_id;
    private String groupbuy_image;
    /**
     * groupbuy_image1 is set independently of groupbuy_image.
     */
    private String groupbuy_image1;
    private String remark;
    private String is_vr;
    /**
     * The vr_ ids are typed Object, so any type, or null, can be stored, and callers must check
     * the runtime type.
     */
    private Object vr_city_id;
    private Object vr_area_id;
    private Object vr_mall_id;
    private Object vr_class_id;
    private Object vr_s_class_id;
    /**
     * groupbuy_url and goods_url are kept apart, and neither is built from the ids here.
     */
    private String groupbuy_url;
    private String goods_url;
    private String start_time_text;
    private String end_time_text;
    private String groupbuy_state_text;
    /**
     * reviewable and cancelable are ints that default to 0; the class gives no meaning to their
     * values.
     */
    private int reviewable;
    private int cancelable;
    private String state_flag;
    private String button_text;
    private String count_down_text;
    /**
     * count_down is an int and count_down_text is a String; updating one does not update the
     * other.
     */
    private int count_down;

    public void setGroupbuy_id(String groupbuy_id) {
        this.groupbuy_id = groupbuy_id;
    }

    public void setGroupbuy_name(String groupbuy_name) {
        this.groupbuy_name = groupbuy_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_commonid(String goods_commonid) {
        this.goods_commonid = goods_commonid;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGroupbuy_price(String groupbuy_price) {
        this.groupbuy_price = groupbuy_price;
    }

    public void setGroupbuy_rebate(String groupbuy_rebate) {
        this.groupbuy_rebate = groupbuy_rebate;
    }

    public void setVirtual_quantity(String virtual_quantity) {
        this.virtual_quantity = virtual_quantity;
    }

    /**
     * Stored as text, with no check that it is numeric or not below buyer_count.
     */
    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public void setBuyer_count(String buyer_count) {
        this.buyer_count = buyer_count;
    }

    public void setBuy_quantity(String buy_quantity) {
        this.buy_quantity = buy_quantity;
    }

    public void setGroupbuy_intro(String groupbuy_intro) {
        this.groupbuy_intro = groupbuy_intro;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setS_class_id(String s_class_id) {
        this.s_class_id = s_class_id;
    }

    public void setGroupbuy_image(String groupbuy_image) {
        this.groupbuy_image = groupbuy_image;
    }

    public void setGroupbuy_image1(String groupbuy_image1) {
        this.groupbuy_image1 = groupbuy_image1;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIs_vr(String is_vr) {
        this.is_vr = is_vr;
    }

    /**
     * Accepts any Object without conversion or checks.
     */
    public void setVr_city_id(Object vr_city_id) {
        this.vr_city_id = vr_city_id;
    }

    public void setVr_area_id(Object vr_area_id) {
        this.vr_area_id = vr_area_id;
    }

    public void setVr_mall_id(Object vr_mall_id) {
        this.vr_mall_id = vr_mall_id;
    }

    public void setVr_class_id(Object vr_class_id) {
        this.vr_class_id = vr_class_id;
    }

    public void setVr_s_class_id(Object vr_s_class_id) {
        this.vr_s_class_id = vr_s_class_id;
    }

    public void setGroupbuy_url(String groupbuy_url) {
        this.groupbuy_url = groupbuy_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public void setStart_time_text(String start_time_text) {
        this.start_time_text = start_time_text;
    }

    public void setEnd_time_text(String end_time_text) {
        this.end_time_text = end_time_text;
    }

    public void setGroupbuy_state_text(String groupbuy_state_text) {
        this.groupbuy_state_text = groupbuy_state_text;
    }

    /**
     * Any int is stored; no range is enforced.
     */
    public void setReviewable(int reviewable) {
        this.reviewable = reviewable;
    }

    public void setCancelable(int cancelable) {
        this.cancelable = cancelable;
    }

    public void setState_flag(String state_flag) {
        this.state_flag = state_flag;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setCount_down_text(String count_down_text) {
        this.count_down_text = count_down_text;
    }

    /**
     * Stores the number only, so count_down_text must be set separately to match it.
     */
    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getGroupbuy_id() {
        return groupbuy_id;
    }

    public String getGroupbuy_name() {
        return groupbuy_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    /**
     * Returned as text; it is null if never set, so check for null before parsing.
     */
    public String getGroupbuy_price() {
        return groupbuy_price;
    }

    public String getGroupbuy_rebate() {
        return groupbuy_rebate;
    }

    public String getVirtual_quantity() {
        return virtual_quantity;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getBuyer_count() {
        return buyer_count;
    }

    public String getBuy_quantity() {
        return buy_quantity;
    }

    public String getGroupbuy_intro() {
        return groupbuy_intro;
    }

    public String getState() {
        return state;
    }

    public String getRecommended() {
        return recommended;
    }

    public String getViews() {
        return views;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getS_class_id() {
        return s_class_id;
    }

    public String getGroupbuy_image() {
        return groupbuy_image;
    }

    public String getGroupbuy_image1() {
        return groupbuy_image1;
    }

    public String getRemark() {
        return remark;
    }

    public String getIs_vr() {
        return is_vr;
    }

    /**
     * Returns the stored Object as it is; casting it to the wrong type throws ClassCastException.
     */
    public Object getVr_city_id() {
        return vr_city_id;
    }

    public Object getVr_area_id() {
        return vr_area_id;
    }

    public Object getVr_mall_id() {
        return vr_mall_id;
    }

    public Object getVr_class_id() {
        return vr_class_id;
    }

    public Object getVr_s_class_id() {
        return vr_s_class_id;
    }

    public String getGroupbuy_url() {
        return groupbuy_url;
    }

    public String getGoods_url() {
        return goods_url;
    }

    /**
     * Not derived from start_time; returns whatever setStart_time_text last stored.
     */
    public String getStart_time_text() {
        return start_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    /**
     * Not recomputed from state or state_flag; it reflects only the last setGroupbuy_state_text
     * call.
     */
    public String getGroupbuy_state_text() {
        return groupbuy_state_text;
    }

    /**
     * Returns 0 if setReviewable was never called.
     */
    public int getReviewable() {
        return reviewable;
    }

    public int getCancelable() {
        return cancelable;
    }

    public String getState_flag() {
        return state_flag;
    }

    public String getButton_text() {
        return button_text;
    }

    /**
     * Null when never set, even if count_down holds a value.
     */
    public String getCount_down_text() {
        return count_down_text;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a value of 0 that was set.
     */
    public int getCount_down() {
        return count_down;
    }
}
