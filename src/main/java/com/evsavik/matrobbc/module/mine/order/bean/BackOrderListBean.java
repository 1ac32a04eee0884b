package com.evsavik.matrobbc.module.mine.order.bean;

import java.util.List;

/**
 * One page of the after-sale (back order) list: the back orders and the total page count.
 */
public class BackOrderListBean {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One back order. type 0 is a refund, 1 a return, 2 an exchange; btns are the buttons the
     * server offers for it.
     */
    public static class ListBean {
        private String backOrderId;
        private String orderSn;
        private int type;
        private String storeName;
        private String statusName;
        private List<SkusBean> skus;
        private List<BtnsBean> btns;

        public String getBackOrderId() {
            return backOrderId;
        }

        /**
         * The sn of the order the back order belongs to.
         */
        public String getOrderSn() {
            return orderSn;
        }

        public int getType() {
            return type;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public List<BtnsBean> getBtns() {
            return btns;
        }

        /**
         * One sku of the back order.
         */
        public static class SkusBean {
            private String goodsImg;
            private String brandName;
            private String skuName;
            private String specs;
            private int num;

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

            public int getNum() {
                return num;
            }
        }

        /**
         * An action button: the text shown and the key the screen acts on.
         */
        public static class BtnsBean {
            private String name;
            private String key;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
