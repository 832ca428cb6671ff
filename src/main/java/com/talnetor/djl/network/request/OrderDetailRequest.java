/*
 * Fetches an order's details. The caller supplies the URL, and the key and order id go through
 * fillingGetMap, not the form. The form body is always empty, and the reply is mapped to
 * OrderDetailResponse.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.response.OrderDetailResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 订单详情
 */
public class OrderDetailRequest extends Request<OrderDetailResponse> {

    private String key;
    private String order_id;

    public OrderDetailRequest(String url, ResponseListener<OrderDetailResponse> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // Empty on purpose, since every parameter is returned from fillingGetMap.
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        Map<String, String> map = new HashMap<>();
        // Both setters should run before the request is sent; unset values are put as null.
        map.put("key", key);
        map.put("order_id", order_id);
        return map;
    }

    @Override
    protected Class<OrderDetailResponse> getResponseClass() {
        // The typed class lets the reply be mapped to OrderDetailResponse.
        return OrderDetailResponse.class;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
