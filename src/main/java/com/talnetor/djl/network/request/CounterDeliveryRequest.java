/*
 * Posts a return's shipping details. The constructor fixes the endpoint, fillingGetMap names the
 * action and operation, and getFormBody sends the return id, key, courier id and waybill number
 * set through the setters. The reply is handled as a plain String rather than a parsed model.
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
 * 退货发货: 提交物流公司和单号
 */
public class CounterDeliveryRequest extends Request<String> {

    private String return_id;
    private String key;
    private String express_id;
    private String invoice_no;

    public CounterDeliveryRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // Unlike DjlRequest, values are added without a null check, so all four setters must be
        // called before the body is built.
        builder.add("return_id", return_id)
                .add("key", key)
                .add("express_id", express_id)
                .add("invoice_no", invoice_no);
        return builder.build();
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        Map<String, String> map = new HashMap<>();
        // act and op pick the handler on the fixed endpoint; the other fields travel in the form.
        map.put("act", "member_return");
        map.put("op", "ship_post");
        return map;
    }

    @Override
    protected Class getResponseClass() {
        // The reply is kept as a String, not mapped to a model class.
        return String.class;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }
}
