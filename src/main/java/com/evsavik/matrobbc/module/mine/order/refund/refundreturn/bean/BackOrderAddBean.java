/*
 * Holds the backOrderId read from the backOrderAdd reply, which ApplyRefundReturnPresenter parses
 * into this bean with Gson.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class BackOrderAddBean extends BaseBean {

    private String backOrderId;

    public String getBackOrderId() {
        return backOrderId;
    }

    public void setBackOrderId(String backOrderId) {
        this.backOrderId = backOrderId;
    }
}
