/*
 * Fetches the payment ways for an order number sn and starts a payment for it. Each response
 * string is turned into a typed BaseBean with GsonUtils and then handed to the caller's callback.
 * Both requests go through PayBalanceActivity.Http, which receives the mapped observable and the
 * subscriber, so the activity must be passed to the constructor.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.PayBalanceActivity;

import rx.Subscriber;

public class PayBalancePresenter extends BasePresenter {
    /**
     * Package-private and set once in the constructor; every request is started through it.
     */
    PayBalanceActivity view;

    public PayBalancePresenter(PayBalanceActivity view) {
        this.view = view;
    }

    /**
     * The callback runs only from onNext. onCompleted and onError are empty, so a failed request
     * or a failed parse inside map ends without reaching callBack.
     */
    public void ways(String sn,final MyCallBack<BaseBean<PayWayBean>> callBack){
        view.Http(api.ways(sn)
                        .map(s -> GsonUtils.fromJson(s, PayWayBean.class))
                , new Subscriber<BaseBean<PayWayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<PayWayBean> o) {
                        callBack.callback(o);
                    }
                });
    }

    /**
     * wayKey and payFlow go to api.payAction unchanged. The reply is parsed as PayKeyBean and
     * delivered the same way as in ways.
     */
    public void payAction(String sn,String wayKey,String payFlow,final MyCallBack<BaseBean<PayKeyBean>> callBack){
        view.Http(api.payAction(sn,wayKey,payFlow)
                        .map(s -> GsonUtils.fromJson(s, PayKeyBean.class))
                , new Subscriber<BaseBean<PayKeyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<PayKeyBean> o) {
                        callBack.callback(o);
                    }
                });
    }
}
