/*
 * Posts a new goods comment and loads one existing comment by id. Each request maps the api's raw
 * JSON string into a BaseBean and hands the stream plus a subscriber to the activity's Http
 * method. The two differ in how they report: addgoodscomment passes every parsed response to the
 * callback whatever its code, while getComment calls back only for code "0", and neither
 * subscriber calls failed.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.evaluation.activity.EvaluationActivity;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentBean;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentResult;

import rx.Subscriber;
import rx.functions.Func1;

public class EvaluationPresenter extends BasePresenter {

    private EvaluationActivity view;

    public EvaluationPresenter(EvaluationActivity view) {
        this.view = view;
    }

    /**
     * The four strings are forwarded unchanged to the api; score is a string here, so any numeric
     * formatting is left to the caller.
     */
    public void addgoodscomment(String orderGoodsId, String addreisAnnossName, String content, String score,
                                final MyCallBack<BaseBean<CommentResult>> myCallBack) {
        Subscriber<BaseBean<CommentResult>> subscriber=new Subscriber<BaseBean<CommentResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<CommentResult> baseBean) {
                // The code is not checked here, so the caller must inspect it to tell an accepted
                // comment from a rejected one.
                myCallBack.callback(baseBean);
            }
        };
        view.Http(api.addgoodscomment(orderGoodsId, addreisAnnossName, content, score).map(new Func1<String, BaseBean<CommentResult>>() {
            @Override
            public BaseBean<CommentResult> call(String s) {
                return GsonUtils.fromJson(s, CommentResult.class);
            }
        }),subscriber);
    }


    public void getComment(String commentId, final MyCallBack<BaseBean<CommentBean>> myCallBack) {
        Subscriber<BaseBean<CommentBean>> subscriber=new Subscriber<BaseBean<CommentBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<CommentBean> baseBean) {
                // Responses with any other code, like stream errors, reach neither callback nor
                // failed.
                if (baseBean.getCode().equals("0")) {
                    myCallBack.callback(baseBean);
                }
            }
        };
        view.Http(api.getComment(commentId).map(new Func1<String, BaseBean<CommentBean>>() {
            @Override
            public BaseBean<CommentBean> call(String s) {
                return GsonUtils.fromJson(s, CommentBean.class);
            }
        }),subscriber);
    }

}
