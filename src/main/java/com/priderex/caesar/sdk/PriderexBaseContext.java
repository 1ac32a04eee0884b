/*
 * Mutable settings object: the context is fixed when the object is built, and the other values are
 * set one by one afterwards. Each value that is never set stays null.
 */
package com.priderex.caesar.sdk;

import android.content.Context;

/**
 * SDK 调用的上下文：应用、配发的应用ID与AppKey、云盾服务器地址和当前请求的标签
 */
public class PriderexBaseContext {
    private final Context context;
    private String appId;
    /**
     * appKey and didServerUrl have setters but no getters, so once set they cannot be read back
     * through this class.
     */
    private String appKey;
    private String didServerUrl;
    private String tag;

    public PriderexBaseContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 云盾服务器地址，null 表示使用SDK默认地址
     */
    public void setDidServerUrl(String didServerUrl) {
        this.didServerUrl = didServerUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
