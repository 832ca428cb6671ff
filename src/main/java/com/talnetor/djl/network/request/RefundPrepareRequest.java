/*
 * Sends a GET request whose query holds order_id, act, op, key and, only when present,
 * order_goods_id. act is fixed to "member_refund" and has no setter. op has no default and must be
 * set by the caller. getFormBody returns an empty form, so every value travels through
 * fillingGetMap.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RefundPrepareRequest extends Request<String> {

    /**
     * No setter exists for act in this class, so it is always sent as "member_refund".
     */
    private String act = "member_refund";
    private String order_id;
    private String op;
    private String key;
    /**
     * Optional. It joins the query only when StringUtils.isNotEmpty accepts it.
     */
    private String order_goods_id;

    public static final String REFUND_FORM = "refund_form";
    public static final String REFUND_ALL_FORM = "refund_all_form";

    public RefundPrepareRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");

    }

    public RefundPrepareRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        // Empty form with zero fields. All data goes in the query map.
        FormBody.Builder builder = new FormBody.Builder();
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("act", act);
        map.put("op", op);
        map.put("key", key);
        // When StringUtils.isNotEmpty returns false, the key is left out entirely and the map has
        // four entries instead of five. The other four keys are always put, even when null.
        if (StringUtils.isNotEmpty(order_goods_id)) {
            map.put("order_goods_id", order_goods_id);
        }
        return map;
    }

    @Override
    public String getMethod() {
        return GET;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }


    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }
}
