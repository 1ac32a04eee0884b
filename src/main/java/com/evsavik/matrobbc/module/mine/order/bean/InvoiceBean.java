/*
 * Holds a single invoice URL on top of BaseBean, and the getter returns an empty string in place
 * of null.
 */
package com.evsavik.matrobbc.module.mine.order.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

public class InvoiceBean extends BaseBean {
    private String invoiceUrl;

    public String getInvoiceUrl() {
        return invoiceUrl == null ? "" : invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
