/*
 * Handles a received body on the main thread: it closes the dialog, checks the JSON code field,
 * and only when the code is 200 does it pass the raw body on to Request.onResponse.
 */
package com.talnetor.djl.network;

import com.talnetor.djl.app.Utils;
import com.talnetor.djl.utils.StringUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessRunnable implements Runnable {
    private Call call;
    private String response;
    private Request request;

    public SuccessRunnable(Call call, String response, Request request) {
        this.call = call;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            Utils.closeDialog();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt(RequestBase.CODE) != RequestBase.SUCCESS) {
                String error = "";
                // The error text comes from datas.error when datas exists, otherwise from the
                // top-level error field; a missing key throws and ends in the catch.
                if (jsonObject.has(RequestBase.DATA)) {
                    error = jsonObject.getJSONObject(RequestBase.DATA).getString(RequestBase.ERROR);
                } else {
                    error = jsonObject.getString(RequestBase.ERROR);
                }
                error = StringUtils.isEmpty(error) ? "操作失败!" : error;
                Utils.makeToastAndShow(error);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.makeToastAndShow("操作失败");
            Utils.closeDialog();
            return;
        }
        request.onResponse(call, response);
    }
}
