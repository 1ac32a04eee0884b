/*
 * Reply for a store's parking data: the member's name, the parking payment address, the store id
 * and the bound plates as plain strings, all read only.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.bean;

import java.util.List;

/**
 * 门店下已绑定的车牌号和停车缴费地址
 */
public class CarNumBean {
    /**
     * The member's name, shown above the plates.
     */
    private String name;
    private String payUrl;
    private String storeId;
    /**
     * Plates as plain strings; CarNumPop joins them with commas together with a new plate to save
     * the whole list.
     */
    private List<String> list;

    public String getName() {
        return name;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public List<String> getList() {
        return list;
    }
}
