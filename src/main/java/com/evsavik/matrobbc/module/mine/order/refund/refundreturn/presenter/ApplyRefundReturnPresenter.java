/*
 * Sends the two requests of the refund and return screen through the activity's Http helper and
 * hands each parsed reply to the caller's callback. Each request maps the raw response string to a
 * bean with GsonUtils before the subscriber sees it, so callbacks receive typed objects. The
 * subscribers do nothing in onCompleted and onError, so a callback runs only when a reply is
 * delivered through onNext.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.activity.ApplyRefundReturnActivity;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.ApplyRefundReturnBean;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.BackOrderAddBean;

import okhttp3.RequestBody;

import rx.Subscriber;

public class ApplyRefundReturnPresenter extends BasePresenter {
    /**
     * Supplies the Http helper that subscribes each request; it is held for the presenter's whole
     * lifetime.
     */
    private ApplyRefundReturnActivity view;

    public ApplyRefundReturnPresenter(ApplyRefundReturnActivity view) {

        this.view = view;
    }
    public void addInfo(String id, String action, final MyCallBack< BaseBean<ApplyRefundReturnBean>> callBack){
        // The Gson mapping runs inside the stream, so a reply that cannot be parsed becomes an
        // error that reaches the empty onError, and callBack is not called.
        view.Http(api.addInfo(id,action).map(s -> GsonUtils.fromJson(s,ApplyRefundReturnBean.class)), new Subscriber<BaseBean<ApplyRefundReturnBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<ApplyRefundReturnBean> obj) {
                callBack.callback(obj);
            }
        });
    }
    /**
     * The caller builds the request body; the callback receives the parsed bean, whose
     * getBackOrderId returns the id from the reply.
     */
    public void backOrderAdd(RequestBody r , final MyCallBack<BaseBean<BackOrderAddBean>>myCallBack) {
        view.Http(api.backOrderAdd(r).map(s -> GsonUtils.fromJson(s, BackOrderAddBean.class)), new Subscriber<BaseBean<BackOrderAddBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<BackOrderAddBean> bean) {
                myCallBack.callback(bean);
            }
        });


    }

}
