/*
 * Holds the home page layout: a page background and a list of floors, each with a key, picture
 * entries, its own background and goods. Every class here has only getters and assigns nothing, so
 * an absent value reads as null, or as 0 for the number fields.
 */
package com.evsavik.matrobbc.component.bean;

import java.util.List;

/**
 * 首页楼层数据：页面背景和按 key 选择组件的楼层列表
 */
public class CommonLayoutBean {
    /**
     * Floors are kept in list order; nothing here sorts them or filters them by key.
     */
    private List<FloorsBean> floors;
    private String backGroundImg;
    private String backGroundColor;

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    /**
     * 一个楼层：key 决定组件，dataX 为图片入口，goodsList 为商品列表
     */
    public static class FloorsBean {
        private String key;
        private List<DataBean> dataX;
        /**
         * The X fields are a floor's own background, separate from the page's; nothing here falls
         * back to the page background when they are null.
         */
        private String backGroundImgX;
        private String backGroundColorX;
        private List<GoodsListBean> goodsList;

        public String getKey() {
            return key;
        }

        public List<DataBean> getDataX() {
            return dataX;
        }

        public String getBackGroundImgX() {
            return backGroundImgX;
        }

        public String getBackGroundColorX() {
            return backGroundColorX;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * 图片入口：linkType 为跳转类型，linkVal 为跳转参数，picWidth/picHeight 为原图尺寸
         */
        public static class DataBean {
            private String img;
            private String linkType;
            private String linkVal;
            private String brandLogoUrl;
            /**
             * Both read 0 when unset, so scaling a view height as width * picHeight / picWidth
             * needs picWidth above 0; e.g. 750 by 300 at a width of 375 gives 375 * 300 / 750 =
             * 150.
             */
            private int picWidth;
            private int picHeight;

            public String getImg() {
                return img;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkVal() {
                return linkVal;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public int getPicWidth() {
                return picWidth;
            }

            public int getPicHeight() {
                return picHeight;
            }
        }

        /**
         * 楼层商品
         */
        public static class GoodsListBean {
            /**
             * A long here, while search results carry goodsId as text, so passing it on may need
             * String.valueOf, e.g. 1001 to "1001".
             */
            private long goodsId;
            private String goodsImg;
            private String brandName;
            private String name;
            private String price;
            private List<AdjustPriceListBean> adjustPriceList;

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public List<AdjustPriceListBean> getAdjustPriceList() {
                return adjustPriceList;
            }

            /**
             * 调价（特价）
             */
            public static class AdjustPriceListBean {
                /**
                 * A double, while price above is text, so showing or comparing the two needs one
                 * of them converted.
                 */
                private double adjustPrice;

                public double getAdjustPrice() {
                    return adjustPrice;
                }
            }
        }
    }
}
