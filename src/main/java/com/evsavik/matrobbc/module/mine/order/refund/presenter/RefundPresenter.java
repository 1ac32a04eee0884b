/*
 * Sends refund and return-order requests through the shared api and delivers parsed results to a
 * caller's callback. Each call maps the raw string response to a BaseBean with GsonUtils, then
 * hands the stream to the activity's Http method along with a Subscriber. That Subscriber forwards
 * each parsed value to callback and any error to failed.
 */
package com.evsavik.matrobbc.module.mine.order.refund.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.refund.activity.RefundActivity;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.ApplyRefundReturnBean;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.BackOrderAddBean;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Func1;

public class RefundPresenter extends BasePresenter{


    private static final String TAG = "PayPresenter";
    /**
     * The activity is needed both to start each request and to receive its results.
     */
    private RefundActivity activity;

    public RefundPresenter(RefundActivity activity) {
        this.activity = activity;
    }


    /**
     * 添加退款信息
     */
    public void addInfo(String sn, String type, final MyCallBack<BaseBean<ApplyRefundReturnBean>> callBack) {
    // Parsing inside map keeps the conversion in the stream, so a JSON error reaches the same
    // onError as a network error.
    activity.Http(api.addInfo(sn, type).map(new Func1<String,BaseBean<ApplyRefundReturnBean>>() {
        @Override
        public BaseBean<ApplyRefundReturnBean> call(String s) {
            // Passing only the body class gives a BaseBean that wraps an ApplyRefundReturnBean.
            return GsonUtils.fromJson(s,ApplyRefundReturnBean.class);
        }
    }), new Subscriber<BaseBean<ApplyRefundReturnBean>>() {
        // Nothing happens on completion, because the single result is already handled in onNext.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The Throwable is discarded and failed always receives null, so the caller cannot
            // tell what kind of error occurred.
            callBack.failed(null);
        }

        // callback runs only from onNext; a failed request or parse calls failed instead.
        @Override
        public void onNext(BaseBean<ApplyRefundReturnBean> applyRefundReturnBeanBaseBean) {
            callBack.callback(applyRefundReturnBeanBaseBean);
        }
    });
    }


    /**
     * 添加退货单
     */
    public void backOrderAdd( RequestBody requestBody, final MyCallBack<BaseBean<BackOrderAddBean>> myCallBack) {
        // The request body is built by the caller and sent as is, without any check here.
        activity.Http(api.backOrderAdd(requestBody).map(new Func1<String, BaseBean<BackOrderAddBean>>() {
            @Override
            public BaseBean<BackOrderAddBean> call(String s) {
                return GsonUtils.fromJson(s, BackOrderAddBean.class);
            }
        }), new Subscriber<BaseBean<BackOrderAddBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // As in addInfo, the error cause is not passed on.
                myCallBack.failed(null);
            }

            // callback runs on any parsed answer; errors reach failed instead.
            @Override
            public void onNext(BaseBean<BackOrderAddBean> backOrderAddBeanBaseBean) {
                myCallBack.callback(backOrderAddBeanBaseBean);
            }
        });
    }



}
