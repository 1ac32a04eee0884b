/*
 * Loads the home-page layout for a HomeCommonFragment. frontPage parses each JSON response from
 * the inherited api with GsonUtils against CommonLayoutBean, then hands the resulting stream and a
 * Subscriber to the fragment's Http, so results reach the caller's MyCallBack.
 */
package com.evsavik.matrobbc.module.home.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.home.fragment.HomeCommonFragment;

import rx.Subscriber;

/**
 * 类描述：首页数据
 */
public class HomeCommonPresenter  extends BasePresenter{
    /**
     * Fragment whose Http method runs the request; it is set once, in the constructor.
     */
    private HomeCommonFragment view;

    public HomeCommonPresenter(HomeCommonFragment view){
        this.view=view;
    }

    /**获取首页数据*/
    public void frontPage(final MyCallBack<BaseBean<CommonLayoutBean>> myCallBack){
        view.Http(api.frontPage().map(json -> GsonUtils.fromJson(json, CommonLayoutBean.class)),new Subscriber<BaseBean<CommonLayoutBean>>() {
            // onCompleted is left empty, so all delivery to the callback happens in onNext and
            // onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<CommonLayoutBean> bean) {
                // The parsed bean reaches the callback. On error or parse failure failed is
                // called with null.
                myCallBack.callback(bean);
            }
        });
    }

}
