/*
 * Sends a POST whose form body carries key, ext and pic_base64code, which must be set through the
 * setters beforehand, and names the response type as String. The URL given to the constructor is
 * passed to the base class, and partUrl supplies a fixed act and op pair.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.utils.Logger;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AvatarUploadRequest extends Request<String> {

    private String key;
    private String pic_base64code;
    private String ext;

    public AvatarUploadRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        // All three fields must be set before this runs, because OkHttp's FormBody.Builder rejects
        // a null value.
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("key", key);
        // Logs only whether key is null, writing *** in its place otherwise, while ext and
        // pic_base64code are logged in full.
        Logger.e("devlog", "key :" + (key == null ? "null" : "***"));
        builder.add("ext", ext);
        Logger.e("devlog", "ext :" + ext);
        builder.add("pic_base64code", pic_base64code);
        Logger.e("devlog", "pic_base64code :" + pic_base64code);
        return builder.build();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPic_base64code() {
        return pic_base64code;
    }

    public void setPic_base64code(String pic_base64code) {
        this.pic_base64code = pic_base64code;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    public String partUrl() {
        return "act=member_information&op=upload";
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

}
