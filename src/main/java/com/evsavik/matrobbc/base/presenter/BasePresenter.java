/*
 * Presenter base whose constructor fetches the API service from the Retrofit singleton into api,
 * for subclasses to call.
 */
package com.evsavik.matrobbc.base.presenter;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;

public abstract class BasePresenter {
    protected ApiInterface api;
    protected BasePresenter (){
        RetrofitSingleton.getInstance();
        api = RetrofitSingleton.getApiService();
    }
}
