package com.evsavik.matrobbc.module.gooddetail.bean;

/**
 * 某个 SKU 的库存信息
 */
public class StockBean {
}
