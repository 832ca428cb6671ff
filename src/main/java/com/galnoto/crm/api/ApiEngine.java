/*
 * Builds one Retrofit client on first use and hands out its service, plus a helper that unwraps
 * the status envelope of each reply. Callers call an endpoint to get an Observable of
 * HttpResponse, pass it through getApiObservable and subscribe, usually with HttpSubscriber, which
 * receives either the unwrapped data or the server's message as an error.
 */
package com.galnoto.crm.api;

import com.galnoto.crm.api.response.HttpResponse;
import com.galnoto.crm.qianggeng.AppConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求引擎: Retrofit 接口, 以及去掉外层 HttpResponse 的 Observable
 */
public class ApiEngine {

    private static ApiEngine instance;
    private final ApiService apiService;

    private ApiEngine() {
        // Gson turns reply bodies into the declared types, and the RxJava adapter lets service
        // methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized, so two threads calling at once cannot build two clients.
     */
    public static synchronized ApiEngine getInstance() {
        if (instance == null) {
            instance = new ApiEngine();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * status 为 1 时发出 data, 否则以服务器的 msg 结束于 onError; 结果回到主线程
     */
    public <T> Observable<T> getApiObservable(Observable<HttpResponse<T>> observable) {
        return observable.map(new Func1<HttpResponse<T>, T>() {
            @Override
            public T call(HttpResponse<T> response) {
                // Throwing inside map makes RxJava end the stream with onError carrying this
                // exception, so the server's msg reaches the subscriber as e.getMessage(); the
                // request itself runs on an io thread.
                if (response.getStatus() != 1) {
                    throw new RuntimeException(response.getMsg());
                }
                return response.getData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
