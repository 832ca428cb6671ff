/*
 * Fetches a single refund's details with a GET request. All parameters (act, op, key and
 * refund_id) travel in the query built by fillingGetMap. act and op default to "member_refund" and
 * "get_refund_info", so callers normally set only key and refund_id. getFormBody returns an empty
 * form because nothing is carried in the body.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RefundInfoRequest extends Request<String> {

    private String act = "member_refund";
    private String op = "get_refund_info";
    private String key;
    private String refund_id;

    public RefundInfoRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");
    }

    public RefundInfoRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        // No add calls, so the built form has zero fields.
        FormBody.Builder builder = new FormBody.Builder();
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // All four keys are always present. key and refund_id are stored as null if their setters
        // were never called.
        Map<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("op", op);
        map.put("key", key);
        map.put("refund_id", refund_id);
        return map;
    }

    @Override
    public String getMethod() {
        // GET matches the empty form body. Everything this request needs is in the query map.
        return GET;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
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

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }
}
