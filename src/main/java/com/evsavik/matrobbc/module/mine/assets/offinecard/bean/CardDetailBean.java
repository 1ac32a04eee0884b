/*
 * Wraps one AddCardBean in a Serializable holder; the constructor and setter store the reference
 * as given, and the getter returns it, possibly null.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.io.Serializable;

/**
 * 卡详情
 */

public class CardDetailBean implements Serializable {
    private AddCardBean bean;

    public CardDetailBean(AddCardBean bean) {
        this.bean = bean;
    }

    public AddCardBean getBean() {
        return bean;
    }

    public void setBean(AddCardBean bean) {
        this.bean = bean;
    }
}
