/*
 * Fetches a member card's coupons and its QR code for the coupon fragment. Each method builds a
 * request from the inherited api and maps the JSON reply through GsonUtils.fromJson into a
 * BaseBean of the target type. It then passes that observable, with a subscriber, to the
 * fragment's Http method. Replies reach the caller's callback whatever their code. Because the
 * onError bodies are empty, a failed request produces no callback at all.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.MineCouponFragment;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CouponBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.QRCodeBean;

import rx.Subscriber;

public class CouponPresenter extends BasePresenter {

    private MineCouponFragment view;

    public CouponPresenter(MineCouponFragment view) {
        this.view = view;
    }

    public void coupons(String customerCardId, final MyCallBack<BaseBean<CouponBean>> myCallBack) {
        // The lambda runs once per reply string. The caller must inspect getCode itself, since a
        // non-zero code still reaches the callback.
        view.Http(api.coupons(customerCardId).map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, CouponBean.class)),
                new Subscriber<BaseBean<CouponBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CouponBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

    public void qrCode(String customerCardId, final MyCallBack<BaseBean<QRCodeBean>> myCallBack) {
        // Same flow as coupons, but the reply is parsed as a QRCodeBean.
        view.Http(api.qrCode(customerCardId).map(json -> GsonUtils.fromJson(json, QRCodeBean.class)),
                new Subscriber<BaseBean<QRCodeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<QRCodeBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

}
