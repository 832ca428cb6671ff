/*
 * Static helpers used across the shop screens: toasts, an API error message taken from the
 * returned JSON, price text, image loading with the shared display options, and opening a goods
 * detail screen. login ties several of these together. It stores the key on the application, posts
 * an event aimed at the cart, and finishes the calling screen, in that order.
 */
package com.talnetor.djl.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.ui.cart.ShoppingCartFragment;
import com.talnetor.djl.ui.type.GoodsDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * 商城通用方法
 */
public class ShopHelper {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示接口返回的错误: json 为 datas, 或带 datas 的整个返回
     */
    public static void showApiError(Context context, String json) {
        // Starts empty, so a parse failure or a missing error field falls back to the generic
        // failure text.
        String error = "";
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject datas = obj.optJSONObject("datas");
            // Prefers the nested datas object, so {"datas":{"error":"x"}} and {"error":"x"} both
            // show x. optString gives empty text when the field is absent.
            error = (datas != null ? datas : obj).optString("error");
        } catch (JSONException | NullPointerException e) {
            // After a parse failure, error stays empty and the generic message is shown.
            e.printStackTrace();
        }
        showMessage(context, error.isEmpty() ? "操作失败" : error);
    }

    public static String getPriceString(double price) {
        // Always gives two decimals, e.g. 3 becomes 3.00 and 2.456 becomes 2.46.
        return new DecimalFormat("0.00").format(price);
    }

    public static void loadImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, SystemHelper.getDisplayImageOptions());
    }

    public static void showGoods(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /**
     * 登录成功: 保存 key, 通知购物车刷新, 关闭当前界面
     */
    public static void login(Activity activity, MyShopApplication application, String json) {
        try {
            // getString throws when key is missing, so such a response counts as a failure and its
            // error text is shown instead.
            application.setLoginKey(new JSONObject(json).getString("key"));
        } catch (JSONException e) {
            showApiError(activity, json);
            return;
        }
        showMessage(activity, "登录成功");
        // Posted after the key is saved, so subscribers that handle it already see the new login
        // key.
        EventBus.getDefault().post(new CommonEvent(ShoppingCartFragment.class));
        activity.finish();
    }
}
