/*
 * Loads one page of a card's records for the record activity. records sends the card id, the page
 * number and a fixed page size to the inherited api. It maps the JSON reply with
 * GsonUtils.fromJson into BaseBean<RecordBean> and hands it, with a subscriber, to the activity's
 * Http method.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.RecordActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.RecordBean;

import rx.Subscriber;

public class RecordPresenter extends BasePresenter {

    private RecordActivity view;

    public RecordPresenter(RecordActivity view) {
        this.view = view;
    }

    /**
     * The page size is fixed at "10", and pageNo is sent as a string. Every response reaches the
     * callback, while errors call failed with null.
     */
    public void records(String customerCardId, String pageNo, final MyCallBack<BaseBean<RecordBean>> myCallBack) {
        // For example, pageNo "2" sends (customerCardId, "2", "10"). No parameter carries the
        // size, so changing it means editing this literal.
        view.Http(api.records(customerCardId, pageNo, "10")
                        .map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, RecordBean.class)),
                new Subscriber<BaseBean<RecordBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RecordBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

}
