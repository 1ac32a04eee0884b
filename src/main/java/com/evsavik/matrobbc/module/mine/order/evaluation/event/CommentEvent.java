/*
 * Serializable wrapper around one order list item, set through the constructor or the setter and
 * read back with getBean.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.event;

import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;

import java.io.Serializable;

public class CommentEvent implements Serializable {
    private OrderListBean.ListBean bean;

    public OrderListBean.ListBean getBean() {
        return bean;
    }

    public void setBean(OrderListBean.ListBean bean) {
        this.bean = bean;
    }

    public CommentEvent(OrderListBean.ListBean bean) {
        this.bean = bean;
    }
}
