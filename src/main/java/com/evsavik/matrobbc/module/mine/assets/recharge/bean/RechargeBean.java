/*
 * Holds one store's prepaid top-up offer: the store and user shown at the top (logo, storeName,
 * nickName, desc), the tiers of the offer, and the amounts shown around them. Every amount is a
 * String, so code that compares or adds amounts must parse them first. The class has only getters,
 * so callers can read the values but never change them.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import java.util.List;

/**
 * 店铺预存增值活动信息：门店、用户、活动规则，以及累计和当日的本金与赠送金额
 */
public class RechargeBean {

    /**
     * "0" 表示店铺当前没有活动
     */
    private String promotionId;
    private List<PromotionRuleListBean> promotionRuleList;
    private String logo;
    private String storeName;
    private String nickName;
    private String desc;
    /**
     * 当日首次充值的最低金额
     */
    private String chargingAmount;
    private String originalAmount;
    private String increaseAmount;
    private String totalAmount;
    /**
     * 当日已充值的本金和赠送金额
     */
    private String hisOriginalAmount;
    private String hisIncreaseAmount;

    public String getPromotionId() {
        return promotionId;
    }

    public List<PromotionRuleListBean> getPromotionRuleList() {
        return promotionRuleList;
    }

    public String getLogo() {
        return logo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDesc() {
        return desc;
    }

    public String getChargingAmount() {
        return chargingAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getIncreaseAmount() {
        return increaseAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getHisOriginalAmount() {
        return hisOriginalAmount;
    }

    public String getHisIncreaseAmount() {
        return hisIncreaseAmount;
    }

    /**
     * 活动规则：充满 startAmount 赠送 reduceAmount
     */
    public static class PromotionRuleListBean {

        /**
         * Both values are Strings, so to find the tier an amount reaches, parse startAmount and
         * compare. For example, with tiers starting at 100 and 200, a top-up of 150 reaches only
         * the 100 tier.
         */
        private String startAmount;
        private String reduceAmount;

        public String getStartAmount() {
            return startAmount;
        }

        public String getReduceAmount() {
            return reduceAmount;
        }
    }
}
