/*
 * Drives a store's refund application in three steps: load the refundable orders for a date, check
 * the amounts to be deducted for the chosen orders, then confirm with a reason. Each step maps the
 * String reply through GsonUtils and hands it with a Subscriber to the activity's Http method.
 * Success calls the caller's callback, and any failure calls failed(null). No state is kept
 * between steps, so the activity supplies the date, order numbers and store id to each call
 * itself.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeRefundActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundApplyBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRefundBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 申请退款 p
 */

public class RechargeRefundPresenter extends BasePresenter {

    //v 接收View的传入
    RechargeRefundActivity view;


    //p 实例化时 传入view
    public RechargeRefundPresenter(RechargeRefundActivity context) {
        this.view = context;
    }

    //v 查询店铺申请退款订单信息
    public void findPreChargeApplyRefundPage(String storeId,String queryDate, final MyCallBack<BaseBean<RechargeRefundBean>> myCallBack) {

        // storeId and queryDate are passed unchanged; the reply becomes a
        // BaseBean<RechargeRefundBean>.
        view.Http(
                 api.findPreChargeApplyRefundPage(storeId,queryDate).map(new Func1<String, BaseBean<RechargeRefundBean>>() {
                    @Override
                    public BaseBean<RechargeRefundBean> call(String s) {
                        BaseBean<RechargeRefundBean> bankName = GsonUtils.fromJson(s, RechargeRefundBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeRefundBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeRefundBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }

    //v 进入申请退款确认页 查询扣减充赠金额
    public void checkApplyRefund(String applyRefundDate,String preChargeOrderSns,String storeId, final MyCallBack<BaseBean<RechargeRefundApplyBean>> myCallBack) {

        // The argument order differs from findPreChargeApplyRefundPage: the date and the order
        // numbers come before storeId, and all the chosen orders travel in the single
        // preChargeOrderSns string.
        view.Http(
                 api.checkApplyRefund(applyRefundDate,preChargeOrderSns,storeId).map(new Func1<String, BaseBean<RechargeRefundApplyBean>>() {
                    @Override
                    public BaseBean<RechargeRefundApplyBean> call(String s) {
                        // Parse failures inside map go to onError, which calls failed, so
                        // callback is not called on a bad response.
                        BaseBean<RechargeRefundApplyBean> bankName = GsonUtils.fromJson(s, RechargeRefundApplyBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeRefundApplyBean>>() {
                    @Override
                    public void onCompleted() {
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeRefundApplyBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }

    //v 最后一步 申请退款确认
    public void applyRefundConfirm(String applyRefundDate,String preChargeOrderSns,String storeId,String reason, final MyCallBack<BaseBean> myCallBack) {

        // Takes the three values of checkApplyRefund, in the same order, plus reason; nothing here
        // checks that they match those used in the check step.
        view.Http(
                 api.applyRefundConfirm(applyRefundDate,preChargeOrderSns,storeId,reason).map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String s) {
                        // Parsed with BaseBean itself as the payload type, so no typed result is
                        // returned.
                        BaseBean bankName = GsonUtils.fromJson(s, BaseBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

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
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }
}
