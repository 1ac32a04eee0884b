/*
 * Submits a return's courier company and tracking number for a back order, and reports the outcome
 * with QMUI tips on the held activity. The presenter is built from a BaseActivity, a pop-up window
 * and a container view. The activity both runs the request through Http and hosts the tips.
 */
package com.evsavik.matrobbc.module.mine.order.presenter;

import android.view.View;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.popupwindow.ExpressPopUpWindow;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import rx.Observable;
import rx.Subscriber;

public class ExpressSetPresenter extends BasePresenter {
    private static final String TAG="ExpressSetPresenter";
    /**
     * View that the success and failure tips are shown against.
     */
    private View container;
    private ExpressPopUpWindow popUpWindow;
    /**
     * Activity that runs the request and shows the tips.
     */
    private BaseActivity activity;

    public ExpressSetPresenter(BaseActivity activity, ExpressPopUpWindow popUpWindow, View container) {
        this.activity=activity;
        this.popUpWindow=popUpWindow;
        this.container=container;
    }

    public void commitExpressInfo(String expressCompany, String expressNo, String backOrderId, MyCallBack<BaseBean> myCallBack) {
        Subscriber<BaseBean> subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG,"%s","onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                // A failed request logs the error and shows a fail tip through
                // showTipsWithoutDimiss. The callback is not called.
                Mylog.printf(TAG,"%s","onError");
                QmuiUtils.Tips.showTipsWithoutDimiss(activity, QMUITipDialog.Builder.ICON_TYPE_FAIL,"错误！");
            }

            @Override
            public void onNext(BaseBean s) {
                Mylog.printf(TAG,"%s","onNext");

                // Code "0" shows a success tip for 1500 ms and then calls back. Any other code
                // shows the server's message as a 1500 ms fail tip and skips the callback.
                if(s.getCode().equals("0")){
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"提交成功", container, 1500L);
                    myCallBack.callback(s);
                }else{
                    Mylog.printf(TAG,"%s","onNext error");
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_FAIL,s.getMessage(), container, 1500L);

                }
            }
        };
        Observable<BaseBean> observable = api.commitExpressInfo(expressCompany, expressNo, backOrderId).map(s -> GsonUtils.fromJson(s, BaseBean.class));
        activity.Http(observable,subscriber);
    }
}
