/*
 * Serves the recharge screen with four requests, each mapping the String reply through GsonUtils
 * and handing it with a Subscriber to the activity's Http method; onNext forwards the bean to the
 * caller's MyCallBack. They differ on failure: the promotion page and the settlement only switch
 * the activity's load service to TimeoutCallback, order creation does that and also calls
 * failed(null), and getZhichiInfo ignores errors. Of the four, only createPreCharge tells its
 * caller about a failure.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeCreateBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeSettlementBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值结算 p
 */

public class RechargePresenter extends BasePresenter {

    //v 接收View的传入
    RechargeActivity view;


    //p 实例化时 传入view
    public RechargePresenter(RechargeActivity context) {
        // Held both for Http and for getmBaseLoadService, which the error handlers use.
        this.view = context;
    }

    //v 查询店铺充值优惠券活动信息
    public void findPreChargeOperationPage(String storeId, final MyCallBack<BaseBean<RechargeBean>> myCallBack) {

        // Loads the store's recharge promotion page. A failure switches the page to its
        // timeout state.
        view.Http(
                api.findPreChargeOperationPage(storeId).map(new Func1<String, BaseBean<RechargeBean>>() {
                    @Override
                    public BaseBean<RechargeBean> call(String s) {
                        BaseBean<RechargeBean> bankName = GsonUtils.fromJson(s, RechargeBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // myCallBack is never told of the failure, so the timeout view is the
                        // page's only feedback.
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeBean> map) {
                        // Reached only on success; the bean is passed on as parsed, with no check
                        // of its contents here.
                        myCallBack.callback(map);

                    }

                });
    }

    //v 查询充值优惠活动返回结算信息
    public void preChargeSettlement(String promotionId,String chargeAmount, final MyCallBack<BaseBean<RechargeSettlementBean>> myCallBack) {

        // promotionId and chargeAmount are sent as strings exactly as given; no check on the
        // amount is made in this presenter.
        view.Http(
                api.preChargeSettlement(promotionId,chargeAmount).map(new Func1<String, BaseBean<RechargeSettlementBean>>() {
                    @Override
                    public BaseBean<RechargeSettlementBean> call(String s) {
                        BaseBean<RechargeSettlementBean> bankName = GsonUtils.fromJson(s, RechargeSettlementBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeSettlementBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed settlement switches the page's load service to the timeout state;
                    // myCallBack is not called.
                    @Override
                    public void onError(Throwable e) {
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeSettlementBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }

    //v 创建充值订单
    public void createPreCharge(String promotionId,String chargeAmount, final MyCallBack<BaseBean<RechargeCreateBean>> myCallBack) {

        // Takes the same two arguments as preChargeSettlement.
        view.Http(
                api.createPreCharge(promotionId,chargeAmount).map(new Func1<String, BaseBean<RechargeCreateBean>>() {
                    @Override
                    public BaseBean<RechargeCreateBean> call(String s) {
                        BaseBean<RechargeCreateBean> bankName = GsonUtils.fromJson(s, RechargeCreateBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeCreateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The timeout view is shown first and then failed(null) is called; of this
                        // presenter's methods only this one does both.
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeCreateBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }


    //v 查看智齿咨询信息
    public void getZhichiInfo(String storeId,final MyCallBack<ZhichiBean> myCallBack) {
        // Errors are dropped: onError is empty, so neither the callback nor the timeout view
        // follows a failure.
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
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }

}
