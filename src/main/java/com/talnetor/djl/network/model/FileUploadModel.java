package com.talnetor.djl.network.model;

/**
 * Upload result; each field is filled from the JSON key of the same name.
 */
public class FileUploadModel {

    /**
     * An int, so it stays 0 when absent and a non-numeric value makes Gson parsing fail.
     */
    private int file_id;
    private String file_name;
    private String origin_file_name;
    private String file_url;

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setOrigin_file_name(String origin_file_name) {
        this.origin_file_name = origin_file_name;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getOrigin_file_name() {
        return origin_file_name;
    }

    public String getFile_url() {
        return file_url;
    }
}
