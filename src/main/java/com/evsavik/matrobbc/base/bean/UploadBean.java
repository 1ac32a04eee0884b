package com.evsavik.matrobbc.base.bean;

/**
 * Reply of an image upload: code "0" on success and, in data, the address of the stored image.
 */
public class UploadBean {

    private String code;
    private UploadImgBean data;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return data.getUrl();
    }
}
