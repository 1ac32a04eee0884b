/*
 * Object tree for a promotion page: the root holds one page, and the page holds the promotion's
 * details and a list of sections. Each section holds its goods, and each good holds its price
 * adjustments. Every class has only getters, so a client walks down chains such as
 * getPage().getItems().get(i).getGoodsList(). Any level that was never filled comes back null, so
 * each step needs a null check.
 */
package com.evsavik.matrobbc.module.promotion;

import java.util.List;

/**
 * 促销活动页：page 中 dataX 为活动信息，items 为商品分区
 */
public class PromotionBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * 活动页面
     */
    public static class PageBean {
        private DataBean dataX;
        private List<ItemsBean> items;

        public DataBean getDataX() {
            return dataX;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * 活动信息：主题图、背景色、名称、标签、标签图和活动 id
         */
        public static class DataBean {
            private String promotionId;
            private String promotionName;
            private String themeImg;
            private String bgColor;
            private String mobileTag;
            private String icon;

            public String getPromotionId() {
                return promotionId;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public String getThemeImg() {
                return themeImg;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getMobileTag() {
                return mobileTag;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * 商品分区：标题图和商品
         */
        public static class ItemsBean {
            private String titleImg;
            private List<GoodsListBean> goodsList;

            public String getTitleImg() {
                return titleImg;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * 活动商品
             */
            public static class GoodsListBean {
                /**
                 * A long, unlike every other id in this tree, which are strings.
                 */
                private long goodsId;
                private String goodsName;
                private String goodsImg;
                /**
                 * The price is text, so it must be parsed before any arithmetic.
                 */
                private String price;
                /**
                 * The element type is Object, so each coupon needs a cast or a type check before
                 * use.
                 */
                private List<Object> couponCodeList;
                /**
                 * A list, so a good can carry zero, one or several adjusted prices, each also held
                 * as text next to the plain price.
                 */
                private List<AdjustPriceListBean> adjustPriceList;

                public long getGoodsId() {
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

                public List<Object> getCouponCodeList() {
                    return couponCodeList;
                }

                public List<AdjustPriceListBean> getAdjustPriceList() {
                    return adjustPriceList;
                }

                /**
                 * 调价（特价）
                 */
                public static class AdjustPriceListBean {
                    private String adjustPrice;

                    public String getAdjustPrice() {
                        return adjustPrice;
                    }
                }
            }
        }
    }
}
