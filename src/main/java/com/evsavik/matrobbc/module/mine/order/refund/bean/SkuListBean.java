/*
 * Serializable holder for a list of order list items, whose getter never hands back null.
 */
package com.evsavik.matrobbc.module.mine.order.refund.bean;

import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SkuListBean implements Serializable {

    private List<OrderListBean.ListBean> listBeans;

    public List<OrderListBean.ListBean> getListBeans() {
        // When unset, a new empty list is returned but not stored, so items added to it are lost.
        return listBeans==null?new ArrayList<OrderListBean.ListBean>():listBeans;
    }

    public void setListBeans(List<OrderListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
