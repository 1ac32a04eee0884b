/*
 * Types the whole top-up ticket response. The inherited BaseBean is parameterised with a list of
 * DataBean, so data has one entry per store, with its id, name and the principal and gift balances
 * as Strings.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 我的充值券：整个返回，data 是每家店铺的充值券余额
 */
public class RechargeTicketBean extends BaseBean<List<RechargeTicketBean.DataBean>> {

    /**
     * 一家店铺的充值券本金和赠送券余额
     */
    public static class DataBean {

        private String storeId;
        private String storeName;
        private String capitalAmount;
        private String giftAmount;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCapitalAmount() {
            return capitalAmount;
        }

        public String getGiftAmount() {
            return giftAmount;
        }
    }
}
