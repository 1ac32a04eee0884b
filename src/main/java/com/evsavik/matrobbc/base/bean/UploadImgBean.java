package com.evsavik.matrobbc.base.bean;

/**
 * Data of an uploaded head picture: its address on the server.
 */
public class UploadImgBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
