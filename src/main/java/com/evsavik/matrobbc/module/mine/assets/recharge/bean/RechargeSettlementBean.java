/*
 * Holds the result of settling a top-up: this time's principal and gift amounts, and the day's
 * totals after settling, all four as read-only Strings.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

/**
 * 预存增值结算结果：本次的本金与赠送金额（整数金额），以及结算后当日的本金与赠送金额
 */
public class RechargeSettlementBean {

    private String capitalAmount;
    private String giftAmount;
    private String preCapitalAmount;
    private String preGiftAmount;

    public String getCapitalAmount() {
        return capitalAmount;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public String getPreCapitalAmount() {
        return preCapitalAmount;
    }

    public String getPreGiftAmount() {
        return preGiftAmount;
    }
}
