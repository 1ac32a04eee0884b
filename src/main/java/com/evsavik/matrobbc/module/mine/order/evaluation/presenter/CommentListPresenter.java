/*
 * Fetches one page of comments for a goods id and reports the parsed result through a MyCallBack.
 * The api call yields a raw string, which the map step turns into a BaseBean before the stream and
 * subscriber are handed to the activity's Http method.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.evaluation.activity.CommentsListActivity;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentListBean;

import rx.Subscriber;
import rx.functions.Func1;

public class CommentListPresenter extends BasePresenter {

    /**
     * Activity whose Http method receives the request stream together with the subscriber.
     */
    private CommentsListActivity view;

    public CommentListPresenter(CommentsListActivity view) {
        this.view = view;
    }


    /**
     * pageNo, pageSize and a possibly null type go straight into the api call; no paging state is
     * kept here, so the caller tracks which page comes next.
     */
    public void comments(String goodsId,int pageNo,int pageSize,Integer type,
                         final MyCallBack<BaseBean<CommentListBean>> myCallBack) {
        Subscriber<BaseBean<CommentListBean>> subscriber=new Subscriber<BaseBean<CommentListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                myCallBack.failed(null);
            }

            // Only responses with code "0" reach the callback. Any other code goes to failed with
            // the response, and a stream error goes to failed with null.
            @Override
            public void onNext(BaseBean<CommentListBean> bean) {
                if (bean.getCode().equals("0")) {
                    myCallBack.callback(bean);
                } else {
                    myCallBack.failed(bean);
                }
            }
        };
        view.Http(api.comments( goodsId,pageNo,pageSize,type).map(new Func1<String, BaseBean<CommentListBean>>() {
            @Override
            public BaseBean<CommentListBean> call(String s) {
                // Parsing runs inside the stream, so a parse exception reaches onError and the
                // callback gets failed(null).
                return GsonUtils.fromJson(s, CommentListBean.class);
            }
        }),subscriber);
    }



}
