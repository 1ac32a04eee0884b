/*
 * Carries what an after-sale request can cover: the store, its skus and the reasons offered, with
 * each sku also storing the user's choices. Server fields have getters only; select, reason and
 * remark are the only fields with setters.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean;

import java.util.List;

/**
 * What an after-sale request may cover (addInfo): the store, its skus and the reasons to pick from.
 */
public class ApplyRefundReturnBean {
    private String storeName;
    /**
     * Reason texts to pick from; setReason accepts any string and does not check it against this
     * list.
     */
    private List<String> reasons;
    private List<SkusBean> skus;

    public String getStoreName() {
        return storeName;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    /**
     * One sku, up to maxNum of which can go back. select, reason and remark hold what the user
     * fills in.
     */
    public static class SkusBean {
        /**
         * orderItemsId is an int while skuId is text; they are two separate identifiers held side
         * by side.
         */
        private int orderItemsId;
        private String skuId;
        private String goodsImg;
        private String brandName;
        private String skuName;
        private String specs;
        private String price;
        /**
         * Upper bound on the quantity; this bean stores no chosen quantity and does not enforce
         * the bound.
         */
        private int maxNum;
        /**
         * These start as false and null until the setters run, so an untouched sku counts as
         * unselected with no reason.
         */
        private boolean select;
        private String reason;
        private String remark;

        public int getOrderItemsId() {
            return orderItemsId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSpecs() {
            return specs;
        }

        public String getPrice() {
            return price;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
