package com.evsavik.matrobbc.module.mine.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the order list (orderList): the orders and the total page count.
 */
public class OrderListBean implements Serializable {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One order. status: 0 未付款, 1 待发货, 2 已发货, 3 已收货, 4 已完成, 5 已取消. statusBtns are the
     * buttons the server offers for it, each with a key (payBtn, cancelBtn, ...).
     */
    public static class ListBean implements Serializable {
        private int orderId;
        private String sn;
        private String storeName;
        private int status;
        private String amount;
        private List<SkusBean> skus;
        private List<StatusBtnsBean> statusBtns;
        private int backOrderId;

        public int getOrderId() {
            return orderId;
        }

        public String getSn() {
            return sn;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public List<StatusBtnsBean> getStatusBtns() {
            return statusBtns;
        }

        /**
         * The order's refund, which its 退款详情 button shows.
         */
        public int getBackOrderId() {
            return backOrderId;
        }

        /**
         * One sku of the order. commentId 0 means not reviewed yet.
         */
        public static class SkusBean implements Serializable {
            private int orderItemsId;
            private String skuImg;
            private String brandName;
            private String skuName;
            private String specs;
            private int skuNum;
            private String origSinglePrice;
            private int commentId;

            public int getOrderItemsId() {
                return orderItemsId;
            }

            public String getSkuImg() {
                return skuImg;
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

            public int getSkuNum() {
                return skuNum;
            }

            public String getOrigSinglePrice() {
                return origSinglePrice;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }
        }

        /**
         * An action button: the text shown and the key the screen acts on.
         */
        public static class StatusBtnsBean implements Serializable {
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
