/*
 * Lists one store's vouchers under that store's name. Each voucher carries its face amount, name
 * and expiry date as read-only Strings, so amounts must be parsed before any arithmetic.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean;

import java.util.List;

/**
 * 一家店铺的代金券明细
 */
public class ChargeDetailBean {

    private String storeName;
    private List<CashListBean> cashList;

    public String getStoreName() {
        return storeName;
    }

    public List<CashListBean> getCashList() {
        return cashList;
    }

    /**
     * 一张代金券：面额、名称和到期日
     */
    public static class CashListBean {

        private String amount;
        private String name;
        private String expireDate;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getExpireDate() {
            return expireDate;
        }
    }
}
