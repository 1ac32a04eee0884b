/*
 * Carries a newly created top-up order back to the caller: its order number sn and the principal
 * still to pay, both as text.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

/**
 * 新建的充值订单：订单号和待支付的本金
 */
public class RechargeCreateBean {

    private String sn;
    private String capitalAmount;

    public String getSn() {
        return sn;
    }

    public String getCapitalAmount() {
        return capitalAmount;
    }
}
