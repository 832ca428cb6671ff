/*
 * Immutable result passed to RemoteDataHandler callbacks. On failure it holds code 0 and empty
 * text.
 */
package com.talnetor.djl.http;

/**
 * 接口返回: code 和 datas (JSON 文本)
 */
public class ResponseData {

    private int code;
    private String json;

    public ResponseData(int code, String json) {
        this.code = code;
        this.json = json;
    }

    public int getCode() {
        return code;
    }

    public String getJson() {
        return json;
    }
}
