/*
 * Holds what confirmBalance parses from the server: a mainSn string and an int needPay, read and
 * written through plain getters and setters.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class ConfirmBalanceBean extends BaseBean {

    private String mainSn;
    private int needPay;

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }
}
