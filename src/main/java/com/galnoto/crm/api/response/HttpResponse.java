package com.galnoto.crm.api.response;

/**
 * 接口返回的外层: status 为 1 表示成功, data 为数据, msg 为提示
 */
public class HttpResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
