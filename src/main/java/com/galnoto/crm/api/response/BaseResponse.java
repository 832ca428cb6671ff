/*
 * Serializable holder whose only state is a public integer code field.
 */
package com.galnoto.crm.api.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public int code;
}
