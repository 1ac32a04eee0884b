/*
 * Member info query result: the member's profile, reusing ShowCardBean's CustomerInfoBean, plus
 * the store rules string, both read only.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

/**
 * 会员资料查询结果
 */
public class MemberInfoBean {
    private ShowCardBean.CustomerInfoBean customerInfo;
    private String storeRules;

    public ShowCardBean.CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public String getStoreRules() {
        return storeRules;
    }
}
