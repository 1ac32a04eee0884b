/*
 * Holds the parsed detail of one back order as a tree of Serializable beans, so the whole object,
 * nested lists included, can be written with Java serialization. The root points to the back
 * order, its skus, the return shipment, the balance breakdown, the service contact and the
 * exchange ticket. Each part has getters only, except for the two show flags. Numeric codes are
 * ints and money is kept as unparsed decimal strings. No class declares serialVersionUID, so Java
 * computes one from each class's shape; adding or removing a field makes copies serialized before
 * the change unreadable.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one back order (backOrderDetail): the back order, its skus, the return shipment, the
 * balance to settle and the store's service contact. show is the screen's own expanded flag.
 */
public class RefundReturnDetailBean implements Serializable {
    private String storeId;
    private BackOrderBean backOrder;
    private List<SkusBean> skus;
    private ExpressInfoBean express;
    private BalancePaymentBean balancePayment;
    /**
     * An int, not a boolean; the class gives no mapping for its values.
     */
    private int confirmBtnIsShow;
    private CustomerServiceInfoBean customerServiceInfo;
    private ExchangeTicketInfoBean exchangeTicketInfo;
    /**
     * Not transient, so the expanded state is serialized and restored along with the data.
     */
    private boolean show;

    public String getStoreId() {
        return storeId;
    }

    public BackOrderBean getBackOrder() {
        return backOrder;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public ExpressInfoBean getExpress() {
        return express;
    }

    public BalancePaymentBean getBalancePayment() {
        return balancePayment;
    }

    public int getConfirmBtnIsShow() {
        return confirmBtnIsShow;
    }

    public CustomerServiceInfoBean getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public ExchangeTicketInfoBean getExchangeTicketInfo() {
        return exchangeTicketInfo;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * type 0 refund, 1 return, 2 exchange. status 0 to review, 1 waiting for the shipment, 2/3 to
     * confirm, 4 done, 6 rejected. Amounts are decimal strings; backImgs are image URLs.
     */
    public static class BackOrderBean implements Serializable {
        /**
         * statusName is a separate text label; nothing here keeps it in step with status.
         */
        private int type;
        private int status;
        private String statusName;
        private String orderSn;
        private String backOrderSn;
        private String backReason;
        private String backRemark;
        /**
         * Null when absent; the list is returned as stored, not copied.
         */
        private List<String> backImgs;
        /**
         * backAmount, returnAmount and balanceAmount are three separate strings; none is derived
         * from another here.
         */
        private String backAmount;
        private String returnAmount;
        private String balanceAmount;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getBackOrderSn() {
            return backOrderSn;
        }

        public String getBackReason() {
            return backReason;
        }

        public String getBackRemark() {
            return backRemark;
        }

        public List<String> getBackImgs() {
            return backImgs;
        }

        public String getBackAmount() {
            return backAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }
    }

    /**
     * One sku going back; show is the screen's own expanded flag.
     */
    public static class SkusBean implements Serializable {
        private String goodsId;
        private String goodsImg;
        private String brandName;
        private String skuName;
        private String specs;
        private String price;
        /**
         * Quantity going back as an int, beside price as text; a total such as "9.90" times 2 =
         * 19.8 needs the price parsed first.
         */
        private int num;
        private String backReason;
        private String backRemark;
        /**
         * Per-sku expanded flag, serialized like the root's show; the two flags are independent.
         */
        private boolean show;

        public String getGoodsId() {
            return goodsId;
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

        public int getNum() {
            return num;
        }

        public String getBackReason() {
            return backReason;
        }

        public String getBackRemark() {
            return backRemark;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * The shipment the customer sends back.
     */
    public static class ExpressInfoBean implements Serializable {
        private String shipper;
        private String trackingNo;

        public String getShipper() {
            return shipper;
        }

        public String getTrackingNo() {
            return trackingNo;
        }
    }

    /**
     * The balance to settle. isShow 1 shows it; status 3 means confirmed. items is the breakdown
     * table, one list of cells per row, the first row being the header.
     */
    public static class BalancePaymentBean implements Serializable {
        /**
         * isShow is an int code, not a boolean like the show flags elsewhere in this file.
         */
        private int isShow;
        private int status;
        /**
         * Seven money fields as decimal strings; the bean does no arithmetic, so any sum relation
         * between them holds only as the sender sets it.
         */
        private String totalCashAmount;
        private String realDeductAmount;
        private String returnCashAmount;
        private String returnCapitalAmount;
        private String returnAppreAmount;
        private String returnAmount;
        private String realRetreatAmount;
        /**
         * Rows are lists of cell strings. With the first row as the header, data rows start at
         * index 1, so a table with one header and two rows has size 3.
         */
        private List<List<String>> items;

        public int getIsShow() {
            return isShow;
        }

        public int getStatus() {
            return status;
        }

        public String getTotalCashAmount() {
            return totalCashAmount;
        }

        public String getRealDeductAmount() {
            return realDeductAmount;
        }

        public String getReturnCashAmount() {
            return returnCashAmount;
        }

        public String getReturnCapitalAmount() {
            return returnCapitalAmount;
        }

        public String getReturnAppreAmount() {
            return returnAppreAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public String getRealRetreatAmount() {
            return realRetreatAmount;
        }

        public List<List<String>> getItems() {
            return items;
        }
    }

    /**
     * Service contact holding a single phone string under the field name bsetPhone.
     */
    public static class CustomerServiceInfoBean implements Serializable {
        private String bsetPhone;

        public String getBsetPhone() {
            return bsetPhone;
        }
    }

    /**
     * The exchange ticket issued when an exchange is done.
     */
    public static class ExchangeTicketInfoBean implements Serializable {
        /**
         * Two levels of nesting: the ticket sits inside this wrapper, so reading the amount needs
         * both getters and two null checks.
         */
        private ExchangeTicketBean exchangeTicket;

        public ExchangeTicketBean getExchangeTicket() {
            return exchangeTicket;
        }

        public static class ExchangeTicketBean implements Serializable {
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
