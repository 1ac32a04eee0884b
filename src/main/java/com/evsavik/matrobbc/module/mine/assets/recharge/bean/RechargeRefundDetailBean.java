/*
 * Carries one refund's detail as strings (amount, capital and gift parts, reason, pay-back time,
 * sn), an int status and a list of order records, each with its own amounts. Every String getter
 * returns an empty string for null, and the record list getter returns an empty list for null, so
 * screens can read fields directly.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeRefundDetailBean extends BaseBean {

    private String amount;
    private String backReason;
    private String capitalAmount;
    private String giftAmount;
    private String payBackTime;
    private String sn;
    /**
     * Being a primitive, status reads as 0 when it was never set.
     */
    private int status;
    private List<OrderRecordVoListBean> orderRecordVoList;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBackReason() {
        return backReason == null ? "" : backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getCapitalAmount() {
        return capitalAmount == null ? "" : capitalAmount;
    }

    public void setCapitalAmount(String capitalAmount) {
        this.capitalAmount = capitalAmount;
    }

    public String getGiftAmount() {
        return giftAmount == null ? "" : giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getPayBackTime() {
        return payBackTime == null ? "" : payBackTime;
    }

    public void setPayBackTime(String payBackTime) {
        this.payBackTime = payBackTime;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderRecordVoListBean> getOrderRecordVoList() {
        // When the field is null a new empty list is returned on each call and not stored, so
        // items added to it are lost.
        return orderRecordVoList == null ? new ArrayList<>() : orderRecordVoList;
    }

    public void setOrderRecordVoList(List<OrderRecordVoListBean> orderRecordVoList) {
        this.orderRecordVoList = orderRecordVoList;
    }

    /**
     * One entry of orderRecordVoList, with the same null-to-empty-string rule on its String
     * getters.
     */
    public static class OrderRecordVoListBean {

        private String amount;
        private String capitalAmount;
        private String giftAmount;
        private String payTime;
        private String promotionId;
        private String sn;
        /**
         * Held as an int, unlike the other fields here, so it reads as 0 when never set.
         */
        private int storeName;
        /**
         * Returned as an empty string when null, like the other amount fields.
         */
        private String totalAmount;

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCapitalAmount() {
            return capitalAmount == null ? "" : capitalAmount;
        }

        public void setCapitalAmount(String capitalAmount) {
            this.capitalAmount = capitalAmount;
        }

        public String getGiftAmount() {
            return giftAmount == null ? "" : giftAmount;
        }

        public void setGiftAmount(String giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getPayTime() {
            return payTime == null ? "" : payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPromotionId() {
            return promotionId == null ? "" : promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getSn() {
            return sn == null ? "" : sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getStoreName() {
            return storeName;
        }

        public void setStoreName(int storeName) {
            this.storeName = storeName;
        }

        public String getTotalAmount() {
            return totalAmount == null ? "" : totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
