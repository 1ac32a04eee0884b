/*
 * Carries one store's amounts, and the coupons and tickets it still accepts, after its tickets are
 * chosen again. OderPayBean.ListBean keeps the store total as a double, while amount here is a
 * String, so copying it across means parsing it: "12.50" becomes 12.5 for setAmount. The class has
 * only getters, so a reply is read here and never edited.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.bean;

import java.util.List;

/**
 * Reply to balanceAgain: one store's amounts worked out again for the tickets chosen so far, with
 * the coupons and exchange tickets still usable. Amounts are decimal strings.
 */
public class BalanceAgainBean {
    private String amount;
    private String freight;
    private String vipDisAmount;
    private String offsetDisAmount;
    private String couponDisAmount;
    private String exchangeDisAmount;
    private String cashDisAmount;
    private String canUseCashAmount;
    private String canUseCouponAppreAmount;
    private String canUseCouponCapitalAmount;
    private List<CouponsBean> coupons;
    /**
     * Uses the checkout's own ticket type rather than a separate one, so each entry has the select
     * flag and the same id, amount, couponDesc and endDate fields as the tickets held in
     * OderPayBean.
     */
    private List<OderPayBean.ListBean.ExchangeCous> exchangeCous;

    public String getAmount() {
        return amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getVipDisAmount() {
        return vipDisAmount;
    }

    public String getOffsetDisAmount() {
        return offsetDisAmount;
    }

    public String getCouponDisAmount() {
        return couponDisAmount;
    }

    public String getExchangeDisAmount() {
        return exchangeDisAmount;
    }

    public String getCashDisAmount() {
        return cashDisAmount;
    }

    public String getCanUseCashAmount() {
        return canUseCashAmount;
    }

    public String getCanUseCouponAppreAmount() {
        return canUseCouponAppreAmount;
    }

    public String getCanUseCouponCapitalAmount() {
        return canUseCouponCapitalAmount;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<OderPayBean.ListBean.ExchangeCous> getExchangeCous() {
        return exchangeCous;
    }

    /**
     * A coupon the store still accepts.
     */
    public static class CouponsBean {
        /**
         * Unlike OderPayBean.ListBean.CouponsBean, amount is a String and there is no select flag.
         * That class has a setter for each of these eight fields, so moving a coupon across means
         * copying them one by one and parsing amount to a double.
         */
        private int id;
        private String name;
        private String amount;
        private String startPoint;
        private String couponDesc;
        private String limitDesc;
        private String beginDate;
        private String endDate;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
