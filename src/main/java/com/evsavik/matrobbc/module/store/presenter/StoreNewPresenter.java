package com.evsavik.matrobbc.module.store.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;
import com.evsavik.matrobbc.module.store.fragment.StoreNewFragment;

import rx.Subscriber;

/**
 * Runs the product search for StoreNewFragment.
 */
public class StoreNewPresenter extends BasePresenter {
    private StoreNewFragment view;

    public StoreNewPresenter(StoreNewFragment view) {
        this.view = view;
    }

    public void searchProductCx(String goodsIds, String storeId, String keyWords, String brands, String cats, String storeCateIds, String priceMin, String priceMax, String showStock, String isThird, String params, String sort, String pageNo, String pageSize, final MyCallBack<BaseBean<SearchResultBean>> myCallBack){
        // The arguments are positional and must line up with api.searchProductCx. The six slots
        // between sort and pageNo are always sent empty. Each parsed response goes to myCallBack
        // whatever its code, and errors call failed with null.
        view.Http(api.searchProductCx(goodsIds,storeId,keyWords,brands,cats,storeCateIds,priceMin,priceMax,showStock,isThird,params,sort,"","","","","","",pageNo,pageSize).map(json->GsonUtils.fromJson(json,SearchResultBean.class)), new Subscriber<BaseBean<SearchResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<SearchResultBean> bean) {
                myCallBack.callback(bean);
            }
        });
    }
}
