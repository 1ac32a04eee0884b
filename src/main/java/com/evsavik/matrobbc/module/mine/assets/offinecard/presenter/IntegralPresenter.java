/*
 * Loads a card's points data and a paged gift list for the integral activity. Both methods map the
 * JSON reply in the request chain and hand the observable and a subscriber to the activity's Http
 * method. The points request parses with fromJson into BaseBean<IntegralBean> and does nothing on
 * error. The gift list parses with parseJson straight into GiftBean and reports errors through
 * failed(null). Neither method checks a response code, so every reply goes to the callback.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.IntegralActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.GiftBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.IntegralBean;

import rx.Subscriber;

public class IntegralPresenter extends BasePresenter {

    private IntegralActivity view;

    public IntegralPresenter(IntegralActivity view) {
        this.view = view;
    }

    public void integral(String customerCardId, final MyCallBack<BaseBean<IntegralBean>> myCallBack) {
        // An error leaves the callback untouched, so a caller waiting on it gets no call.
        view.Http(api.integral(customerCardId).map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, IntegralBean.class)),
                new Subscriber<BaseBean<IntegralBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<IntegralBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

    /**
     * 赠品列表
     *
     * @param giftType
     * @param pageNo
     * @param pageSize
     * @param myCallBack
     */
    public void giftList(String giftType, String pageNo, String pageSize, final MyCallBack<GiftBean> myCallBack) {
        // The paging values pass through to the api as strings, unchanged. parseJson yields a
        // GiftBean itself rather than a BaseBean wrapper, which is why the subscriber and callback
        // are typed on GiftBean.
        view.Http(api.giftList(giftType, pageNo, pageSize).map(json ->
                        GsonUtils.parseJson(json, GiftBean.class)),
                new Subscriber<GiftBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(GiftBean baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

}
