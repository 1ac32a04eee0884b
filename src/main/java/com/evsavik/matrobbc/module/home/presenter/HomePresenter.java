/*
 * Loads home-page floor data for a HomeNativeFragment. frontPage parses the JSON from the
 * inherited api with GsonUtils against FloorDataBean, then passes the stream and a Subscriber to
 * the fragment's Http, so results reach the caller's MyCallBack.
 */
package com.evsavik.matrobbc.module.home.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.home.bean.FloorDataBean;
import com.evsavik.matrobbc.module.home.fragment.HomeNativeFragment;

import rx.Subscriber;

public class HomePresenter extends BasePresenter {
    /**
     * Fragment that runs the request through Http; it is fixed at construction.
     */
    private HomeNativeFragment view;

    public HomePresenter(HomeNativeFragment view){
        this.view=view;
    }

    /**获取首页数据*/
    public void frontPage(final MyCallBack<BaseBean<FloorDataBean>> myCallBack){
        view.Http(api.frontPage().map(json -> GsonUtils.fromJson(json, FloorDataBean.class)),new Subscriber<BaseBean<FloorDataBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped here, so callers learn only that the request failed,
                // not why.
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<FloorDataBean> bean) {
                // The callback runs only from onNext. A failed request calls failed with null.
                myCallBack.callback(bean);
            }
        });
    }

}
