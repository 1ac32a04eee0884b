/*
 * Types the whole exchange-ticket response. The inherited BaseBean is parameterised with a list of
 * DataBean, so data has one group per store, each holding that store's tickets. Each group and
 * each ticket also carries a local boolean for whether it is opened on screen. These booleans are
 * the only fields with setters; all ticket data is read-only text.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 我的换购券：整个返回，data 是按店铺分组的换购券
 */
public class ExchangeBean extends BaseBean<List<ExchangeBean.DataBean>> {

    /**
     * 一家店铺的换购券；mExpand 是页面上的展开状态
     */
    public static class DataBean {

        private String storeName;
        private List<ExchangeTicketListBean> exchangeTicketList;
        /**
         * Defaults to false, so a store's group starts closed until setmExpand(true).
         */
        private boolean mExpand;

        public String getStoreName() {
            return storeName;
        }

        public List<ExchangeTicketListBean> getExchangeTicketList() {
            return exchangeTicketList;
        }

        public boolean ismExpand() {
            return mExpand;
        }

        public void setmExpand(boolean mExpand) {
            this.mExpand = mExpand;
        }

        /**
         * 一张换购券；expaned 是使用说明的展开状态
         */
        public static class ExchangeTicketListBean {

            /**
             * Every ticket repeats storeId, because the group above carries only storeName. Code
             * that needs the store's id must read it from a ticket.
             */
            private String id;
            private String storeId;
            private String amount;
            private String name;
            private String description;
            private String expireDate;
            /**
             * Defaults to false and changes only through setExpaned, so each ticket's description
             * starts closed.
             */
            private boolean expaned;

            public String getId() {
                return id;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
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
}
