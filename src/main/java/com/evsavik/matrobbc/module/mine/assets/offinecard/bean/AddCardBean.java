/*
 * Plain holder for one offline card: its card ids and code, card type name, plate codes, the store
 * it belongs to and that store's parking-payment flag. Being Serializable lets it travel in an
 * Intent or Bundle between screens. The setters store values as given, with no checks or derived
 * values.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.io.Serializable;

/**
 * 线下卡：办卡、绑卡后返回的卡信息，也用来把一张已绑定的卡传给卡详情页
 */
public class AddCardBean implements Serializable {
    private String customerCardId;
    private String cardCode;
    private String cardTypeName;
    /**
     * Plate codes are kept as one string; nothing here splits or parses it.
     */
    private String carCodes;
    private String storeId;
    private String storeName;
    private String storeLogo;
    /**
     * 1 means the store supports parking payment.
     */
    private int erpParkingPayStatus;

    public String getCustomerCardId() {
        return customerCardId;
    }

    public void setCustomerCardId(String customerCardId) {
        this.customerCardId = customerCardId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setCarCodes(String carCodes) {
        this.carCodes = carCodes;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public int getErpParkingPayStatus() {
        return erpParkingPayStatus;
    }

    /**
     * As an int it reads 0 when never set, and 0 is not the 1 that marks parking payment.
     */
    public void setErpParkingPayStatus(int erpParkingPayStatus) {
        this.erpParkingPayStatus = erpParkingPayStatus;
    }
}
