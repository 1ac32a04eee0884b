/*
 * Holds one page of top-up history. totalPage says how many pages exist, and list holds this
 * page's entries. Each entry sums one day at one store as principal, gift and total, all Strings.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import java.util.List;

/**
 * 预存增值记录的一页，每条是某一天在某店铺的充值汇总
 */
public class RechargeRecordBean {

    /**
     * Compare this with the page number just loaded to decide whether another page can be
     * requested.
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
     * 一条充值记录；payTime 也是查看当天明细时的 queryDate
     */
    public static class ListBean {

        private String storeName;
        private String payTime;
        private String capitalAmount;
        private String giftAmount;
        private String totalAmount;

        public String getStoreName() {
            return storeName;
        }

        public String getPayTime() {
            return payTime;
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
    }
}
