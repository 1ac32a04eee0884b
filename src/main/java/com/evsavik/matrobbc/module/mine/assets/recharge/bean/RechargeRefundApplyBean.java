/*
 * Holds the deducted capital and gift amounts as strings on top of BaseBean; both getters return
 * an empty string in place of null, so callers can show them without null checks.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class RechargeRefundApplyBean extends BaseBean {

    private String deductCapitalAmount;
    private String deductGiftAmount;

    public String getDeductCapitalAmount() {
        return deductCapitalAmount == null ? "":deductCapitalAmount;
    }

    public void setDeductCapitalAmount(String deductCapitalAmount) {
        this.deductCapitalAmount = deductCapitalAmount;
    }

    public String getDeductGiftAmount() {
        return deductGiftAmount == null ? "":deductGiftAmount;
    }

    public void setDeductGiftAmount(String deductGiftAmount) {
        this.deductGiftAmount = deductGiftAmount;
    }
}
