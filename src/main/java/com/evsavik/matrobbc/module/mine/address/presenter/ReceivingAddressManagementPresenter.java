/*
 * Loads and deletes the current customer's receiving addresses for the management screen, parsing
 * each JSON reply with GsonUtils and passing it to a MyCallBack. Requests run through the
 * activity's Http method. The list request takes the customer id from SP_AppStatus, while deletion
 * needs only the address id.
 */
package com.evsavik.matrobbc.module.mine.address.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.address.activity.ReceivingAddressManagementActivity;
import com.evsavik.matrobbc.module.mine.address.bean.RecevingAddressListBean;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * *
 * 功能描述：收货地址管理
 */

public class ReceivingAddressManagementPresenter extends BasePresenter {
    /**
     * Activity whose Http method runs both requests; it is set once in the constructor.
     */
    private ReceivingAddressManagementActivity view;
    public ReceivingAddressManagementPresenter(ReceivingAddressManagementActivity contex) {
        this.view = contex;
    }
    /**
     * 获取我的收货地址列表
     */
    public void  getAddressList(final MyCallBack<BaseBean<RecevingAddressListBean>> myCallBack) {
        view. Http(api. getAddressList(SP_AppStatus.getCustomerId()).map(json -> GsonUtils.fromJson(json, RecevingAddressListBean.class)), new Subscriber<BaseBean<RecevingAddressListBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<RecevingAddressListBean> bean) {
                // Every reply goes to callback whatever its code, so the caller decides what a
                // non-zero code means.
                myCallBack.callback(bean);
            }
        });
    }

    /**
     * 删除地址
     */
    public void  delAddress(String addressId,final MyCallBack<BaseBean> myCallBack) {
        view. Http(api. delAddress(addressId).map(json -> GsonUtils.fromJson(json, BaseBean.class)), new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            // An error here calls no callback method at all.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // Only code "0" reaches callback; any other code is silent, just like an error.
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                }
            }
        });
    }
}
