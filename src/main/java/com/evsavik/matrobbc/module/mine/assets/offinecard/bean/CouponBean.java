/*
 * Holds the user's offline coupons as a list of CouponsBean, read only through getters; nothing
 * here creates the list, so coupons stays null unless it is filled from outside.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.util.List;

/**
 * 我的线下优惠券
 */
public class CouponBean {
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * couponType "1" is a store coupon, "2" a brand coupon; other types have no amount.
     */
    public static class CouponsBean {
        private String couponType;
        private String couponName;
        /**
         * The amount is a string, like every field here, and no number parsing happens in this
         * class.
         */
        private String couponAmount;
        private String couponDate;
        private String checkWords;

        public String getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponDate() {
            return couponDate;
        }

        public String getCheckWords() {
            return checkWords;
        }
    }
}
