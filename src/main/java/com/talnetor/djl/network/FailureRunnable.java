package com.talnetor.djl.network;

import com.talnetor.djl.app.Utils;

import okhttp3.Call;

/**
 * Delivers a network failure on the main thread. It closes the dialog, tells the user that the
 * operation failed, then hands the call and exception to the request's onFailure.
 */
public class FailureRunnable implements Runnable  {
    private Call call;
    private Exception exception;
    private Request request;

    public FailureRunnable(Call call, Exception exception, Request request) {
        this.call = call;
        this.exception = exception;
        this.request = request;
    }

    @Override
    public void run() {
        // Closed before the listener runs, so the listener may open a new dialog.
        Utils.closeDialog();
        Utils.makeToastAndShow("操作失败");
        request.onFailure(call, exception);
    }
}
