package com.evsavik.matrobbc.module.main.bean;

/**
 * Reply of the version check: code "0" on success, and in data the newest version the server
 * offers.
 */
public class VersionBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The newest version: its version code, name and notes, where to download it, and whether
     * the update is forced (1).
     */
    public static class DataBean {
        private int code;
        private String name;
        private String content;
        private String downloadUrl;
        private int isForce;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
