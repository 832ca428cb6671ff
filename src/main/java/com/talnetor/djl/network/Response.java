package com.talnetor.djl.network;

/**
 * 接口返回的外层, code 为 200 表示成功
 */
public class Response {

    private int code;
}
