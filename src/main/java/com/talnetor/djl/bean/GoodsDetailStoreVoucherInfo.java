/*
 * A store voucher as read from JSON by Gson. newInstanceList turns a JSON array text into a list
 * and fills the four string fields by matching their names. The getters only read those fields
 * back. NCStoreVoucherPopupWindow formats them into dialog rows.
 */
package com.talnetor.djl.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 店铺代金券
 */
public class GoodsDetailStoreVoucherInfo {
    private String voucher_t_title;
    private String voucher_t_price;
    private String voucher_t_limit;
    private String voucher_t_end_date;

    public static ArrayList<GoodsDetailStoreVoucherInfo> newInstanceList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds voucher objects rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GoodsDetailStoreVoucherInfo>>() {
        }.getType());
    }

    public String getVoucher_t_title() {
        return voucher_t_title;
    }

    public String getVoucher_t_price() {
        return voucher_t_price;
    }

    public String getVoucher_t_limit() {
        return voucher_t_limit;
    }

    public String getVoucher_t_end_date() {
        return voucher_t_end_date;
    }
}
