/*
 * One page of offline card sale records. Each RecordsBean is one sale with its store, amount, date
 * and points, and lists the items sold as SkuItemsBean. Amounts, counts and points are strings
 * with no parsing here. Only mExpand can be changed, so a list can fold and unfold a row.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.util.List;

/**
 * 线下卡消费记录（分页）
 */
public class RecordBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One sale. mExpand is only the list's unfolded state.
     */
    public static class RecordsBean {
        private String recordId;
        private String storeName;
        private String saleAmount;
        private String saleDate;
        private String integral;
        /**
         * Items of this sale; stays null unless filled, so check before iterating.
         */
        private List<SkuItemsBean> skuItems;
        /**
         * False by default, so each record starts folded until setmExpand(true) is called.
         */
        private boolean mExpand;

        public String getRecordId() {
            return recordId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public String getIntegral() {
            return integral;
        }

        public List<SkuItemsBean> getSkuItems() {
            return skuItems;
        }

        public boolean ismExpand() {
            return mExpand;
        }

        public void setmExpand(boolean mExpand) {
            this.mExpand = mExpand;
        }

        /**
         * 一条消费里的商品
         */
        public static class SkuItemsBean {
            private String skuName;
            /**
             * Quantity as a string; it is not turned into a number here.
             */
            private String saleNum;
            private String saleItemAmount;

            public String getSkuName() {
                return skuName;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public String getSaleItemAmount() {
                return saleItemAmount;
            }
        }
    }
}
