package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

/**
 * 预存增值订单支付结果，payPreCharge 返回的 data：交给支付宝的支付串
 */
public class PayBean {

    private String key;

    public String getKey() {
        return key;
    }
}
