package com.evsavik.matrobbc.module.mine.focus.bean;

import java.util.List;

/**
 * 关注的商品，一页
 */
public class AttentionListBean {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One followed goods item. select is the local check state in edit mode, not sent by the
     * server.
     */
    public static class ListBean {
        /**
         * Id of the follow record, used to cancel it.
         */
        private Long id;
        private Long goodsId;
        private String goodsName;
        private String goodsImg;
        private String brandName;
        private String specs;
        private String price;
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
