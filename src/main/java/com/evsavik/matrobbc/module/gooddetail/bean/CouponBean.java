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
     * 一张优惠券
     */
    public static class CouponsBean {
        private int couponCodeId;
        private int couponType;
        private int amount;
        private String startPoint;
        private String couponDesc;
        private String limitDesc;
        private String effectDate;
        private String expireDate;
        private boolean expaned;

        public int getCouponCodeId() {
            return couponCodeId;
        }

        /**
         * 1 可领取，2 已领取，3 已领完
         */
        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getAmount() {
            return amount;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        /**
         * 弹窗中该券的说明是否展开，只在本地使用
         */
        public boolean isExpaned() {
            return expaned;
        }

        public void setExpaned(boolean expaned) {
            this.expaned = expaned;
        }
    }
}
