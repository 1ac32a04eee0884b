/*
 * Types the whole voucher response. The inherited BaseBean is parameterised with a list of
 * DataBean, so data has one entry per store: its id, its name and its summed voucher amount as a
 * String.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 我的代金券：整个返回，data 是按店铺汇总的代金券
 */
public class ChargeBean extends BaseBean<List<ChargeBean.DataBean>> {

    /**
     * 一家店铺的代金券合计
     */
    public static class DataBean {

        private String storeId;
        private String storeName;
        private String storeSumAmount;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreSumAmount() {
            return storeSumAmount;
        }
    }
}
