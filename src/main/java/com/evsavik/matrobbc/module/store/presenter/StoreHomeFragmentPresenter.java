/*
 * Backs StoreHomeFragment's coupon area: storeCoupons fetches a store's coupons and receive claims
 * one coupon by its code id. Both are built from the inherited api, parsed through GsonUtils and
 * subscribed via view.Http.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.store.bean.CouponsBean;
import com.evsavik.matrobbc.module.store.fragment.StoreHomeFragment;

import rx.Subscriber;

public class StoreHomeFragmentPresenter extends BasePresenter {
    private StoreHomeFragment view;

    public StoreHomeFragmentPresenter(StoreHomeFragment view) {
        this.view = view;
    }

    public void storeCoupons(String storeId, final MyCallBack<BaseBean<CouponsBean>> myCallBack) {
        view.Http(api.customerStoreCoupons(storeId).map(json->GsonUtils.fromJson(json,CouponsBean.class)), new Subscriber<BaseBean<CouponsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<CouponsBean> bean) {
                // Only code "0" reaches myCallBack. Other codes and any error produce no callback
                // at all, so the fragment hears nothing on failure.
                if (bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                }
            }
        });
    }

    public void receive(String couponCodeId, final MyCallBack<BaseBean> callBack) {
        view.Http(api.receive(couponCodeId).map(json->(BaseBean) GsonUtils.parseJson(json,BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Every parsed reply is passed on whatever its code, so the caller has to check the
            // code itself to tell a claimed coupon from a refused one. Request errors are not
            // reported.
            @Override
            public void onNext(BaseBean s) {
                callBack.callback(s);

            }
        });
    }

}
