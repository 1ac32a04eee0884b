package com.evsavik.matrobbc.base;

/**
 * A screen that asks its presenter for data and shows what comes back.
 */
public interface InterfaceUI<T> {

    /**
     * Shows the data the server returned.
     */
    void updateUI(T obj);

    /**
     * Starts the requests whose replies reach updateUI.
     */
    void presenterGetDataFromServer();
}
