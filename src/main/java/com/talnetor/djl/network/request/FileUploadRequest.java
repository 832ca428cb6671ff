/*
 * Sends one byte array as a multipart POST upload. act, op and key go into the query through
 * fillingGetMap. The body returned by getFormBody writes a boundary header, the raw bytes, and a
 * trailing "submit" field. The bytes are read from the body field only when writeTo runs, so
 * setBody must be called before the request body is written. The file part's field name comes from
 * name, which is "file" unless setName changes it.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 文件上传
 */
public class FileUploadRequest extends Request<String> {
    private String act;
    private String op;
    private String key;
    /**
     * Field name placed in the file part's Content-Disposition header. With the default it reads
     * name="file".
     */
    private String name = "file";
    /**
     * Raw upload bytes, written unchanged between the part header and the trailer. They are read
     * at write time, not at construction.
     */
    private byte[] body;

    public FileUploadRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?");
    }

    public FileUploadRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    @Override
    protected RequestBody getFormBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // The boundary token here must match the "--uploadBoundary" lines written in
                // writeTo, or the parts cannot be split apart.
                return MediaType.parse("multipart/form-data; boundary=uploadBoundary");
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // Part header: the opening boundary, a disposition with the fixed filename
                // "upload.png", the content type, and then an empty line that ends the part
                // headers.
                String top = "";
                top += "--uploadBoundary\n";
                top += "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"upload.png\"\n";
                top += "Content-Type: image/jpg\n\n";

                // Trailer: it closes the file part, adds a second field "submit" with the value
                // "Submit", and ends with the closing boundary marked by a trailing "--".
                String bottom = "";
                bottom += "\n--uploadBoundary\n";
                bottom += "Content-Disposition: form-data; name=\"submit\"\n\n";
                bottom += "Submit\n";
                bottom += "--uploadBoundary--";

                // The header, bytes and trailer must be written in this order to form one valid
                // multipart stream.
                bufferedSink.writeUtf8(top);
                bufferedSink.write(FileUploadRequest.this.body);
                bufferedSink.writeUtf8(bottom);
            }

        };
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        // HashMap accepts null values, so an unset act, op or key is still put in the map as a
        // null entry.
        Map<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("op", op);
        map.put("key", key);
        return map;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

}
