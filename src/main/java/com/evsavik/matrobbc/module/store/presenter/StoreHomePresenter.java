/*
 * Drives StoreHomeActivity: it loads the storefront, adds or removes the store through addStore
 * and delStore, and fetches Zhichi info. Each method maps the api's JSON reply through GsonUtils,
 * subscribes via view.Http and reports through the caller's MyCallBack. The presenter holds only
 * the view reference. Only storeFront reacts to request errors, by switching the activity's load
 * service to the TimeoutCallback page.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.store.activity.StoreHomeActivity;
import com.evsavik.matrobbc.module.store.bean.StoreHomeBean;

import rx.Subscriber;

public class StoreHomePresenter extends BasePresenter {
    private StoreHomeActivity view;

    public StoreHomePresenter(StoreHomeActivity view) {
        this.view = view;
    }

    public void storeFront(String storeId, final MyCallBack<BaseBean<StoreHomeBean>> myCallBack){
        view.Http(api.storeFront(storeId).map(json-> GsonUtils.fromJson(json, StoreHomeBean.class)), new Subscriber<BaseBean<StoreHomeBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.getmBaseLoadService().showCallback(TimeoutCallback.class);
            }

            @Override
            public void onNext(BaseBean<StoreHomeBean> bean) {
                // A code other than "0" is dropped: myCallBack isn't called and the timeout page
                // isn't shown, so the screen's load state is left untouched.
                if (bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                }
            }
        });
    }

    /**
     * addStore and delStore both send storeId and pass every parsed BaseBean on regardless of its
     * code, leaving the success check to the caller. Request errors produce no callback.
     */
    public void addStore(String storeId, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.addStore(storeId).map(json-> GsonUtils.fromJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                myCallBack.callback(bean);
            }
        });
    }

    public void delStore(String storeId, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.delStore(storeId).map(json-> GsonUtils.fromJson(json, BaseBean.class)), new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                myCallBack.callback(bean);

            }
        });
    }

    /**
     * As in the category screen, the parseJson output is cast to ZhichiBean and forwarded without
     * a code check, and errors are ignored.
     */
    public void getZhichiInfo(String storeId, final MyCallBack<ZhichiBean> myCallBack) {
        view.Http(api.getZhichiInfo(storeId).map(json -> (ZhichiBean) GsonUtils.parseJson(json, ZhichiBean.class)), new Subscriber<ZhichiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ZhichiBean bean) {
                myCallBack.callback(bean);
            }
        });
    }
}
