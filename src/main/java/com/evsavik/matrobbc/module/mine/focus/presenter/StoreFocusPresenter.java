/*
 * Sends the store-favorite requests through the fragment's Http helper. The list request parses
 * into AttentionStoreListBean, and the cancel request parses into AttentionListBean. Only
 * responses with code "0" reach the callback. The list request differs from the goods version
 * because its errors call failed(null), which lets the fragment end its loading state, whereas the
 * cancel request ignores errors.
 */
package com.evsavik.matrobbc.module.mine.focus.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.focus.StoreFocusFragment;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionListBean;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionStoreListBean;

import rx.Subscriber;

public class StoreFocusPresenter extends BasePresenter {

    /**
     * Fragment whose Http method runs each request with the given Subscriber.
     */
    private StoreFocusFragment view;

    public StoreFocusPresenter(StoreFocusFragment view) {
        this.view = view;
    }

    /**
     * Requests store pages of 20. The callback runs only when the code is "0"; errors call failed
     * with null, and other codes never reach the caller.
     */
    public void mycollections(String pageindex,MyCallBack<BaseBean<AttentionStoreListBean>> myCallBack) {
        // Uses the store-specific endpoint rather than the goods list endpoint.
        view.Http(api.mycollectionsStore(pageindex,"20")
                        .map(s -> GsonUtils.fromJson(s, AttentionStoreListBean.class))
                , new Subscriber<BaseBean<AttentionStoreListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The argument is null, so an implementation of failed must not read the
                        // bean.
                        myCallBack.failed(null);

                    }

                    @Override
                    public void onNext(BaseBean<AttentionStoreListBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * Cancels the store favorite with the given id. An error or a non-zero code produces no
     * callback at all.
     */
    public void cancelcollection(String id,MyCallBack<BaseBean> myCallBack) {
        view.Http(api.cancelcollection(id)
                        .map(s -> GsonUtils.fromJson(s, AttentionListBean.class))
                , new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }
}
