/*
 * Loads a goods description for StoreWebFragment. api.goodsDesc(id) returns JSON that
 * GsonUtils.fromJson turns into a BaseBean of GoodsDetailBean, and view.Http subscribes to it.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.store.bean.GoodsDetailBean;
import com.evsavik.matrobbc.module.store.fragment.StoreWebFragment;

import rx.Subscriber;

public class StoreWebPresenter extends BasePresenter {
    private StoreWebFragment view;

    public StoreWebPresenter(StoreWebFragment view) {
        this.view = view;
    }

    public void goodsDesc(String id, final MyCallBack<BaseBean<GoodsDetailBean>> myCallBack){
        view.Http(api.goodsDesc(id).map(json-> GsonUtils.fromJson(json, GoodsDetailBean.class)), new Subscriber<BaseBean<GoodsDetailBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<GoodsDetailBean> bean) {
                // Each parsed reply reaches myCallBack whatever its code, so the fragment must
                // check it. Errors give no callback and no change to the load state.
                myCallBack.callback(bean);
            }
        });
    }
}
