/*
 * Sends the order-commit and re-settle requests for the order payment screen through the shared
 * api, turning each raw JSON reply into a typed BaseBean with GsonUtils. Each request is handed to
 * the owning OderPayActivity's Http method to subscribe, and the result reaches the caller through
 * a MyCallBack. oderCommit splits replies by their code into callback or failed, while
 * balanceAgain always uses callback. The presenter keeps a reference to its activity, set once in
 * the constructor.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.BalanceAgainBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayBean;
import com.evsavik.matrobbc.utils.Mylog;

import rx.Observable;
import rx.Subscriber;

public class OderPayPresenter extends BasePresenter {
    private static final String TAG ="OderPayPresenter" ;
    private OderPayActivity activity;

    public OderPayPresenter( OderPayActivity activity) {
        this.activity = activity;
    }

    public void oderCommit(String receiverPhone, String receiverName,
                           String address,
                           String productIds,
                           String cartIds,
                           String couponIds,
                           String invoiceType,
                           String invoiceTitle,
                           String invoiceTaxNo,
                           String customerRemark,
                           String cashCoupons,
                           String exchangeCoupons,
                           String appreCoupons,
                           String capitalCoupons,
                           final MyCallBack<BaseBean<PayBean>> callBack){
        // Arguments are passed to the api positionally, so their order here must match
        // api.oderCommit; map parses the reply string into BaseBean<PayBean> before the subscriber
        // sees it.
        Observable<BaseBean<PayBean>> ob = api.oderCommit(receiverPhone, receiverName, address, productIds, cartIds, couponIds, invoiceType, invoiceTitle, invoiceTaxNo, customerRemark, cashCoupons, exchangeCoupons, appreCoupons, capitalCoupons).map(jsonStr -> GsonUtils.fromJson(jsonStr, PayBean.class));
        // The activity's Http method runs the observable with this subscriber, so the callbacks
        // below fire only through it.
        activity.Http(ob, new Subscriber<BaseBean<PayBean>>() {
            @Override
            public void onCompleted() {
                // Completion is only logged; results reach the caller solely through onNext.
                Mylog.printf(TAG, "%s","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<PayBean> obj) {
                // A code of "0" counts as success and goes to callback; any other code, such as
                // "1", goes to failed with the same parsed object so the caller can read its
                // message.
                if (obj.getCode().equals("0")){
                    callBack.callback(obj);
                }else {
                    callBack.failed(obj);
                }
            }
        });
    }

    public void balanceAgain(String productIds,
                             String exchangeCoupons,
                             String cashCoupons,
                             String couponIds,
                             String canUseCouponAppreAmount,
                             String canUseCouponCapitalAmount,
                             final MyCallBack<BaseBean<BalanceAgainBean>> callBack){
        // Same pattern as oderCommit: positional arguments must match api.balanceAgain and the
        // reply is parsed into BaseBean<BalanceAgainBean>.
        Observable<BaseBean<BalanceAgainBean>> ob = api.balanceAgain(productIds, exchangeCoupons, cashCoupons, couponIds, canUseCouponAppreAmount, canUseCouponCapitalAmount).map(jsonStr -> GsonUtils.fromJson(jsonStr, BalanceAgainBean.class));
        activity.Http(ob, new Subscriber<BaseBean<BalanceAgainBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<BalanceAgainBean> obj) {
                // Every reply, whatever its code, goes to callback, so the caller has to check the
                // code itself.
                callBack.callback(obj);
            }
        });
    }
}
