package com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean;

/**
 * Reply to addExpressInfo; the screen reads only its code.
 */
public class ExpressBean {
}
