/*
 * Extends BaseBean with List<DataBean> as its type argument, so the payload BaseBean holds is the
 * list of stores. Each store exposes its id, name and logo as strings through getters only.
 */
package com.evsavik.matrobbc.module.store.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

import java.util.List;

/**
 * 店铺列表的返回，data 为全部店铺
 */
public class StoreListBean extends BaseBean<List<StoreListBean.DataBean>> {
    /**
     * 店铺
     */
    public static class DataBean {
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
