/*
 * Contract that every Request fulfils, plus shared constants: the HTTP method names, the JSON keys
 * SuccessRunnable reads, and the success code 200.
 */
package com.talnetor.djl.network;

public interface RequestBase {

    boolean formatJSON();

    String partUrl();

    String getMethod();

    okhttp3.Request getRequest();

    String GET = "GET";
    String POST = "POST";
    String PUT = "PUT";
    String DELETE = "DELETE";
    String HEAD = "HEAD";
    String PATCH = "PATCH";

    String CODE = "code";
    String DATA = "datas";
    String ERROR = "error";

    int SUCCESS = 200;

}
