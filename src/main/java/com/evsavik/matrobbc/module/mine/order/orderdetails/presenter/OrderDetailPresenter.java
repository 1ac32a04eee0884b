/*
 * Fetches one order's details by its sn and passes them to OrderDetailsActivity. The request from
 * api is mapped through GsonUtils, and the activity runs it via its Http method with the
 * subscriber defined here. On success the subscriber calls activity.initView; otherwise it shows a
 * fail tip anchored on the activity's container.
 */
package com.evsavik.matrobbc.module.mine.order.orderdetails.presenter;

import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.order.orderdetails.activity.OrderDetailsActivity;
import com.evsavik.matrobbc.module.mine.order.orderdetails.bean.OderDetailBean;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

import rx.Subscriber;

public class OrderDetailPresenter extends BasePresenter {

    private static final String TAG = "PayPresenter";
    private OrderDetailsActivity activity;
    private HashMap<String, String> valueHashmap = new HashMap<>();
    private OderDetailBean oderDetailBean;

    public OrderDetailPresenter(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public void oderDetail(String customerId, String sn) {
        activity.Http(api.oderDetail(sn).map(json -> GsonUtils.fromJson(json, OderDetailBean.class)),new Subscriber<BaseBean<OderDetailBean>>() {
            @Override
            public void onCompleted() {
                Mylog.printf(TAG, "%s", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Mylog.printf(TAG, "%s", "onError");
            }

            @Override
            public void onNext(BaseBean<OderDetailBean> s) {
                Mylog.printf(TAG, "%s", "onNext");
                // Code "0" is success; with any other code the server's message is shown for 1500
                // ms, and a success with no data shows a fixed fail tip instead of calling
                // initView.
                if (s.getCode().equals("0")) {
                    OderDetailBean oderDetailBean = s.getData();
                    if (oderDetailBean != null)
                        activity.initView(oderDetailBean);
                    else
                        QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_FAIL, "value is null", activity.getAct_container(), 1500);
                } else {
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_FAIL, s.getMessage(), activity.getAct_container(), 1500);
                }
            }
        });
    }

}
