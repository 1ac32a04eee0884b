/*
 * Serves the card list activity with a paged store list, a single card's data and a card's QR
 * code. Each method maps the JSON reply through GsonUtils.fromJson into a BaseBean and gives it,
 * with a subscriber, to the activity's Http method. Only myStore handles errors: it switches the
 * activity's load service to the timeout page and then calls failed(null). showCard and qrCode do
 * nothing on error. myStore and showCard pass on only replies with code "0", while qrCode passes
 * on every reply.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.LineCardActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.LineCardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.QRCodeBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;

import rx.Subscriber;

public class LineCardPresenter extends BasePresenter {

    private LineCardActivity view;

    public LineCardPresenter(LineCardActivity view) {
        this.view = view;
    }

    /**
     * pageNo and pageSize go to the api as ints, unchanged; this method adds no paging rules of
     * its own.
     */
    public void myStore(int pageNo, int pageSize, final MyCallBack<BaseBean<LineCardListBean>> myCallBack) {
        view.Http(api.myStore(pageNo, pageSize).map(json -> GsonUtils.fromJson(json, LineCardListBean.class)),
                new Subscriber<BaseBean<LineCardListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The timeout page is shown before failed runs, so the failed handler sees
                        // the timeout view already in place.
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<LineCardListBean> baseBean) {
                        // A reply with any code other than "0" calls neither callback nor failed,
                        // so the caller hears nothing back for it.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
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
                        // Same rule as myStore: a non-"0" code or an error produces no call at
                        // all.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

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
