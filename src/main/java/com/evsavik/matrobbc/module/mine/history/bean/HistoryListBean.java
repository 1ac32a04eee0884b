/*
 * Holds one page of browsing history, with totalPage for paging. Each entry describes one viewed
 * goods item: ids, name, image, brand, specs, price and store name. Ids are Longs and the rest are
 * Strings, all read-only.
 */
package com.evsavik.matrobbc.module.mine.history.bean;

import java.util.List;

/**
 * 浏览历史，一页
 */
public class HistoryListBean {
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
     * One browsed goods item.
     */
    public static class ListBean {
        private Long id;
        private Long goodsId;
        private String goodsName;
        private String goodsImg;
        private String brandName;
        private String specs;
        private String price;
        private String storeName;

        public Long getId() {
            return id;
        }

        public Long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSpecs() {
            return specs;
        }

        public String getPrice() {
            return price;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
