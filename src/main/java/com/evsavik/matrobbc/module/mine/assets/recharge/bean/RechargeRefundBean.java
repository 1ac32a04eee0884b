/*
 * Feeds the refund page: the day's orders that can be refunded and the reason texts offered for
 * the request. Only the per-order check state can be changed after the object is built.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import java.util.List;

/**
 * 申请退款页：当日可退的充值单和可选的退款原因
 */
public class RechargeRefundBean {

    private List<RecordListBean> recordList;
    private List<String> reasons;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public List<String> getReasons() {
        return reasons;
    }

    /**
     * 一笔可退的充值单；select 是页面上的勾选状态
     */
    public static class RecordListBean {

        private String sn;
        private String amount;
        private String giftAmount;
        /**
         * This flag is not among the amounts and ids describing the order. It defaults to false
         * and changes only through setSelect, so the orders to refund are the ones whose
         * isSelect() returns true.
         */
        private boolean select;

        public String getSn() {
            return sn;
        }

        public String getAmount() {
            return amount;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
