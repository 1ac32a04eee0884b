package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

/**
 * 预存增值支付方式，findPreChargePayWay 直接解析的整个返回
 */
public class PayWayBean {
}
