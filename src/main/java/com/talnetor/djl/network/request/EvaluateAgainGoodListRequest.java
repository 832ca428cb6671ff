/*
 * Sends a POST with an empty form body and puts op, order_id and key into the fillingGetMap
 * result, all three taken from setters. One constructor takes the URL from the caller, and the
 * other uses a built-in address that already carries an act parameter. The response type is
 * String.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class EvaluateAgainGoodListRequest extends Request<String> {

    private String key;
    private String order_id;
    private String op;

    public EvaluateAgainGoodListRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    public EvaluateAgainGoodListRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?act=member_evaluate");
    }

    @Override
    protected RequestBody getFormBody() {
        // The body stays empty, and every value this request carries travels in the map instead.
        FormBody.Builder builder = new FormBody.Builder();
        return builder.build();
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // op has no default, so a caller that skips setOp sends a null op, which HashMap stores
        // without complaint.
        Map<String, String> map = new HashMap<>();
        map.put("op", op);
        map.put("order_id", order_id);
        map.put("key", key);
        return map;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
