/*
 * Abstract base for login requests. It only passes its listeners and URL up to DjlRequest, so
 * subclasses still supply their post fields through fillingPostMap.
 */
package com.talnetor.djl.network.response;

import com.talnetor.djl.network.DjlRequest;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;

/**
 * 登录请求的基类
 */
public abstract class LoginResponse<T> extends DjlRequest<T> {

    public LoginResponse(ResponseListener<T> listener, ErrorListener errorListener, String url) {
        super(listener, errorListener, url);
    }
}
