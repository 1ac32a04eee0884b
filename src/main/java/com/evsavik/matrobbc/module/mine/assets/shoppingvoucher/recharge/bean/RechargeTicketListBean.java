/*
 * Holds one page of top-up tickets. Each ticket carries a status, its remaining principal and gift
 * amounts, its description and its validity dates. As with the expired-ticket page, no page count
 * comes with the list.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean;

import java.util.List;

/**
 * 充值券--充值记录的一页
 */
public class RechargeTicketListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张充值券。cashStatus 为 "0" 时不可用；expaned 是使用说明的展开状态
     */
    public static class ListBean {

        /**
         * A String, so test it with "0".equals(cashStatus). Only "0" is given a meaning here.
         */
        private String cashStatus;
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

        public String getCashStatus() {
            return cashStatus;
        }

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
