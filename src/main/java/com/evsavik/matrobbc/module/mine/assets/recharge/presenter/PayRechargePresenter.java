/*
 * Wraps five calls of the recharge payment screen in one pattern: an api request whose String
 * reply is mapped through GsonUtils into a bean, then handed with a Subscriber to the activity's
 * Http method. onNext gives the bean to the caller's MyCallBack, onError calls failed(null), and
 * onCompleted does nothing. parseJson yields the bean itself, while fromJson(s, X.class) yields a
 * BaseBean<X> wrapper, which is why the result types differ between methods. The only state kept
 * is the activity in view.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.PayRechargeActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.PayBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.PayWayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值订单支付 p
 */

public class PayRechargePresenter extends BasePresenter {

    //v 接收View的传入
    PayRechargeActivity view;


    //p 实例化时 传入view
    public PayRechargePresenter(PayRechargeActivity context) {
        // Kept for its Http method, which every request here goes through.
        this.view = context;
    }

    /**
     * 查询充值支付方式
     */

    public void findPreChargePayWay(String terminalType, final MyCallBack<PayWayBean> myCallBack) {

        // The result is a bare PayWayBean from parseJson, not wrapped in BaseBean as in
        // payPreCharge and ways.
        view.Http(
                api.findPreChargePayWay( terminalType).map(new Func1<String, PayWayBean>() {
                    @Override
                    public PayWayBean call(String s) {
                        PayWayBean bankName = GsonUtils.parseJson(s, PayWayBean.class);
                        return bankName;
                    }
                }), new Subscriber<PayWayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures reach the caller through failed, with no response.
                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(PayWayBean map) {
                        myCallBack.callback(map);

                    }

                });
    }



    //v 支付
    public void payPreCharge(String sn,String payWay,final MyCallBack<BaseBean<PayBean>> myCallBack) {
        // sn and payWay go to the api unchanged; the reply becomes a BaseBean<PayBean>.
        view.Http(
                api.payPreCharge(sn,payWay).map(new Func1<String, BaseBean<PayBean>>() {
                    @Override
                    public BaseBean<PayBean> call(String s) {
                        BaseBean<PayBean> bankName = GsonUtils.fromJson(s, PayBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<PayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an exception thrown by fromJson inside map also ends here, so
                        // a malformed body reaches the caller as failed(null), just like a network
                        // error.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<PayBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }

    //v 查看智齿咨询信息
    public void getZhichiInfo(String storeId,final MyCallBack<ZhichiBean> myCallBack) {
        // Failures of this consultation request are reported through failed(null), as with the
        // payment calls.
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
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }
    /**
     * Uses the order-payment PayWayBean, written out in full because the recharge PayWayBean
     * imported above has the same simple name.
     */
    public void ways(String sn, final MyCallBack<BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean>> callBack) {

        view.Http(
                api.ways(sn).map(new Func1<String, BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean>>() {
                    @Override
                    public BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean> call(String it) {
                        return GsonUtils.fromJson(it, com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean.class);
                    }
                }), new Subscriber<BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both a request failure and a parse error thrown in map arrive here.
                        callBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean> obj) {
                        callBack.callback(obj);
                    }
                });


    }

    /**
     * sn, payKey and code go to api.payAction as given; the reply becomes a BaseBean<PayKeyBean>.
     */
    public void payAction(String sn, String payKey, String code, final MyCallBack<BaseBean<PayKeyBean>> callBack) {

        view.Http(
                api.payAction( sn,payKey, code).map(new Func1<String, BaseBean<PayKeyBean>>() {
                    @Override
                    public BaseBean<PayKeyBean> call(String it) {
                        return GsonUtils.fromJson(it, PayKeyBean.class);
                    }
                }), new Subscriber<BaseBean<PayKeyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<PayKeyBean> obj) {
                        callBack.callback(obj);
                    }
                });


    }

}
