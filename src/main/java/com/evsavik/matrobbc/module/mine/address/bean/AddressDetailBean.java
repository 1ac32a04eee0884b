/*
 * Holds one shipping address as read-only fields: receiver name and phone, region, street address
 * and default flag.
 */
package com.evsavik.matrobbc.module.mine.address.bean;

/**
 * 收货地址详情
 */
public class AddressDetailBean {
    private String receiverName;
    private String receiverPhone;
    /**
     * Region text as shown, e.g. "广东省/广州市/天河区".
     */
    private String area;
    /**
     * The street part, kept separate from the region text.
     */
    private String address;
    /**
     * 0 marks the default address.
     */
    private int isDefault;

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
