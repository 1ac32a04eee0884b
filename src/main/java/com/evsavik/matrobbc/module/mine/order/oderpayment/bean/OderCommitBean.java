/*
 * Builds an order request through setters: customerId, one ShippingWay, one Invoice and a list of
 * StoresBean, each store holding its GoodsList entries. Several fields have a setter but no getter
 * (stores, goodsList, num, shoppingCartId, invoiceEmail), so nothing in these classes reads them
 * back once set. Only code that reads the fields directly can get them out. Every value is a
 * String, counts and ids included.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

import java.util.List;

/**
 * What the checkout collects before an order is sent: per store the goods, coupon, exchange ticket
 * and notes, plus shipping and invoice.
 */
public class OderCommitBean {
    private String customerId;
    private ShippingWay shippingWay;
    private Invoice invoice;
    /**
     * Setting a new list replaces the whole reference, so stores set earlier are dropped, not
     * merged.
     */
    private List<StoresBean> stores;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public ShippingWay getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(ShippingWay shippingWay) {
        this.shippingWay = shippingWay;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setStores(List<StoresBean> stores) {
        this.stores = stores;
    }

    public static class ShippingWay {
        private String shippingType;
        private String shippingWayId;

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getShippingWayId() {
            return shippingWayId;
        }

        public void setShippingWayId(String shippingWayId) {
            this.shippingWayId = shippingWayId;
        }
    }

    /**
     * invoiceType "0" none, "1" personal, "2" company.
     */
    public static class Invoice {
        /**
         * The type is stored as a plain String, so a value outside "0", "1" and "2" is kept as is.
         * The title, code and email are set independently of it.
         */
        private String invoiceType;
        private String invoiceTitle;
        private String invoiceCode;
        /**
         * There is no getter, so once set the email can leave the object only through direct field
         * access.
         */
        private String invoiceEmail;

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public void setInvoiceEmail(String invoiceEmail) {
            this.invoiceEmail = invoiceEmail;
        }
    }

    public static class StoresBean {
        private String storeId;
        /**
         * Each store holds one coupon id and one exchange id, so it sends at most one of each.
         * Both ids are Strings, while the checkout's CouponsBean and ExchangeCous hold int ids, so
         * a chosen ticket's id has to be turned into text before it is set here.
         */
        private String couponId;
        private String exchangeId;
        private String notes;
        private List<GoodsList> goodsList;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsList {
            /**
             * The quantity is a String, although the checkout's SkusBean counts with an int, so
             * the number has to be converted before setNum.
             */
            private String num;
            private String shoppingCartId;

            public void setNum(String num) {
                this.num = num;
            }

            public void setShoppingCartId(String shoppingCartId) {
                this.shoppingCartId = shoppingCartId;
            }
        }
    }
}
