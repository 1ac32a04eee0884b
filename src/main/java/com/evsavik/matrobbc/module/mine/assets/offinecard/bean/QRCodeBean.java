/*
 * Holds one member card QR code string, read only through getQrCode.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

/**
 * 会员卡二维码
 */
public class QRCodeBean {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
