/*
 * Issues a GET to the URL passed to the constructor and adds no parameters of its own. The form
 * body is always empty, and the class adds no query entries or part URL. The response type is
 * String.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CommonStringRequest extends Request<String> {
    public CommonStringRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        return builder.build();
    }

    @Override
    public String getMethod() {
        return GET;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

}
