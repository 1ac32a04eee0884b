package com.evsavik.matrobbc.module.mine.focus.bean;

import java.util.List;

/**
 * 关注的店铺，一页
 */
public class AttentionStoreListBean {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One followed store. select is the local check state in edit mode, not sent by the server.
     */
    public static class ListBean {
        /**
         * Id of the follow record, used to cancel it.
         */
        private Long id;
        private Long storeId;
        private String storeName;
        private String logo;
        private boolean select;

        public Long getId() {
            return id;
        }

        public Long getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
