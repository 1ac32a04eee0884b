/*
 * Models the cart as stores that hold SKUs and coupons, with a select flag on each store and on
 * each SKU that the screen changes through setters; num is settable too. The store flag and the
 * SKU flags are stored apart, so keeping a store selected exactly when all its SKUs are is left to
 * the caller.
 */
package com.evsavik.matrobbc.module.cart.bean;

import java.util.List;

/**
 * 购物车：按店铺分组的商品
 */
public class CartInfoBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个店铺，select 为店铺是否全选
     */
    public static class ListBean {
        private String storeId;
        private String storeName;
        /**
         * Setting this selects or clears no SKU; the SKUs' own flags stay as they are.
         */
        private boolean select;
        private List<SkusBean> skus;
        private List<CouponsBean> coupons;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * The coupon type adds no members, so each coupon has exactly the fields of the store
         * coupon list item.
         */
        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        /**
         * 购物车里的一个 SKU：codeX 0 正常，1 已下架，2 已冻结，3 暂无库存
         */
        public static class SkusBean {
            private long cartId;
            private long goodsId;
            private String skuName;
            private String skuImg;
            private String brandName;
            private String specs;
            /**
             * price and adjustPrice are both text; this class does not choose which one applies.
             */
            private String price;
            private String adjustPrice;
            /**
             * setNum checks nothing: it does not compare num with stock or with zero.
             */
            private int num;
            private int stock;
            /**
             * An unset codeX reads 0, the same as a normal SKU under the codes above.
             */
            private int codeX;
            /**
             * Like the store flag, this changes only through setSelect and does not update the
             * store's flag.
             */
            private boolean select;
            private List<PromotionInfoBean> promotionInfo;

            public long getCartId() {
                return cartId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuImg() {
                return skuImg;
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

            public String getAdjustPrice() {
                return adjustPrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStock() {
                return stock;
            }

            public int getCodeX() {
                return codeX;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<PromotionInfoBean> getPromotionInfo() {
                return promotionInfo;
            }

            /**
             * 促销活动：标签和标题
             */
            public static class PromotionInfoBean {
                private String mobileTag;
                private String title;

                public String getMobileTag() {
                    return mobileTag;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * 店铺可领取的优惠券，字段与店铺领券列表的一项相同
         */
        public static class CouponsBean extends com.evsavik.matrobbc.module.store.bean.CouponsBean.ListBean {
        }
    }
}
