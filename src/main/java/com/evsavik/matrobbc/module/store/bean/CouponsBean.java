/*
 * Models a response that carries a list of coupon entries: the outer bean inherits from BaseBean
 * and holds the list, and each ListBean holds one coupon's name, amount, type, dates and text
 * fields as plain getter and setter pairs. Each entry also carries an expanded flag that is read
 * and written on its own, apart from the coupon fields. Only getCouponDesc substitutes a value for
 * null; every other getter returns its field as stored.
 */
package com.evsavik.matrobbc.module.store.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

public class CouponsBean extends BaseBean {

    /**
     * Null until setList is called; getList hands back this same reference, so callers see any
     * later changes made to the list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Starts false for every new entry and changes only through setExpaned.
         */
        private boolean isExpaned;

        public boolean isExpaned() {
            return isExpaned;
        }

        public void setExpaned(boolean expaned) {
            isExpaned = expaned;
        }

        private String couponName;
        private int amount;
        private String effectDate;
        private int couponCodeId;
        private int couponType;
        private String startPoint;
        private String couponDesc;
        private String expireDate;
        private String limitDesc;



        private int canSendNum;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public void setEffectDate(String effectDate) {
            this.effectDate = effectDate;
        }

        public int getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(int couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(String startPoint) {
            this.startPoint = startPoint;
        }

        public String getCouponDesc() {
            // Returns an empty string instead of null, so a text view can show it without a null
            // check.
            return couponDesc == null ? "" : couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public int getCanSendNum() {
            return canSendNum;
        }

        public void setCanSendNum(int canSendNum) {
            this.canSendNum = canSendNum;
        }
    }
}
