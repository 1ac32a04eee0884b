/*
 * Fetches shipment tracking for a tracking number and shipper code through the api inherited from
 * BasePresenter, and hands the parsed result to a caller-supplied callback, with the request run
 * by the held activity's Http method.
 */
package com.evsavik.matrobbc.module.mine.order.express.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.express.activity.ExpressDetailActivity;
import com.evsavik.matrobbc.module.mine.order.express.bean.ExpressDetailBean;

import rx.Subscriber;

public class ExpressPresenter extends BasePresenter {
    /**
     * The activity whose Http method receives both the observable and the subscriber built below.
     */
    private ExpressDetailActivity view;

    public ExpressPresenter(ExpressDetailActivity view) {
        this.view = view;
    }

    /**
     * Parses the raw tracking response into the bean before it reaches the subscriber. onNext
     * calls callback; onError calls failed with null.
     */
    public void getTracking(String trackingNo, String shipperCode, final MyCallBack<BaseBean<ExpressDetailBean>> myCallBack){
        // Errors from the network call and from the map step both reach onError, so a response
        // that fails to parse also ends in failed(null).
        view.Http(api.getTracking(trackingNo, shipperCode)
                .map(json -> GsonUtils.fromJson(json, ExpressDetailBean.class)),
                new Subscriber<BaseBean<ExpressDetailBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            @Override
            public void onNext(BaseBean<ExpressDetailBean> obj) {
                myCallBack.callback(obj);
            }
        });
    }
}
