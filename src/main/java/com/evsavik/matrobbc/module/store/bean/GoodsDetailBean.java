/*
 * Holds only the description markup, and getDesc returns it unchanged, or null if unset.
 */
package com.evsavik.matrobbc.module.store.bean;

/**
 * 商品描述，desc 为 HTML
 */
public class GoodsDetailBean {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
