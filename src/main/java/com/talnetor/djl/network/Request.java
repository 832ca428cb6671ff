/*
 * Base for HTTP requests: subclasses supply the form body and the response class, and may override
 * the method, the path and the query map. getRequest builds the OkHttp request from serverUrl,
 * partUrl() and the query string. WebUtils.doExecute sends it, SuccessRunnable calls onResponse,
 * which converts the body to T, and FailureRunnable calls onFailure.
 */
package com.talnetor.djl.network;

import com.google.gson.Gson;
import com.talnetor.djl.utils.StringUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

public abstract class Request<T> implements RequestBase,ErrorListener {

    protected ResponseListener<T> listener;
    protected ErrorListener errorListener;
    private okhttp3.Request request;
    private static Gson gson = new Gson();
    private String serverUrl;
    private String partUrl;

    public Request(ResponseListener<T> listener, ErrorListener errorListener, String serverUrl, String partUrl) {
        this.listener = listener;
        this.errorListener = errorListener;
        this.serverUrl = serverUrl;
        this.partUrl = partUrl;
    }

    public Request(ResponseListener<T> listener, ErrorListener errorListener, String serverUrl) {
        this.listener = listener;
        this.errorListener = errorListener;
        this.serverUrl = serverUrl;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // With no errorListener only FailureRunnable's message shows the failure.
        if (errorListener != null) errorListener.onFailure(call, e);
    }

    @Override
    public okhttp3.Request getRequest() {
        // The request is built on the first call and cached, so later changes to fillingGetMap or
        // partUrl never reach it; a method other than GET or POST leaves it null.
        if (request == null) {
            if (GET.equals(getMethod())) {
                request = new okhttp3.Request.Builder().url(serverUrl + partUrl()+ getGetParaUrl()).build();
            } else if (POST.equals(getMethod())) {
                // POST still appends the query string to the URL, with the subclass's form body as
                // the payload.
                request = new okhttp3.Request.Builder().url(serverUrl + partUrl()+ getGetParaUrl()).post(getFormBody()).build();
            }
        }
        return request;
    }

    protected String getGetParaUrl(){
        // Stays "" when fillingGetMap returns null, which is the default, or an empty map.
        String getUrl="";
        Map<String,String> getMap = fillingGetMap();
        if(getMap!=null&&!getMap.isEmpty())
        {
            // Example: a URL ending in "?" with map {page=1} gives "page=1"; a URL ending in
            // neither "?" nor "&" gets "&page=1".
            if("?".equals((serverUrl + partUrl()).substring((serverUrl + partUrl()).length()-1)))
                getUrl = WebUtils.buildQuery(getMap);
            else if("&".equals((serverUrl + partUrl()).substring((serverUrl + partUrl()).length()-1)))
                getUrl = WebUtils.buildQuery(getMap);
            else
                getUrl = "&" + WebUtils.buildQuery(getMap);
        }
        return getUrl;
    }

    protected Map<String, String> fillingGetMap(){
        return null;
    }

    /**
     * Defaults to POST, which makes getRequest attach getFormBody().
     */
    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    public boolean formatJSON() {
        return false;
    }

    /**
     * The three-argument constructor never sets partUrl, and getRequest uses this method rather
     * than the field.
     */
    @Override
    public String partUrl() {
        return StringUtils.isEmpty(partUrl) ? "" : partUrl;
    }

    public void onResponse(Call call, String response) {
        if (listener != null) {
            Class<T> responseClass = getResponseClass();
            // A String result skips Gson and is passed through as the raw body; any other class is
            // parsed from the JSON by Gson.
            if (String.class == responseClass) {
                listener.onResponse(call, (T) response);
            } else {
                listener.onResponse(call, gson.fromJson(response, getResponseClass()));
            }
        }
    }


    protected abstract RequestBody getFormBody();

    protected abstract Class<T> getResponseClass();
}
