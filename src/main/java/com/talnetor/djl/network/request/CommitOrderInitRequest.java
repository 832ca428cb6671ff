/*
 * Builds a POST whose form body carries key, cart_id and ifcart, and whose fillingGetMap fixes act
 * to member_buy and op to buy_step1. One constructor passes just a URL to the base class, and the
 * other passes a URL plus a part URL. The three body fields come only from the setters.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CommitOrderInitRequest extends Request<String> {

    private String key;
    private String cart_id;
    private String ifcart;

    public CommitOrderInitRequest(ResponseListener<String> listener, ErrorListener errorListener,
                                  String url, String partUrl) {
        super(listener, errorListener, url, partUrl);
    }

    public CommitOrderInitRequest(ResponseListener<String> listener, ErrorListener errorListener, String url) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // Each add call rejects a null value, so setKey, setCart_id and setIfcart must all run
        // before the body is built.
        builder.add("key", key)
                .add("cart_id", cart_id)
                .add("ifcart", ifcart);

        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // These two entries are fixed and do not depend on any field, so every instance sends the
        // same pair.
        Map<String, String> map = new HashMap<>();
        map.put("act", "member_buy");
        map.put("op", "buy_step1");
        return map;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getIfcart() {
        return ifcart;
    }

    public void setIfcart(String ifcart) {
        this.ifcart = ifcart;
    }

    @Override
    protected Class<String> getResponseClass() {
        return String.class;
    }

    @Override
    public String getMethod() {
        return POST;
    }

}
