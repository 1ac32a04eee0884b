/*
 * Holds one page of expired top-up tickets. Each ticket carries its remaining principal and gift
 * amounts, its description and its validity dates as Strings. Unlike the record beans that have
 * totalPage, this page carries no page count.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean;

import java.util.List;

/**
 * 我的充值券--失效记录的一页
 */
public class InvalidRechargeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张失效的充值券；expaned 是使用说明的展开状态
     */
    public static class ListBean {

        private String usableCapitalAmount;
        private String usableGiftAmount;
        private String cashDescription;
        private String effectDate;
        private String expireDate;
        /**
         * Defaults to false and changes only through setExpaned, so each ticket's description
         * starts closed.
         */
        private boolean expaned;

        public String getUsableCapitalAmount() {
            return usableCapitalAmount;
        }

        public String getUsableGiftAmount() {
            return usableGiftAmount;
        }

        public String getCashDescription() {
            return cashDescription;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public boolean isExpaned() {
            return expaned;
        }

        public void setExpaned(boolean expaned) {
            this.expaned = expaned;
        }
    }
}
