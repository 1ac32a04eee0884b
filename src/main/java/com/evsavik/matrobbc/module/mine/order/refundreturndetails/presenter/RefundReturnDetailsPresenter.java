/*
 * Loads a back order's details, submits a shipper and tracking number for it, confirms a balance,
 * and fetches support info for a store. Each method maps the api response string through GsonUtils
 * and forwards the parsed object to the given callback from onNext; onCompleted and onError are
 * empty. The first three wrap their results in BaseBean via fromJson. getZhichiInfo instead uses
 * parseJson and casts to ZhichiBean, so its callback gets no BaseBean wrapper. All requests run
 * through the Http method of the RefundReturnDetailsActivity given at construction.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.ConfirmBalanceBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.ExpressBean;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.bean.RefundReturnDetailBean;

import rx.Subscriber;

public class RefundReturnDetailsPresenter extends BasePresenter {
    /**
     * Set once in the constructor and never reassigned.
     */
    private RefundReturnDetailsActivity view;

    public RefundReturnDetailsPresenter(RefundReturnDetailsActivity view) {
        this.view = view;
    }


    public void backOrderDetail(String backOrderId,final MyCallBack<BaseBean<RefundReturnDetailBean>> myCallBack){
        view.Http(api.backOrderDetail(backOrderId)
                        .map(s -> GsonUtils.fromJson(s, RefundReturnDetailBean.class))
                , new Subscriber<BaseBean<RefundReturnDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<RefundReturnDetailBean> o) {
                        myCallBack.callback(o);
                    }
                });


    }
    /**
     * The arguments pass to api.addExpressInfo in the order shipper, trackingNo, backOrderId. All
     * three are Strings, so swapping them at a call site still compiles but sends the wrong
     * values.
     */
    public void addExpressInfo(String shipper,String trackingNo,String backOrderId,final MyCallBack<BaseBean<ExpressBean>> myCallBack){
        view.Http(api.addExpressInfo(shipper,trackingNo,backOrderId)
                        .map(s -> GsonUtils.fromJson(s, ExpressBean.class))
                , new Subscriber<BaseBean<ExpressBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<ExpressBean> o) {
                        myCallBack.callback(o);
                    }
                });
    }
    /**
     * The callback gets a BaseBean wrapping a ConfirmBalanceBean, which carries mainSn and needPay
     * for the caller.
     */
    public void confirmBalance(String backOrderId,final MyCallBack<BaseBean<ConfirmBalanceBean>> myCallBack){
        view.Http(api.confirmBalance(backOrderId)
                        .map(s -> GsonUtils.fromJson(s, ConfirmBalanceBean.class))
                , new Subscriber<BaseBean<ConfirmBalanceBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<ConfirmBalanceBean> o) {
                        myCallBack.callback(o);
                    }
                });
    }

    /**
     * The parseJson result is cast to ZhichiBean inside map. If the cast fails, RxJava passes the
     * exception to the empty onError, so myCallBack is not called.
     */
    public void getZhichiInfo(String storeId,final MyCallBack<ZhichiBean> myCallBack){
        view.Http(api.getZhichiInfo(storeId)
                        .map(s -> (ZhichiBean) GsonUtils.parseJson(s, ZhichiBean.class))
                , new Subscriber<ZhichiBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ZhichiBean o) {
                        myCallBack.callback(o);
                    }
                });
    }
}
