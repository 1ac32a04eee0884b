package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

/**
 * 预存增值订单支付结果，payPreCharge 返回的 data
 */
public class PayBean {
}
