/*
 * Loads one page of browse history through the api, parsing the JSON string into a BaseBean of
 * HistoryListBean, and passes it to the caller's callback only when its code is "0". The request
 * and its Subscriber are handed to the activity's Http method. Any stream error switches the
 * activity's load service to the timeout page.
 */
package com.evsavik.matrobbc.module.mine.history.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.history.activity.HistoryActivity;
import com.evsavik.matrobbc.module.mine.history.bean.HistoryListBean;

import rx.Subscriber;

public class HistoryPresenter extends BasePresenter {

    private HistoryActivity view;

    public HistoryPresenter(HistoryActivity view) {
        this.view = view;
    }

    public void mybrowerecord(String pageNo, String pageSize, MyCallBack<BaseBean<HistoryListBean>> myCallBack) {
        view.Http(api.mybrowerecord(pageNo, pageSize).map(json -> GsonUtils.fromJson(json, HistoryListBean.class)),
                new Subscriber<BaseBean<HistoryListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                    }

                    @Override
                    public void onNext(BaseBean<HistoryListBean> listResultBean) {
                        // Responses with any other code reach no callback, so the caller is not
                        // told about them.
                        if (listResultBean.getCode().equals("0"))
                            myCallBack.callback(listResultBean);
                    }
                });
    }
}
