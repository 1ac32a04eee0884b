/*
 * Fetches pages of recharge records and a store's consultation info, mapping each String reply
 * through GsonUtils and handing it with a Subscriber to the activity's Http method. Both outcomes
 * reach the caller: onNext calls callback and onError calls failed(null).
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeRecordActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRecordBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值记录列表 p
 */

public class RechargeRecordPresenter extends BasePresenter {

    //v 接收View的传入
    RechargeRecordActivity view;


    //p 实例化时 传入view
    public RechargeRecordPresenter(RechargeRecordActivity context) {
        this.view = context;
    }

    //v 查看充值订单列表
    public void findPreChargeRecord(String storeId, String pageNo, String pageSize, final MyCallBack<BaseBean<RechargeRecordBean>> myCallBack) {

        // pageNo and pageSize are strings passed on unchanged; working out the next page number is
        // left to the caller.
        view.Http(
                api.findPreChargeRecord(storeId, pageNo, pageSize).map(new Func1<String, BaseBean<RechargeRecordBean>>() {
                    @Override
                    public BaseBean<RechargeRecordBean> call(String s) {
                        // A parse exception thrown here is delivered to onError, so it also ends
                        // in failed(null).
                        BaseBean<RechargeRecordBean> bankName = GsonUtils.fromJson(s, RechargeRecordBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeRecordBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed page load is reported through failed with no response body.
                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeRecordBean> map) {
                        myCallBack.callback(map);

                    }

                });
    }



    //v 查看智齿咨询信息
    public void getZhichiInfo(String storeId,final MyCallBack<ZhichiBean> myCallBack) {
        view.Http(
                api.getZhichiInfo(storeId).map(new Func1<String, ZhichiBean>() {
                    @Override
                    public ZhichiBean call(String s) {
                        // parseJson gives a bare ZhichiBean rather than a BaseBean, unlike the
                        // list call above.
                        ZhichiBean bankName = GsonUtils.parseJson(s, ZhichiBean.class);
                        return bankName;
                    }
                }), new Subscriber<ZhichiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }

}
