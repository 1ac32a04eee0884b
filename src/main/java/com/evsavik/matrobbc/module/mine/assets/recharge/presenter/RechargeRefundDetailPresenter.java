/*
 * Backs the refund detail screen with three requests: the detail by order number, the consultation
 * info by store, and cancelling a refund by its back-order number. Each maps the String reply
 * through GsonUtils and hands it with a Subscriber to the activity's Http method. Success goes to
 * the caller's callback and failure, including a parse error thrown in map, to failed(null).
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeRefundDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundDetailBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值退款详情 p
 */

public class RechargeRefundDetailPresenter extends BasePresenter {

    //v 接收View的传入
    RechargeRefundDetailActivity view;


    //p 实例化时 传入view
    public RechargeRefundDetailPresenter(RechargeRefundDetailActivity context) {
        this.view = context;
    }

    //v 查询店铺退款确认单信息
    public void findRefundDetail(String orderSn, final MyCallBack<BaseBean<RechargeRefundDetailBean>> myCallBack) {

        // orderSn picks the refund order; the reply is wrapped as
        // BaseBean<RechargeRefundDetailBean>.
        view.Http(
                 api.findRefundDetail(orderSn).map(new Func1<String, BaseBean<RechargeRefundDetailBean>>() {
                    @Override
                    public BaseBean<RechargeRefundDetailBean> call(String s) {
                        BaseBean<RechargeRefundDetailBean> bankName = GsonUtils.fromJson(s, RechargeRefundDetailBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeRefundDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure reaches myCallBack through failed, with no response.
                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeRefundDetailBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }

    //v 查看智齿咨询信息
    public void getZhichiInfo(String storeId,final MyCallBack<ZhichiBean> myCallBack) {
        view.Http(
                api.getZhichiInfo(storeId).map(new Func1<String, ZhichiBean>() {
                    @Override
                    public ZhichiBean call(String s) {
                        ZhichiBean bankName = GsonUtils.parseJson(s, ZhichiBean.class);
                        return bankName;
                    }
                }), new Subscriber<ZhichiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the consultation request are reported here, unlike in the
                        // presenters whose onError is empty.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }
    //v 取消退款
    public void cancelRefund(String backOrderSn, final MyCallBack<BaseBean> myCallBack) {

        // backOrderSn is a separate argument from findRefundDetail's orderSn; this presenter does
        // not relate the two.
        view.Http(
                api.cancelRefund(backOrderSn).map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String s) {
                        // BaseBean.class is given as the payload type and the result is kept as a
                        // raw BaseBean, so the caller gets no typed data from a cancel.
                        BaseBean bankName = GsonUtils.fromJson(s, BaseBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed cancel calls failed with no response.
                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean map) {
                        myCallBack.callback(map);

                    }

                });
    }

}
