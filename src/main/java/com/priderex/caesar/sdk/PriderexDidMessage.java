/*
 * Result holder passed to PriderexDidCallback: an int status code and a text message, stored and
 * returned exactly as set.
 */
package com.priderex.caesar.sdk;

/**
 * 回调消息：状态码与内容
 */
public class PriderexDidMessage {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
