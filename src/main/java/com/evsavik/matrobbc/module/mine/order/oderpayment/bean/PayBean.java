package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

/**
 * An order ready to pay (oderCommit / oderStartPay): main sn, creation time and the amount left to
 * pay, 0 when nothing is owed.
 */
public class PayBean {
    private String mainSn;
    private String createTime;
    private double amount;

    public String getMainSn() {
        return mainSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getAmount() {
        return amount;
    }
}
