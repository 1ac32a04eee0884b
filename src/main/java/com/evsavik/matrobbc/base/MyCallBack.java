package com.evsavik.matrobbc.base;

/**
 * Hands a parsed reply from a presenter back to its screen: callback on success, failed otherwise.
 */
public interface MyCallBack<T> {

    void callback(T obj);

    void failed(T obj);
}
