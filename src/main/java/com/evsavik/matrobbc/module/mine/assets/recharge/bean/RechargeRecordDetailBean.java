/*
 * Holds one store's top-ups on one day: that day's principal, gift and total, the effect date, and
 * the orders behind them. Each order carries its own sn, pay time, amounts and refund status. All
 * values are read-only Strings, apart from the list.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import java.util.List;

/**
 * 某店铺某一天的充值明细：当日合计和每一笔充值单
 */
public class RechargeRecordDetailBean {

    private String storeName;
    private String queryDate;
    private String capitalAmount;
    private String giftAmount;
    private String totalAmount;
    private String effectDate;
    private List<RecordListBean> recordList;

    public String getStoreName() {
        return storeName;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getCapitalAmount() {
        return capitalAmount;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * 一笔充值单。status："-1" 可申请退款，"0"、"1" 退款中，"2" 已退款
     */
    public static class RecordListBean {

        private String sn;
        private String payTime;
        private String amount;
        private String giftAmount;
        /**
         * Kept as a String, so test it with equals. "-1" is the only value under which a refund
         * may be requested; "0", "1" and "2" are a refund already under way or finished.
         */
        private String status;

        public String getSn() {
            return sn;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getStatus() {
            return status;
        }
    }
}
