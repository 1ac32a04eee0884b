/*
 * Loads a store's category tree and its Zhichi info for StoreCategoryActivity, each by mapping the
 * api's JSON reply through GsonUtils and subscribing via view.Http. For the tree, a failed request
 * and a reply whose code isn't "0" both switch the activity's load service to the TimeoutCallback
 * page. So myCallBack only sees trees whose code is "0".
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.store.activity.StoreCategoryActivity;
import com.evsavik.matrobbc.module.store.bean.StoreCateBean;

import rx.Subscriber;

public class StoreCategoryPresenter extends BasePresenter{
    private StoreCategoryActivity view;

    public StoreCategoryPresenter(StoreCategoryActivity view) {
        this.view= view;
    }

    public void salesDirTree(String storeId, final MyCallBack<BaseBean<StoreCateBean>> myCallBack){
        view.Http(api.salesDirTree(storeId).map(json-> GsonUtils.fromJson(json,StoreCateBean.class)), new Subscriber<BaseBean<StoreCateBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                 view.getmBaseLoadService().showCallback(TimeoutCallback.class);

            }

            @Override
            public void onNext(BaseBean<StoreCateBean> bean) {
                // A code other than "0" switches the load view to the TimeoutCallback page without calling myCallBack.
                if (bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                } else {
                    view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                }
            }
        });
    }

    /**
     * The parseJson result is cast to ZhichiBean because, unlike fromJson here, it isn't wrapped
     * in a BaseBean. Every parsed reply reaches myCallBack with no code check. Errors are dropped
     * without showing the timeout page.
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
