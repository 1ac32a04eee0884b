/*
 * Holds the amount, main serial number and key returned by the pay action request, all kept as
 * strings exactly as parsed from the JSON response.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class PayKeyBean extends BaseBean{

    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    private String amount;
    private String mainSn;
    private String key;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
