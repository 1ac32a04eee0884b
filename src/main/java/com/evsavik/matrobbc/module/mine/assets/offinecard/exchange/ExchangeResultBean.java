/*
 * Holds the code returned by a points exchange, read only through getQrCode.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

/**
 * 积分兑换结果：兑换到的券码
 */
public class ExchangeResultBean {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
