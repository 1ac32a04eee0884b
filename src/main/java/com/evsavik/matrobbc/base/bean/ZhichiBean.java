package com.evsavik.matrobbc.base.bean;

/**
 * Settings of the Zhichi (Sobot) customer service for a store: the app key and group to open the
 * chat with, and the phone number to call instead.
 */
public class ZhichiBean {

    private String androidAppKey;
    private String groupId;
    private String bsetPhone;

    public String getAndroidAppKey() {
        return androidAppKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getBsetPhone() {
        return bsetPhone;
    }
}
