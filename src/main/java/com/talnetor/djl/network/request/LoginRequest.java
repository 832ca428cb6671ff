/*
 * Extends LoginResponse rather than Request. It supplies the map stored by setPostMap as its POST
 * fields through fillingPostMap and declares String as the response type.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.response.LoginResponse;

import java.util.Map;

public class LoginRequest<T> extends LoginResponse<String> {

    /**
     * Held by reference, so later changes to the caller's map are seen when fillingPostMap runs.
     * It is null until setPostMap is called.
     */
    private Map<String, String> postMap;

    public LoginRequest(ResponseListener<String> listener, ErrorListener errorListener, String url) {
        super(listener, errorListener, url);
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    @Override
    protected Map<String, String> fillingPostMap() {
        return postMap;
    }


    public void setPostMap(Map<String, String> postMap) {
        this.postMap = postMap;
    }
}
