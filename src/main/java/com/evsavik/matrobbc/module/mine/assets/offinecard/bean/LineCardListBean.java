/*
 * One page of the user's stores with offline cards: totalPage is the page count and list holds
 * this page's ListBean entries. Each entry carries the store together with the user's card in it,
 * using the same eight fields as AddCardBean.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.util.List;

/**
 * 我的线下卡门店列表（分页）
 */
public class LineCardListBean {
    /**
     * Total number of pages, so a caller paging by page number knows when the last page is
     * reached.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One store. An empty customerCardId means the user has no card of this store yet.
     */
    public static class ListBean {
        private String storeId;
        private String storeName;
        private String storeLogo;
        /**
         * Compared for emptiness to tell stores with and without a card of the user.
         */
        private String customerCardId;
        private String cardCode;
        private String cardTypeName;
        private String carCodes;
        /**
         * Same flag as in AddCardBean: 1 means the store supports parking payment, and an absent
         * value reads as 0.
         */
        private int erpParkingPayStatus;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getCustomerCardId() {
            return customerCardId;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getCarCodes() {
            return carCodes;
        }

        public int getErpParkingPayStatus() {
            return erpParkingPayStatus;
        }
    }
}
