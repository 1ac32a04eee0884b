/*
 * Runs the refund and return list screen's requests in the same way: a Subscriber per call, the
 * raw response mapped by GsonUtils into a BaseBean, and the pair handed to the held
 * BackOrderActivity's Http. The list request passes results on only when the code is "0", and on
 * error it shows the timeout page. Buy-again and delete pass every parsed response on and do
 * nothing on error.
 */
package com.evsavik.matrobbc.module.mine.order.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.order.activity.BackOrderActivity;
import com.evsavik.matrobbc.module.mine.order.bean.BackOrderListBean;
import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;

import rx.Observable;
import rx.Subscriber;

public class BackOrderPresenter extends BasePresenter {
    /**
     * Activity that runs the requests and owns the load service used when the list fails.
     */
    private BackOrderActivity view;

    public BackOrderPresenter(BackOrderActivity view) {
        this.view = view;
    }

    /**
     * 退款退货列表
     *
     */
    public void backOrderList(String status, int pageNo, int pageSize, MyCallBack<BaseBean<BackOrderListBean>> myCallBack) {
        Subscriber<BaseBean<BackOrderListBean>> subscriber = new Subscriber<BaseBean<BackOrderListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A list error switches the page to TimeoutCallback. The callback is not called.
                view.getmBaseLoadService().showCallback(TimeoutCallback.class);

            }

            @Override
            public void onNext(BaseBean<BackOrderListBean> bean) {

                // Responses whose code is not "0" are dropped without a message, so the callback
                // only ever sees a successful list.
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                }

            }

        };
        // Status comes first here, before the page number and size, unlike orderList in
        // AllOrderPresenter.
        Observable<BaseBean<BackOrderListBean>> observable = api.backOrderList(status,pageNo,pageSize).map(s -> GsonUtils.fromJson(s, BackOrderListBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 再次购买
     *
     */
    public void buyAgain(String orderId, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // Every parsed response reaches the callback, so the caller must check the code.
                myCallBack.callback(bean);
            }
        };
        Observable<BaseBean> observable =api.buyAgain(orderId).map(s -> GsonUtils.fromJson(s, OrderListBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 删除
     *
     */
    public void backOrderDelete(String backOrderId, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // Failures with a non-"0" code still reach the callback, and a request error gives
                // no callback at all.
                myCallBack.callback(bean);
            }
        };
        Observable<BaseBean> observable =  api.backOrderDelete(backOrderId).map(s -> GsonUtils.fromJson(s, OrderListBean.class));
        view.Http(observable,subscriber);

    }

}
