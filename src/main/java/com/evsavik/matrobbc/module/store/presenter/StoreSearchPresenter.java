/*
 * Runs product searches inside one store and fetches Zhichi info for StoreSearchActivity, mapping
 * each JSON reply through GsonUtils and subscribing via view.Http. A failed search switches the
 * activity's load service to the TimeoutCallback page. Every successful reply, whatever its code,
 * is handed to myCallBack.
 */
package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;
import com.evsavik.matrobbc.module.store.activity.StoreSearchActivity;

import rx.Subscriber;

public class StoreSearchPresenter extends BasePresenter {
    private  StoreSearchActivity view;

    public StoreSearchPresenter(StoreSearchActivity view) {
        this.view = view;
    }

    /**
     * The fifteen string arguments feed api.searchProductCx by position. After sort come four
     * empty strings, then sortType in the seventeenth slot, one more empty string, then pageNo and
     * pageSize. Since every slot is a String, swapping two parameters still compiles but changes
     * the query.
     */
    public void searchProductCx(String goodsIds, String storeId, String keyWords, String brands, String cats, String storeCateIds, String priceMin, String priceMax, String showStock, String isThird, String params, String sort, String sortType, String pageNo, String pageSize, final MyCallBack<BaseBean<SearchResultBean>> myCallBack){
        view.Http(api.searchProductCx(goodsIds,storeId,keyWords,brands,cats,storeCateIds,priceMin,priceMax,showStock,isThird,params,sort,"","","","",sortType,"",pageNo,pageSize).map(json-> GsonUtils.fromJson(json,SearchResultBean.class)), new Subscriber<BaseBean<SearchResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.getmBaseLoadService().showCallback(TimeoutCallback.class);
            }

            @Override
            public void onNext(BaseBean<SearchResultBean> bean) {
                myCallBack.callback(bean);
            }
        });
    }

    /**
     * Errors here are ignored, unlike in the search, so the page's load state stays as it was and
     * myCallBack is never called.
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
