/*
 * Holds one checkout reply: an address, a list of stores, and overall totals kept as Strings. Each
 * ListBean store carries its skus, the coupons and exchange tickets it accepts, its own amounts
 * and the user's choices. Its amount is a double, unlike every amount in the outer class, and its
 * amounts are rewritten through setters as the choices change. storeId, storeName and skus have
 * only getters, so they stay as first set. Coupons and tickets mark the current choice with their
 * own select flag, and nothing here limits that flag to a single entry.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

import java.util.List;

/**
 * The checkout (buyNow / buyNowFromCartsChecked): default address, the goods per store with the
 * tickets each store accepts, and the totals. Amounts are decimal strings.
 */
public class OderPayBean {
    /**
     * The address is the only outer field with a setter, so a different receiver can be swapped in
     * after the reply arrives. The totals below cannot be changed through this class.
     */
    private DefaultAddressBean defaultAddress;
    private List<ListBean> list;
    /**
     * productIds and cartIds are single Strings, not lists, and this class neither splits nor
     * parses them.
     */
    private String productIds;
    private String cartIds;
    /**
     * goodsCount is text as well, so comparing it with a sku's int num needs a parse first.
     */
    private String goodsCount;
    private String vipDisAmount;
    private String freight;
    private String offsetDisAmount;
    /**
     * The overall amount has only a getter. Choosing a ticket changes each store's amount through
     * ListBean.setAmount and leaves this value as the reply sent it.
     */
    private String amount;

