package com.evsavik.matrobbc.module.mine.assets.recharge.bean;

import com.evsavik.matrobbc.base.bean.BaseBean;

/**
 * 预存增值支付方式，findPreChargePayWay 直接解析的整个返回；data 与订单的支付方式同形
 */
public class PayWayBean extends BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean> {
}
