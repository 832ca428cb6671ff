/*
 * Sends Request objects through one shared OkHttpClient and returns their results to the main
 * thread. doExecute enqueues the call. OkHttp reports on its own thread, and each outcome is
 * wrapped in a FailureRunnable or a SuccessRunnable and posted to the main looper. buildQuery
 * turns a parameter map into the URL-encoded query string used by Request.getGetParaUrl.
 */
package com.talnetor.djl.network;

import android.os.Handler;
import android.os.Looper;

import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.utils.Logger;
import com.talnetor.djl.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class WebUtils {
    public static final long DEFAULT_MILLISECONDS = 10000;

    private static OkHttpClient mOkHttpClient;
    private static Handler mDelivery;
    // Posts callbacks onto the application's main thread
    private static final Executor mResponsePoster = new Executor() {

        @Override
        public void execute(Runnable command) {
            // A new Handler is created for each post, so MyShopApplication's instance must exist
            // before any response arrives.
            new Handler(MyShopApplication.getInstance().getApplicationContext().getMainLooper()).post(command);
        }

    };

    static {
        HttpLoggingInterceptor bodyLog = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.d("OkHttp_Body", message);
            }
        });
        bodyLog.setLevel(HttpLoggingInterceptor.Level.BODY);
        mOkHttpClient = new OkHttpClient.Builder()
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static void doExecute(final Request request) {

        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport-level IOExceptions come here; an HTTP error status still goes
                // through onResponse.
                mResponsePoster.execute(new FailureRunnable(call,e,request));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // The body stays empty if reading fails, and SuccessRunnable then reports failure
                // when the empty text fails to parse as JSON.
                String body = "";
                try {
                    body = responseBody.string();
                    responseBody.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mResponsePoster.execute(new SuccessRunnable(call,body,request));
            }
        });
    }

    public static String buildQuery(Map<String, String> params) {
        if(params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        boolean hasParam = false;

        for (Map.Entry<String, String> entry : entries) {
            String name = entry.getKey();
            String value = entry.getValue();
            // Entries that fail StringUtils.areNotEmpty are skipped, so a map whose entries all
            // fail yields an empty string rather than null.
            if (StringUtils.areNotEmpty(name, value)) {
                if (hasParam) {
                    query.append("&");
                } else {
                    hasParam = true;
                }

                try{
                    // Only the value is URL-encoded, while names are appended as given; for
                    // example {q="a b"} gives q=a+b.
                    query.append(name).append("=").append(URLEncoder.encode(value,"utf-8"));
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

            }
        }
        return query.toString();
    }
}
