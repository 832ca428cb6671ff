/*
 * Failure callback taking the OkHttp Call and the Exception; Request implements it and forwards to
 * its own errorListener.
 */
package com.talnetor.djl.network;

import okhttp3.Call;

public interface ErrorListener {
    void onFailure(Call call, Exception e);
}
