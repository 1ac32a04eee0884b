/*
 * Fetches one page of gift exchange records for ExchangeRecordActivity. giftRecordList passes the
 * card id, page number and page size to the api call, parses the returned string into
 * ExchangeRecordBean with GsonUtils, and runs the stream through the activity's Http method.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ExchangeRecordBean;

import rx.Subscriber;

class ExchangeRecordPresenter extends BasePresenter {
    private ExchangeRecordActivity view;

    public ExchangeRecordPresenter(ExchangeRecordActivity view) {
        this.view = view;
    }


    public void giftRecordList(String customerCardId, String pageNum, String pageSize, final MyCallBack<ExchangeRecordBean> myCallBack) {
        view.Http(api.giftRecordList(customerCardId, pageNum, pageSize)
                        .map(s -> (ExchangeRecordBean) GsonUtils.parseJson(s, ExchangeRecordBean.class))//格式转换
                , new Subscriber<ExchangeRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Only a parsed bean reaches the caller; onError and onCompleted are empty, so
                    // a failed request calls neither callback nor failed() from here.
                    @Override
                    public void onNext(ExchangeRecordBean bean) {
                        myCallBack.callback(bean);
                    }
                });
    }


}
