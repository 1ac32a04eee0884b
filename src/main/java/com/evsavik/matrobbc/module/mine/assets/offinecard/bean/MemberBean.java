/*
 * Wraps one ShowCardBean.CustomerInfoBean in a Serializable holder, stored and returned exactly as
 * passed, with no null handling.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private ShowCardBean.CustomerInfoBean bean;

    public MemberBean(ShowCardBean.CustomerInfoBean bean) {
        this.bean = bean;
    }

    public ShowCardBean.CustomerInfoBean getBean() {
        return bean;
    }

    public void setBean(ShowCardBean.CustomerInfoBean bean) {
        this.bean = bean;
    }
}
