/*
 * Sends address add, update and detail requests for the address detail screen and reports each
 * parsed reply to a caller-supplied MyCallBack. Each method builds a request from the inherited
 * api, maps the raw JSON reply with GsonUtils, and runs it through the activity's Http method with
 * a Subscriber. Add and update take the customer id from SP_AppStatus rather than from the caller.
 * Errors reach failed(null), so callers get no exception detail.
 */
package com.evsavik.matrobbc.module.mine.address.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.address.activity.AddressDetailActivity;
import com.evsavik.matrobbc.module.mine.address.bean.AddressDetailBean;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * *
 * 功能描述：地址详情
 */

public class AddressDetailPresenter extends BasePresenter {
    /**
     * Activity that runs the requests; it is set once in the constructor and used by every method.
     */
    private AddressDetailActivity view;
    public AddressDetailPresenter(AddressDetailActivity contex) {
        this.view = contex;
    }

    /**
     * 添加地址
     */
    public void addAddress(String receiverName, String address, String receiverPhone, String areaId, String isDefault,final MyCallBack<BaseBean> myCallBack) {
        // The activity's Http call subscribes to the mapped stream, so the JSON string is already
        // a BaseBean when onNext sees it.
        view. Http(api.saveAddress(SP_AppStatus.getCustomerId(),receiverName, address, receiverPhone, areaId, isDefault) .map(json -> GsonUtils.fromJson(json, BaseBean.class)), new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors and parse errors both end here, with a null argument.
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean bean) {
                // Both branches hand the reply to callback, so callers check getCode themselves;
                // for example, a code of "1" still arrives through callback, not failed.
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                }else {
                    myCallBack.callback(bean);
                }
            }
        });
    }

    /**
     * 修改地址
     */
    public void updateAddress(String addressId,String addressName,String addressDetail,String addressMoblie,String infoCounty,String isDefault,final MyCallBack<BaseBean> myCallBack) {
        // Same flow as addAddress, with the address id first and the customer id second in the
        // request.
        view. Http(api.updateAddress(addressId,SP_AppStatus.getCustomerId(), addressName,addressDetail,addressMoblie,infoCounty,isDefault) .map(json -> GsonUtils.fromJson(json, BaseBean.class)), new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                }else {
                    myCallBack.callback(bean);
                }
            }
        });
    }

    /**
     * 获取地址详情
     */
    public void getAddressDetail(String addressId,final MyCallBack<BaseBean<AddressDetailBean>> myCallBack) {
        view. Http(api.getAddressDetail(addressId) .map(json -> GsonUtils.fromJson(json, AddressDetailBean.class)), new Subscriber<BaseBean<AddressDetailBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<AddressDetailBean> bean) {
                // Only code "0" is delivered here; any other code calls neither callback nor
                // failed, so the caller hears nothing.
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                }
            }
        });
    }
}
