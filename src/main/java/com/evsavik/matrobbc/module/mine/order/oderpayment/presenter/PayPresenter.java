/*
 * Loads the available payment methods for an order serial number and sends the chosen payment
 * action, using the shared api and the owning PayActivity's Http method to run each request. Each
 * raw JSON reply is parsed by GsonUtils into a typed BaseBean and handed unchanged to the caller's
 * MyCallBack through callback. Completion is only logged, so results reach the caller only through
 * onNext.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.PayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean;
import com.evsavik.matrobbc.utils.Mylog;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class PayPresenter extends BasePresenter {
    private PayActivity activity;
    private static final String TAG ="PayPresenter" ;
    private String KEY_APPID = "appid";
    private String KEY_NONCESTR = "noncestr";
    private String KEY_PARTNERID = "partnerid";
    private String KEY_PREPAYID = "prepayid";
    private String KEY_SIGN = "sign";
    private String KEY_TIMESTAMP = "timestamp";
    /**
     * Created once per presenter; nothing in the methods below reads or writes it.
     */
    private HashMap<String,String> valueHashmap = new HashMap<>();


    public PayPresenter(PayActivity activity) {
        this.activity = activity;
    }


    public void ways(String sn,final MyCallBack<BaseBean<PayWayBean>> callBack){
        // sn identifies the order whose payment methods are requested; the reply string is parsed
        // into BaseBean<PayWayBean>.
        Observable<BaseBean<PayWayBean>> ob = api.ways(sn).map(jsonStr -> GsonUtils.fromJson(jsonStr, PayWayBean.class));
        activity.Http(ob, new Subscriber<BaseBean<PayWayBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<PayWayBean> obj) {
                // The reply goes to callback regardless of its code, so the caller decides how to
                // treat a failure code.
                callBack.callback(obj);
            }
        });

    }


    public void payAction(String sn, String payKey, String code, final MyCallBack< BaseBean< PayKeyBean >> callBack){
        // Sends the order serial number, the chosen pay key and code in that order, and parses the
        // reply into BaseBean<PayKeyBean> carrying amount, main serial number and key.
        Observable<BaseBean<PayKeyBean>> ob = api.payAction(sn, payKey, code).map(jsonStr -> GsonUtils.fromJson(jsonStr, PayKeyBean.class));
        activity.Http(ob, new Subscriber<BaseBean<PayKeyBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<PayKeyBean> obj) {
                // As in ways, every parsed reply goes to callback, leaving the code check to the
                // caller.
                callBack.callback(obj);
            }
        });
    }

}
