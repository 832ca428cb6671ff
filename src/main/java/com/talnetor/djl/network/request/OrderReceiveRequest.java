/*
 * Confirms receipt of an order. The fixed endpoint and fillingGetMap select the member_order
 * order_receive operation, and the form carries the key and order id set through the setters. The
 * reply is kept as a String.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 确认收货
 */
public class OrderReceiveRequest extends Request<String> {

    private String key;
    private String order_id;

    public OrderReceiveRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // Values are added without a null check, so setKey and setOrder_id must be called before
        // the body is built.
        builder.add("key", key)
                .add("order_id", order_id);
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "member_order");
        map.put("op", "order_receive");
        return map;
    }

    @Override
    protected Class getResponseClass() {
        // The reply is kept as raw text, not parsed into a model.
        return String.class;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
