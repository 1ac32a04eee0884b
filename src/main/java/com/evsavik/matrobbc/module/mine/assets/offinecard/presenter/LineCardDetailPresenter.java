/*
 * Loads one card's display data and its QR code for the card detail activity. Both methods map the
 * JSON reply with GsonUtils.fromJson into a BaseBean and pass it, with a subscriber, to the
 * activity's Http method. Neither method calls anything on error.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.LineCardDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.QRCodeBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;

import rx.Subscriber;

public class LineCardDetailPresenter extends BasePresenter {

    private LineCardDetailActivity view;

    public LineCardDetailPresenter(LineCardDetailActivity view) {
        this.view = view;
    }

    public void showCard(String id, final MyCallBack<BaseBean<ShowCardBean>> myCallBack) {
        view.Http(api.showCard(id).map(json -> GsonUtils.fromJson(json, ShowCardBean.class)),
                new Subscriber<BaseBean<ShowCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<ShowCardBean> baseBean) {
                        // Only code "0" reaches the callback. Any other code (for example "1") and
                        // any error end without a call, so the caller cannot tell them apart from
                        // a request still in flight.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * Unlike showCard, this passes every reply on, so the caller must check the code itself.
     */
    public void qrCode(String customerCardId, final MyCallBack<BaseBean<QRCodeBean>> myCallBack) {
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
