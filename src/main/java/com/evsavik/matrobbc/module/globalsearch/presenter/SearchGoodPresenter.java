package com.evsavik.matrobbc.module.globalsearch.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;

import rx.Subscriber;

/**
 * Presenter for the goods search screen. It sends the search through the activity and reports
 * failures on the activity's load service.
 */
public class SearchGoodPresenter extends BasePresenter {
    private SearchGoodActivity view;

    public SearchGoodPresenter(SearchGoodActivity view) {
        this.view = view;
    }

    /**
     * 搜索产品
     *
     * @param goodsIds               商品ids
     * @param storeId                门店ID
     * @param keyWords               搜索关键词
     * @param brands                 品牌
     * @param cats                   分类ID集合
     * @param storeCateIds           门店分类IDS
     * @param priceMin               最低价
     * @param priceMax               最高价
     * @param showStock              是否显示无货商品
     * @param isThird                是否跨境商品
     * @param params                 其他参数
     * @param sort                   排序条件
     * @param couponCodeIds          优惠券集合
     * @param promotionIds           促销活动
     * @param type                   获取数据类型
     * @param exchangeTicketId       兑换卷id
     * @param page                   页面名称
     * @param promotionGoodsType     活动名称
     * @param pageNo                 当前页码
     * @param pageSize               每页条数
     * @param myCallBack             callback
     */
    public void searchProductCx(String goodsIds, String storeId, String keyWords, String brands, String cats,
                                String storeCateIds, String priceMin, String priceMax, String showStock, String isThird,
                                String params, String sort, String couponCodeIds, String promotionIds, String type,
                                String exchangeTicketId, String page, String promotionGoodsType,
                                String pageNo, String pageSize, final MyCallBack<BaseBean<SearchResultBean>> myCallBack) {
        // All twenty filters are strings passed in the order the api method declares them.
        // Swapping two of them still compiles but sends each value under the other's name.
        view.Http(api.searchProductCx(goodsIds, storeId, keyWords, brands, cats, storeCateIds, priceMin, priceMax, showStock, isThird,
                params, sort, couponCodeIds, promotionIds, type, exchangeTicketId, page, promotionGoodsType, pageNo, pageSize)
                        .map(responseBody -> GsonUtils.fromJson(responseBody, SearchResultBean.class)),
                new Subscriber<BaseBean<SearchResultBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the request or in parsing swaps the screen to the timeout
                        // page, and the callback is not called.
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                    }

                    @Override
                    public void onNext(BaseBean<SearchResultBean> searchResultBeanBaseBean) {
                        // The reply is passed on without checking its code.
                        myCallBack.callback(searchResultBeanBaseBean);
                    }
                });
    }
}
