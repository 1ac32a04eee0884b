/*
 * Extends BaseBean with a list of DataBean as its payload, so one exchange-record reply maps onto
 * this type directly. Each DataBean is one exchanged gift with its date, name, points spent,
 * store, collection status and code.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 积分兑换记录，整个回复直接解析成本类
 */
public class ExchangeRecordBean extends BaseBean<List<ExchangeRecordBean.DataBean>> {

    /**
     * status "0" means the exchanged gift has not been collected yet, so its code can still be
     * shown.
     */
    public static class DataBean {
        private String exchangeDate;
        private String giftName;
        private int giftType;
        /**
         * Points spent on this exchange; as an int it reads 0 when the reply leaves it out.
         */
        private int integral;
        private String storeName;
        /**
         * Compared as a string, so "0" matches but the number 0 would not.
         */
        private String status;
        private String qrCode;

        public String getExchangeDate() {
            return exchangeDate;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftType() {
            return giftType;
        }

        public int getIntegral() {
            return integral;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStatus() {
            return status;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
