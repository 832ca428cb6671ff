/*
 * Requests data for one special_id with a GET request to a URL the caller must supply, since there
 * is no default-URL constructor. specialID is read by both getFormBody, as a form field, and
 * getGetParaUrl, as a query suffix.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class SubjectRequest extends Request<String> {


    /**
     * Read whenever either method runs. A null value turns into the literal text "null" in the URL
     * suffix through string concatenation.
     */
    private String specialID;

    public SubjectRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("special_id", specialID);
        return builder.build();
    }


    public String getSpecialID() {
        return specialID;
    }

    public void setSpecialID(String specialID) {
        this.specialID = specialID;
    }

    @Override
    public String getMethod() {
        return GET;
    }

    @Override
    protected String getGetParaUrl() {
        // Begins with "&". For example, specialID "12" yields "&special_id=12".
        return "&special_id=" + specialID;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }
}
