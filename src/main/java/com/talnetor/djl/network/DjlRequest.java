/*
 * Subclasses return their post fields as a map, and getFormBody copies each entry into an OkHttp
 * form body in the map's iteration order.
 */
package com.talnetor.djl.network;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * POST 请求, 表单来自 fillingPostMap (为 null 时表单为空)
 */
public abstract class DjlRequest<T> extends Request<T> {

    public DjlRequest(ResponseListener<T> listener, ErrorListener errorListener, String url) {
        super(listener, errorListener, url);
    }

    protected abstract Map<String, String> fillingPostMap();

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = fillingPostMap();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null values are dropped, e.g. {a=1, b=null} posts only a=1.
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }
}