    public DefaultAddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddressBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getCartIds() {
        return cartIds;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getVipDisAmount() {
        return vipDisAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getOffsetDisAmount() {
        return offsetDisAmount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Where the order goes.
     */
    public static class DefaultAddressBean {
        private String receiverName;
        private String receiverPhone;
        private String address;

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One store of the checkout. The discount fields start as the server sends them and are
     * rewritten from each balanceAgain reply; exchangeId, couponId and the gift and principal amounts
     * hold what the user has chosen.
     */
    public static class ListBean {
        /**
         * These identify the store and its goods. They have only getters, so they stay as the
         * reply sent them while the fields after them change.
         */
        private String storeId;
        private String storeName;
        private List<SkusBean> skus;
        /**
         * This is a double, while BalanceAgainBean.getAmount returns a String, so a reply of
         * "88.00" has to be parsed to 88.0 before setAmount takes it.
         */
        private double amount;
        private String freight;
        private String vipDisAmount;
        private String offsetDisAmount;
        private String couponDisAmount;
        private String exchangeDisAmount;
        private String cashDisAmount;
        /**
         * Each of the three canUse fields has a matching getter in BalanceAgainBean, so a reply
         * can be copied field for field into these setters.
         */
        private String canUseCashAmount;
        private String canUseCouponAppreAmount;
        private String canUseCouponCapitalAmount;
        /**
         * couponAppreAmount and couponCapitalAmount have no counterpart in BalanceAgainBean, so a
         * reply copy cannot reach them. They change only through their own setters.
         */
        private String couponAppreAmount;
        private String couponCapitalAmount;
        /**
         * exchangeId and couponId are Strings, while the ids in ExchangeCous and CouponsBean are
         * ints, so setting a chosen one means turning its id into text: 15 becomes "15".
         */
        private String exchangeId;
        private String couponId;
        /**
         * coupons has a setter, so a new list can replace it. A reply's coupons are
         * BalanceAgainBean.CouponsBean, a different class, and each has to be copied into this
         * CouponsBean first.
         */
        private List<CouponsBean> coupons;
        /**
         * exchangeCous has no setter, so the list object stays the one first stored. Within this
         * class, the only access to it is the list that getExchangeCous returns. BalanceAgainBean
         * hands out lists of this same element type.
         */
        private List<ExchangeCous> exchangeCous;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getVipDisAmount() {
            return vipDisAmount;
        }

        public void setVipDisAmount(String vipDisAmount) {
            this.vipDisAmount = vipDisAmount;
        }

        public String getOffsetDisAmount() {
            return offsetDisAmount;
        }

        public void setOffsetDisAmount(String offsetDisAmount) {
            this.offsetDisAmount = offsetDisAmount;
        }

        public String getCouponDisAmount() {
            return couponDisAmount;
        }

        public void setCouponDisAmount(String couponDisAmount) {
            this.couponDisAmount = couponDisAmount;
        }

        public String getExchangeDisAmount() {
            return exchangeDisAmount;
        }

        public void setExchangeDisAmount(String exchangeDisAmount) {
            this.exchangeDisAmount = exchangeDisAmount;
        }

        public String getCashDisAmount() {
            return cashDisAmount;
        }

        public void setCashDisAmount(String cashDisAmount) {
            this.cashDisAmount = cashDisAmount;
        }

        public String getCanUseCashAmount() {
            return canUseCashAmount;
        }

        public void setCanUseCashAmount(String canUseCashAmount) {
            this.canUseCashAmount = canUseCashAmount;
        }

        public String getCanUseCouponAppreAmount() {
            return canUseCouponAppreAmount;
        }

        public void setCanUseCouponAppreAmount(String canUseCouponAppreAmount) {
            this.canUseCouponAppreAmount = canUseCouponAppreAmount;
        }

        public String getCanUseCouponCapitalAmount() {
            return canUseCouponCapitalAmount;
        }

        public void setCanUseCouponCapitalAmount(String canUseCouponCapitalAmount) {
            this.canUseCouponCapitalAmount = canUseCouponCapitalAmount;
        }

        public String getCouponAppreAmount() {
            return couponAppreAmount;
        }

        public void setCouponAppreAmount(String couponAppreAmount) {
            this.couponAppreAmount = couponAppreAmount;
        }

        public String getCouponCapitalAmount() {
            return couponCapitalAmount;
        }

        public void setCouponCapitalAmount(String couponCapitalAmount) {
            this.couponCapitalAmount = couponCapitalAmount;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public List<ExchangeCous> getExchangeCous() {
            return exchangeCous;
        }

        /**
         * One sku; adjustPrice, when set, replaces price.
         */
        public static class SkusBean {
            private String skuId;
            private String skuImg;
            private String brandName;
            private String skuName;
            private String specs;
            /**
             * price and adjustPrice have only getters and stay as sent. num is an int here, while
             * OderCommitBean.GoodsList takes the count as a String.
             */
            private String price;
            private String adjustPrice;
            private int num;

            public String getSkuId() {
                return skuId;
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

            public String getPrice() {
                return price;
            }

            public String getAdjustPrice() {
                return adjustPrice;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * A coupon the store accepts; select marks the one chosen.
         */
        public static class CouponsBean {
            private int id;
            private String name;
            /**
             * amount is a double here but a String in BalanceAgainBean.CouponsBean. Every other
             * field of that class has a matching setter below, so a coupon from a reply is rebuilt
             * by copying each field and parsing the amount.
             */
            private double amount;
            private String startPoint;
            private String couponDesc;
            private String limitDesc;
            private String beginDate;
            private String endDate;
            /**
             * select starts false, and setSelect changes only this coupon. Clearing the flag on
             * the store's other coupons, so that one stays chosen, is left to the caller, as is
             * keeping couponId in step.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * name has a setter but no getter, so this class never hands the name back once it is
             * set.
             */
            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getStartPoint() {
                return startPoint;
            }

            public void setStartPoint(String startPoint) {
                this.startPoint = startPoint;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public void setCouponDesc(String couponDesc) {
                this.couponDesc = couponDesc;
            }

            public String getLimitDesc() {
                return limitDesc;
            }

            public void setLimitDesc(String limitDesc) {
                this.limitDesc = limitDesc;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * An exchange ticket the store accepts; select marks the one chosen.
         */
        public static class ExchangeCous {
            /**
             * Only select can be changed; id, amount, couponDesc and endDate keep the values the
             * reply gave.
             */
            private int id;
            private String amount;
            private String couponDesc;
            private String endDate;
            /**
             * As with coupons, setSelect touches this ticket alone, so the caller has to clear the
             * others and update exchangeId to match.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getEndDate() {
                return endDate;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
