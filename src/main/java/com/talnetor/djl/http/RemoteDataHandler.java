/*
 * Sends requests through one shared OkHttpClient asynchronously and hands each result to the
 * callback on the main thread as a ResponseData. The reply is read as a JSON object, and its code
 * and datas fields become the result. A transport failure or a body that is not a JSON object both
 * give code 0 with empty text. Callers may touch views in dataLoaded and must check getCode before
 * using the text.
 */
package com.talnetor.djl.http;

import android.os.Handler;
import android.os.Looper;

import com.talnetor.djl.common.MyShopApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步请求, 结果 (code 和 datas) 在主线程回调
 */
public class RemoteDataHandler {

    public interface Callback {
        void dataLoaded(ResponseData data);
    }

    /**
     * One client shared by all calls, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so deliver runs callbacks on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void asyncDataStringGet(String url, Callback callback) {
        send(new Request.Builder().url(url).build(), callback);
    }

    public static void asyncLoginPostDataString(String url, HashMap<String, String> params, MyShopApplication application, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, so the form never gets a null entry.
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private static void send(Request request, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors are reported as code 0 instead of being passed on.
                deliver(callback, new ResponseData(0, ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseData data;
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    // datas is turned back into text whatever its JSON type, e.g. an object, array
                    // or string. A missing code reads as 0.
                    data = new ResponseData(body.optInt("code"), body.has("datas") ? body.get("datas").toString() : "");
                } catch (JSONException e) {
                    // A body that is not JSON, such as an HTML error page, is reported the same
                    // way as a network failure.
                    data = new ResponseData(0, "");
                }
                deliver(callback, data);
            }
        });
    }

    private static void deliver(final Callback callback, final ResponseData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; the callback must not be null.
                callback.dataLoaded(data);
            }
        });
    }
}
