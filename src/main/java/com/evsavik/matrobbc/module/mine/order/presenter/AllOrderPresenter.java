/*
 * Runs the order-list screen's network calls. Each method builds an RxJava Subscriber and maps the
 * API's raw response string through GsonUtils into a BaseBean of the expected type. It then hands
 * the Observable and Subscriber to the held activity's Http method. Results reach the caller only
 * through the MyCallBack passed in, from onNext. The activity given to the constructor runs every
 * request, and for the list it also shows the timeout page.
 */
package com.evsavik.matrobbc.module.mine.order.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;
import com.evsavik.matrobbc.module.mine.order.bean.InvoiceBean;
import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayBean;

import rx.Observable;
import rx.Subscriber;

public class AllOrderPresenter extends BasePresenter {
    /**
     * Activity that runs each request through Http, and whose load service shows the timeout page
     * when the list fails.
     */
    private AllOrderActivity view;

    public AllOrderPresenter(AllOrderActivity view) {
        this.view = view;
    }

    /**
     * 获取订单列表
     *
     */
    public void orderList(int pageNo, int pageSize, String status, MyCallBack<BaseBean<OrderListBean>> myCallBack) {
        Subscriber<BaseBean<OrderListBean>> subscriber = new Subscriber<BaseBean<OrderListBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.getmBaseLoadService().showCallback(TimeoutCallback.class);

            }

            @Override
            public void onNext(BaseBean<OrderListBean> bean) {
                myCallBack.callback(bean);
            }
        };
        // GsonUtils is given OrderListBean as the data class, and the result is typed as
        // BaseBean<OrderListBean> to match the subscriber.
        Observable<BaseBean<OrderListBean>> observable =api.orderList(pageNo,pageSize,status).map(s -> GsonUtils.fromJson(s, OrderListBean.class));

        // The request is started through the activity's Http with this subscriber, the same way as
        // in every method here.
        view.Http(observable,subscriber);
    }

    /**
     * 取消订单
     *
     */
    public void cancelOrder(String mainSn, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            // On a cancel error the caller gets neither a callback nor a page change.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // Only code "0" reaches the callback; any other code is dropped here, so the
                // caller only hears about cancels the server accepted.
                if( bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                }
            }
        };
        Observable<BaseBean> observable = api.cancelOrder(mainSn).map(s -> GsonUtils.fromJson(s, BaseBean.class));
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

                // Unlike cancelOrder, every parsed response is passed on, including ones whose
                // code is not "0".
                myCallBack.callback(bean);
            }
        };
        Observable<BaseBean> observable = api.buyAgain(orderId).map(s -> GsonUtils.fromJson(s, BaseBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 确认收货
     *
     */
    public void confirmReceipt(String orderId, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
               // Every parsed response is passed on, and an error gives no callback, as in
               // buyAgain.
               myCallBack.callback(bean);
            }
        };
        Observable<BaseBean> observable = api.confirmReceipt(orderId).map(s -> GsonUtils.fromJson(s, BaseBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 删除
     *
     */
    public void oderDelete(String orderId, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // The caller receives the raw result and decides from its code whether the order
                // was deleted.
                myCallBack.callback(bean);
            }
        };
        Observable<BaseBean> observable = api.oderDelete(orderId).map(s -> GsonUtils.fromJson(s, BaseBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 获取发票详情
     *
     */
    public void invoiceDetail(String sn, MyCallBack<BaseBean<InvoiceBean>> myCallBack) {
        Subscriber<BaseBean<InvoiceBean>> subscriber = new Subscriber<BaseBean<InvoiceBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<InvoiceBean> bean) {
                myCallBack.callback(bean);
            }
        };
        // The response is parsed with InvoiceBean as the data class and typed as
        // BaseBean<InvoiceBean>.
        Observable<BaseBean<InvoiceBean>> observable = api.invoiceDetail(sn).map(s -> GsonUtils.fromJson(s, InvoiceBean.class));
        view.Http(observable,subscriber);
    }

    /**
     * 开始支付
     *
     */
    public void orderStartPay(String orderIds, MyCallBack<BaseBean<PayBean>> myCallBack) {
        Subscriber<BaseBean<PayBean>> subscriber = new Subscriber<BaseBean<PayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<PayBean> s) {
                myCallBack.callback(s);
            }
        };
        // The API method is oderStartPay, and orderIds is passed to it as one string. The parsed
        // PayBean response goes to the callback unchecked.
        Observable<BaseBean<PayBean>> observable = api.oderStartPay(orderIds).map(s -> GsonUtils.fromJson(s, PayBean.class));
        view.Http(observable,subscriber);
    }

}
