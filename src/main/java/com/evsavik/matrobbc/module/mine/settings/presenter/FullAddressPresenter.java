/*
 * Sends two address requests for FullAddressActivity. One saves a detailed address with its area;
 * the other fetches the saved address for the customer id held in SP_AppStatus. Each call runs
 * through the activity's Http helper and turns the JSON reply into a bean with GsonUtils. The bean
 * reaches the caller's MyCallBack only when its code is "0".
 */
package com.evsavik.matrobbc.module.mine.settings.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.bean.CarNumBean;
import com.evsavik.matrobbc.module.mine.settings.activity.FullAddressActivity;
import com.evsavik.matrobbc.module.mine.settings.bean.FullAddressBean;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

public class FullAddressPresenter extends BasePresenter {
    private FullAddressActivity view;

    public FullAddressPresenter(FullAddressActivity view) {
        this.view = view;
    }

    public void saveDetrailAddress(String infoAdress, String erea, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.changeAddress(infoAdress, erea)
                        .map(s -> GsonUtils.fromJson(s, CarNumBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Any code other than "0" is dropped here, and onError is empty, so
                        // failures reach neither the callback nor the user.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }

                    }
                });
    }

    public void getDetailAddress(final MyCallBack<BaseBean<FullAddressBean>> myCallBack) {
        // The customer id is read from SP_AppStatus at call time rather than passed in by the
        // caller.
        view.Http(api.getDetailAddress(SP_AppStatus.getCustomerId())
                        .map(s -> GsonUtils.fromJson(s, FullAddressBean.class)),
                new Subscriber<BaseBean<FullAddressBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<FullAddressBean> infoAddress) {
                        // Same rule as saving: only code "0" reaches the callback, and nothing is
                        // shown otherwise.
                        if (infoAddress.getCode().equals("0")) {
                            myCallBack.callback(infoAddress);
                        }

                    }
                });
    }


}
