package com.evsavik.matrobbc.module.store.bean;

/**
 * 活动页商品分页数据
 */
public class CollectionBean {
}
