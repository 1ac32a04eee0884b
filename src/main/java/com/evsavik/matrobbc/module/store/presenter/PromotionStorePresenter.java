/*
 * Fetches paged promotion data for PromotionStoreFragment. Each request is built from the
 * inherited api, and its raw JSON reply is mapped through GsonUtils into a typed BaseBean. The
 * resulting observable goes to view.Http together with a Subscriber. Results come back only
 * through the MyCallBack each caller passes in, and the subscribers keep no state between calls.
 * getHotGoodsList filters replies by their code before calling back, while promotionPage passes
 * every parsed reply through unchanged.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UserCenterBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.promotion.PromotionBean;
import com.evsavik.matrobbc.module.store.bean.CollectionBean;
import com.evsavik.matrobbc.module.store.fragment.PromotionStoreFragment;
import com.evsavik.matrobbc.utils.Mylog;

import java.util.List;

import rx.Subscriber;

public class PromotionStorePresenter extends BasePresenter {

    private static final String TAG = "HotGoodsPresenter";
    private PromotionStoreFragment view;
    private List<UserCenterBean.GoodsBean> listData;

    public List<UserCenterBean.GoodsBean> getListData() {
        return listData;
    }


    public PromotionStorePresenter(PromotionStoreFragment view) {
        this.view = view;
    }

    /**
     * Sends pageId and pageNo with a fixed third argument of "10". A reply with code "0" and
     * non-null data calls callback. A reply with code "0" and null data calls neither callback nor
     * failed. Any other code, say "1", calls failed with the whole bean. A transport or parse
     * error is only logged and never reaches myCallBack.
     */
    public void getHotGoodsList(String pageId, String pageNo, MyCallBack<BaseBean<CollectionBean>> myCallBack) {
        view.Http(api.unionPage(pageId,pageNo,"10").map(obj->
                GsonUtils.fromJson(obj,CollectionBean.class)), new Subscriber<BaseBean<CollectionBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean<CollectionBean> obj) {
                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {
                        myCallBack.callback(obj);
                    }
                } else {
                    myCallBack.failed(obj);
                }
            }
        });
    }

    public void promotionPage(String promotionId, MyCallBack<BaseBean<PromotionBean>> myCallBack) {
        view.Http(api.promotionPage(promotionId).map(json->GsonUtils.fromJson(json,PromotionBean.class)), new Subscriber<BaseBean<PromotionBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<PromotionBean> bean) {
                myCallBack.callback(bean);

            }
        });
    }
}
