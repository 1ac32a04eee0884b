/*
 * Holds one page of stores that accept prepaid top-ups, with totalPage for paging. Each store
 * carries its id, name and logo as read-only Strings.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import java.util.List;

/**
 * 可预存充值的店铺列表
 */
public class RechargeStoreListBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一家店铺
     */
    public static class ListBean {

        private String storeId;
        private String storeName;
        private String logo;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
