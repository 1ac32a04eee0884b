/*
 * Claimable coupon list reply, typed as BaseBean over a list of DataBean. Each DataBean is one
 * coupon rule. setStatus lets a row change its state in place, for example to "2" after claiming,
 * without reloading the list, and expand records whether the row is unfolded.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 可领取的线下优惠券列表，整个回复直接解析成本类
 */
public class OffineCoupon extends BaseBean<List<OffineCoupon.DataBean>> {

    /**
     * status "0" can be claimed, "1" none left, "2" already claimed. expand is only the list's
     * unfolded state.
     */
    public static class DataBean {
        private String ruleId;
        private String ruleType;
        private String ruleName;
        /**
         * Face value kept as a string and not parsed here.
         */
        private String faceValue;
        private String remarks;
        private String unenableDate;
        private String status;
        /**
         * Never filled from the reply's shown fields; it is false until setExpand is called, so
         * each row starts folded.
         */
        private boolean expand;

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleType() {
            return ruleType;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUnenableDate() {
            return unenableDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
