/*
 * Generic callback that receives the OkHttp Call and a response that Request has already converted
 * to T.
 */
package com.talnetor.djl.network;

import okhttp3.Call;

public interface ResponseListener<T> {

    void onResponse(Call call, T response);

}
