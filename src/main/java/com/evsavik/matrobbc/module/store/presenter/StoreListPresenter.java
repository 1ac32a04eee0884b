/*
 * Fetches the store list for StoreListFragment. api.storeList takes no arguments, and the JSON
 * reply is parsed with GsonUtils.parseJson and cast to StoreListBean before view.Http runs the
 * request.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.store.bean.StoreListBean;
import com.evsavik.matrobbc.module.store.fragment.StoreListFragment;

import rx.Subscriber;

public class StoreListPresenter extends BasePresenter {
    StoreListFragment view;
    public StoreListPresenter(StoreListFragment view) {
        this.view = view;
    }

    public void storeList(final MyCallBack<StoreListBean> myCallBack){
        view.Http(api.storeList().map(json-> (StoreListBean)GsonUtils.parseJson(json, StoreListBean.class)), new Subscriber<StoreListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(StoreListBean bean) {
                // Each parsed list goes to myCallBack without a code check. Errors reach no
                // callback, so the fragment gets nothing on failure.
                myCallBack.callback(bean);
            }
        });
    }
}
