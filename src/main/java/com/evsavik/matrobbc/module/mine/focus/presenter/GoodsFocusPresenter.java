/*
 * Sends the goods-favorite requests through the fragment's Http helper, parsing each raw response
 * string with GsonUtils as AttentionListBean. Only responses whose code is "0" reach the caller's
 * callback. Completion and errors are ignored, so when a request fails or returns another code,
 * the caller hears nothing.
 */
package com.evsavik.matrobbc.module.mine.focus.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.focus.GoodsFocusFragment;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionListBean;

import rx.Subscriber;

public class GoodsFocusPresenter extends BasePresenter {
    /**
     * Fragment whose Http method runs each request with the given Subscriber.
     */
    private GoodsFocusFragment view;

    public GoodsFocusPresenter(GoodsFocusFragment view) {
        this.view = view;
    }

    /**
     * Requests page pageindex with a fixed page size of "20".
     */
    public void mycollections(String pageindex,MyCallBack<BaseBean<AttentionListBean>> myCallBack) {
        view.Http(api.mycollections(pageindex,"20")
                        .map(s -> GsonUtils.fromJson(s, AttentionListBean.class))
                , new Subscriber<BaseBean<AttentionListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<AttentionListBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * Cancels the favorite with the given id. The response goes through the same AttentionListBean
     * parsing and is passed on as a raw BaseBean.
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
                        // Callers see only the success case; any other code ends the request
                        // silently.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

}
