/*
 * Wraps the coupon list; the element type adds nothing, so each coupon has exactly the store
 * coupon item's fields.
 */
package com.evsavik.matrobbc.module.gooddetail.bean;

import java.util.List;

/**
 * 商品详情页可领取的优惠券
 */
public class CouponBean {
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * 一张优惠券，字段与店铺领券列表的一项相同
     */
    public static class CouponsBean extends com.evsavik.matrobbc.module.store.bean.CouponsBean.ListBean {
    }
}
