/*
 * Holds the parsed detail of one order as plain fields read through getters. There are no setters,
 * so nothing in this code changes a value once the object exists. Order-level fields cover
 * shipping, receiver, payment, invoice and an amount breakdown; list nests one entry per store,
 * and each store entry nests its skus. Fields left unset keep Java defaults: null for strings and
 * lists, 0 for status and skuNum.
 */
package com.evsavik.matrobbc.module.mine.order.orderdetails.bean;

import java.util.List;

/**
 * Detail of one order (oderDetail). Amounts are decimal strings; status as in the order list;
 * invoiceType "1" personal, "2" company; backService "true" when after-sale is offered.
 */
public class OderDetailBean {
    private String mainSn;
    /**
     * status is the only int at order level; every other scalar here is text and is returned
     * unparsed.
     */
    private int status;
    private String createTime;
    /**
     * Kept as text, so a check has to compare it with the string "true"; null or any other text
     * reads as not offered.
     */
    private String backService;
    /**
     * Three separate shipment strings; none is checked here, so each may be null on its own.
     */
    private String shipper;
    private String shipperCode;
    private String trackingNo;
    private String receiverName;
    private String receiverPhone;
    private String address;
    private String payment;
    private String payTime;
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceTaxNo;
    /**
     * Every amount from here to capitalDisAmount is a decimal string and must be parsed before any
     * arithmetic. This class does no sums, so no relation between the total and its parts is
     * enforced here.
     */
    private String goodsAmount;
    private String freight;
    private String amount;
    /**
     * Seven discount components, one string per kind; none is combined with another here.
     */
    private String vipDisAmount;
    private String exchangeDisAmount;
    private String cashDisAmount;
    private String couponDisAmount;
    private String offsetDisAmount;
    private String appreDisAmount;
    private String capitalDisAmount;
    /**
     * One entry per store in the order; null when the field is absent, so iterate only after a
     * null check.
     */
    private List<ListBean> list;

    public String getMainSn() {
        return mainSn;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBackService() {
        return backService;
    }

    public String getShipper() {
        return shipper;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getPayment() {
        return payment;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getAmount() {
        return amount;
    }

    public String getVipDisAmount() {
        return vipDisAmount;
    }

    public String getExchangeDisAmount() {
        return exchangeDisAmount;
    }

    public String getCashDisAmount() {
        return cashDisAmount;
    }

    public String getCouponDisAmount() {
        return couponDisAmount;
    }

    public String getOffsetDisAmount() {
        return offsetDisAmount;
    }

    public String getAppreDisAmount() {
        return appreDisAmount;
    }

    public String getCapitalDisAmount() {
        return capitalDisAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The part of the order from one store.
     */
    public static class ListBean {
        private String storeName;
        private String customerRemark;
        private List<SkusBean> skus;

        public String getStoreName() {
            return storeName;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * One sku; status is the label shown beside it.
         */
        public static class SkusBean {
            private String goodsId;
            private String skuImg;
            private String brandName;
            private String skuName;
            private String specs;
            /**
             * Unit price as text, while skuNum is an int; a line total needs the price parsed
             * first, e.g. "12.50" times 3 gives 37.5.
             */
            private String origSinglePrice;
            private int skuNum;
            /**
             * Text label, unlike the int status of the whole order.
             */
            private String status;

            public String getGoodsId() {
                return goodsId;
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

            public String getOrigSinglePrice() {
                return origSinglePrice;
            }

            public int getSkuNum() {
                return skuNum;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
