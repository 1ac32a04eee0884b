/*
 * Wraps one coupon id in a message object. The constructor sets the id once, and no method changes
 * it after that.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.event;

/**
 * 点击优惠券“立即使用”时发出的事件，带上该券的 id
 */
public class CouponEvent {

    private String couponId;

    public CouponEvent(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponId() {
        return couponId;
    }
}
