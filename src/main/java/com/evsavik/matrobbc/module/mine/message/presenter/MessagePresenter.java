/*
 * Loads a page of notices and marks notices as read. Each method maps the api call's raw string
 * response to a bean with GsonUtils. It then hands the observable and an RxJava Subscriber to the
 * activity's Http method. Results come back through the caller's MyCallBack.
 */
package com.evsavik.matrobbc.module.mine.message.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.message.activity.MessageActivity;
import com.evsavik.matrobbc.module.mine.message.bean.MessageBean;

import rx.Observable;
import rx.Subscriber;

public class MessagePresenter extends BasePresenter {
    private MessageActivity view;

    public MessagePresenter(MessageActivity view) {
        super();
        this.view = view;
    }

    public void qryordernotice(String currentPage, String pageSize, MyCallBack<BaseBean<MessageBean>> myCallBack) {
        // The bean is typed as BaseBean<MessageBean>, so the callback receives the whole envelope
        // and must check the code and data itself.
        Observable<BaseBean<MessageBean>> observable = api.messageList(currentPage,pageSize).map(s -> GsonUtils.fromJson(s, MessageBean.class));
        view.Http(observable, new Subscriber<BaseBean<MessageBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed list request switches the activity's load service to the timeout screen
                // instead of calling back, so myCallBack is never told about the error.
                view.getmBaseLoadService().showCallback(TimeoutCallback.class);
            }

            @Override
            public void onNext(BaseBean<MessageBean> loginBean) {
                myCallBack.callback(loginBean);
            }
        });
    }

    public void readnotice(String currentPage, MyCallBack<BaseBean> myCallBack) {
        // The currentPage argument is passed to api.readnotice as it stands; only the envelope is
        // parsed, because just the code matters here.
        Observable<BaseBean> observable = api.readnotice(currentPage).map(s -> GsonUtils.fromJson(s, BaseBean.class));
        view.Http(observable, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean loginBean) {
                // Only a response whose code is "0" reaches the callback. Other codes and errors
                // are dropped without any feedback.
                if(loginBean.getCode().equals("0")) {
                    myCallBack.callback(loginBean);
                }
            }
        });
    }
}
