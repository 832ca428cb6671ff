/*
 * Base for request callbacks: subclasses supply only onNext, completion is ignored, and any error
 * shows its message as a short toast.
 */
package com.galnoto.crm.api;

import android.widget.Toast;

import com.galnoto.crm.qianggeng.MyApplication;

import rx.Subscriber;

/**
 * 请求回调: 失败时提示错误信息
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Uses the application context, so the toast does not depend on the screen that made the
        // request.
        Toast.makeText(MyApplication.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
