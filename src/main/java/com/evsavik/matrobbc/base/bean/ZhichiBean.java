package com.evsavik.matrobbc.base.bean;

/**
 * Settings of the Zhichi (Sobot) customer service for a store: the app key and group to open the
 * chat with, and the phone number to call instead. The callers parse the whole reply into it, so
 * the settings come from its data.
 */
public class ZhichiBean extends BaseBean<ZhichiBean.DataBean> {

    public String getAndroidAppKey() {
        return getData() == null ? null : getData().androidAppKey;
    }

    public String getGroupId() {
        return getData() == null ? null : getData().groupId;
    }

    public String getBsetPhone() {
        return getData() == null ? null : getData().bsetPhone;
    }

    /**
     * The settings themselves.
     */
    public static class DataBean {
        private String androidAppKey;
        private String groupId;
        private String bsetPhone;
    }
}
