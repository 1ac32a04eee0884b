/*
 * Holds the four summary values shown on the shopping-voucher screen as the data of a BaseBean.
 * The three counts default to 0 when not set, and totalCash is kept as a string.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class VouchersBean extends BaseBean {

    private int storeCount;
    private int exchangeTicketCount;
    private int couponCount;
    private String totalCash;

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getExchangeTicketCount() {
        return exchangeTicketCount;
    }

    public void setExchangeTicketCount(int exchangeTicketCount) {
        this.exchangeTicketCount = exchangeTicketCount;
    }

    public String getTotalCash() {
        // Maps null to an empty string so callers that concatenate it never show the text null.
        return totalCash==null?"":totalCash;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }
}
