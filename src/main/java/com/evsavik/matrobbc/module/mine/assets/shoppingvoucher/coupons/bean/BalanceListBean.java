/*
 * Groups the user's coupons by store. Each group has a store name, a count and its coupons. Each
 * coupon has its id, amount, threshold, texts, validity dates and an int usability flag. Two
 * booleans sit beside the data as UI state: one opens a store's group and one opens a coupon's
 * description. Unlike the other beans here, the group class also has setters for its data fields.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.bean;

import java.util.List;

/**
 * 我的优惠券，按店铺分组
 */
public class BalanceListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一家店铺的优惠券；mExpand 是页面上的展开状态
     */
    public static class ListBean {

        private String storeName;
        /**
         * Unlike the String amounts, total is an int, and nothing in this class derives it from
         * coupons.size().
         */
        private int total;
        private List<CouponsBean> coupons;
        /**
         * Defaults to false, so a group stays closed until setmExpand(true) is called.
         */
        private boolean mExpand;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public boolean ismExpand() {
            return mExpand;
        }

        public void setmExpand(boolean mExpand) {
            this.mExpand = mExpand;
        }

        /**
         * 一张优惠券。isEnable 为 1 时可使用；expaned 是使用说明的展开状态
         */
        public static class CouponsBean {

            private String couponCodeId;
            private String amount;
            private String startPoint;
            private String limitDesc;
            private String couponDesc;
            private String effectDate;
            private String expireDate;
            /**
             * An int, so test it against 1, not "1". Any value other than 1 marks a coupon that
             * cannot be used.
             */
            private int isEnable;
            /**
             * Defaults to false and changes only through setExpaned, so each coupon's description
             * starts closed.
             */
            private boolean expaned;

            public String getCouponCodeId() {
                return couponCodeId;
            }

            public String getAmount() {
                return amount;
            }

            public String getStartPoint() {
                return startPoint;
            }

            public String getLimitDesc() {
                return limitDesc;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getEffectDate() {
                return effectDate;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public int getIsEnable() {
                return isEnable;
            }

            public boolean isExpaned() {
                return expaned;
            }

            public void setExpaned(boolean expaned) {
                this.expaned = expaned;
            }
        }
    }
}
