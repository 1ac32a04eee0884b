package com.evsavik.matrobbc.module.mine.order.oderpayment.event;

/**
 * Payment result posted on the event bus. payType 1 is WeChat (WXPayEntryActivity) and 2 is Alipay
 * (PayUtils); message is the text the sender attaches.
 */
public class PayEvent {
    private boolean success;
    private int payType;
    private String message;

    public PayEvent(boolean success, int payType, String message) {
        this.success = success;
        this.payType = payType;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPayType() {
        return payType;
    }

    public String getMessage() {
        return message;
    }
}
