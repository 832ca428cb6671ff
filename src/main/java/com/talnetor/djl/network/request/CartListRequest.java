/*
 * Builds a POST with an empty form body and puts key, its only field, into the map returned by
 * fillingGetMap. The response type is String.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CartListRequest extends Request<String> {

    private String key;

    public CartListRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        return builder.build();
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // HashMap accepts a null value, so a key that was never set is passed on as null rather
        // than failing here.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        return map;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
