package com.evsavik.matrobbc.base.bean;

/**
 * The server's reply: code "0" means success, message is the text to show otherwise, and data
 * holds the payload of type T.
 */
public class BaseBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
