/*
 * Wraps a list of coupon beans taken from the cart info model. The constructor and setter store
 * the given reference unchanged, while the getter replaces a null field with a fresh empty list,
 * so readers can iterate without a null check.
 */
package com.evsavik.matrobbc.module.cart.event;

import com.evsavik.matrobbc.module.cart.bean.CartInfoBean;

import java.util.ArrayList;
import java.util.List;

class CouponEvent {
    //领取的优惠券
    private List<CartInfoBean.ListBean.CouponsBean> couponsBean;

    public CouponEvent(List<CartInfoBean.ListBean.CouponsBean> couponsBean) {
        this.couponsBean = couponsBean;
    }

    public List<CartInfoBean.ListBean.CouponsBean> getCouponsBean() {
        // Returns a new empty list on each call while the field is null, so adding to that result
        // does not change this event.
        return couponsBean == null ? new ArrayList<>() : couponsBean;
    }

    public void setCouponsBean(List<CartInfoBean.ListBean.CouponsBean> couponsBean) {
        this.couponsBean = couponsBean;
    }
}
