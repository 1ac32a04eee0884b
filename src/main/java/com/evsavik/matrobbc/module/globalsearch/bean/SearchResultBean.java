/*
 * Holds one page of a goods search together with the total page count; each goods item carries its
 * brand, promotion tags, coupon entries and adjusted prices. Every class here has only getters.
 */
package com.evsavik.matrobbc.module.globalsearch.bean;

import java.util.List;

/**
 * 商品搜索结果，pb 为一页数据
 */
public class SearchResultBean {
    private PbBean pb;

    public PbBean getPb() {
        return pb;
    }

    /**
     * 分页：dataX 为本页商品，totalPages 为总页数
     */
    public static class PbBean {
        /**
         * Reads 0 when unset; compared with the number of pages already loaded, e.g. 1 of 3, it
         * tells how many remain: two.
         */
        private int totalPages;
        private List<DataBean> dataX;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getDataX() {
            return dataX;
        }

        /**
         * 搜索到的商品
         */
        public static class DataBean {
            /**
             * Text here, while the home floor goods carry goodsId as a long.
             */
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String price;
            /**
             * Null when the item has no brand object, so getBrand().getBrandName() needs a check
             * first.
             */
            private BrandBean brand;
            private List<PromotionListBean> promotionList;
            /**
             * Elements are typed Object, so without a cast only the list's size or emptiness can
             * be used.
             */
            private List<Object> couponCodeList;
            /**
             * Each adjusted price is text here, unlike the double in the home floor bean.
             */
            private List<AdjustPriceListBean> adjustPriceList;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getPrice() {
                return price;
            }

            public BrandBean getBrand() {
                return brand;
            }

            public List<PromotionListBean> getPromotionList() {
                return promotionList;
            }

            public List<Object> getCouponCodeList() {
                return couponCodeList;
            }

            public List<AdjustPriceListBean> getAdjustPriceList() {
                return adjustPriceList;
            }

            /**
             * 品牌
             */
            public static class BrandBean {
                private String brandName;

                public String getBrandName() {
                    return brandName;
                }
            }

            /**
             * 促销活动：mobileTag 为标签文字，icon 为标签图
             */
            public static class PromotionListBean {
                private String mobileTag;
                /**
                 * icon is a picture for the tag and mobileTag is its text; either may be null.
                 */
                private String icon;

                public String getMobileTag() {
                    return mobileTag;
                }

                public String getIcon() {
                    return icon;
                }
            }

            /**
             * 调价（特价）
             */
            public static class AdjustPriceListBean {
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
