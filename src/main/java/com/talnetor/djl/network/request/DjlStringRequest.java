/*
 * Extends DjlRequest rather than Request. It names String as the response type, and fillingPostMap
 * hands back whatever map was last given to setPostMap.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.DjlRequest;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;

import java.util.Map;

public class DjlStringRequest extends DjlRequest<String> {


    /**
     * Kept by reference and null until setPostMap runs, so later changes to the caller's map are
     * visible here.
     */
    private Map<String, String> postMap;

    public DjlStringRequest(ResponseListener<String> listener, ErrorListener errorListener, String url) {
        super(listener, errorListener, url);
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    @Override
    protected Map<String, String> fillingPostMap() {
        return postMap;
    }

    public void setPostMap(Map<String, String> postMap) {
        this.postMap = postMap;
    }
}
