/*
 * Loads one recharge record's detail and a store's consultation info, each by mapping the String
 * reply through GsonUtils and handing it with a Subscriber to the activity's Http method. Both
 * onError handlers are empty, so a failed request or a parse error leaves the caller's MyCallBack
 * uncalled.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeRecordDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRecordDetailBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值记录详情 p
 */

public class RechargeRecordDetailPresenter extends BasePresenter {

    //v 接收View的传入
    RechargeRecordDetailActivity view;


    //p 实例化时 传入view
    public RechargeRecordDetailPresenter(RechargeRecordDetailActivity context) {
        this.view = context;
    }

    //v 查询订单具体信息
    public void findPreChargeRecordDetail(String storeId,String queryDate, final MyCallBack<BaseBean<RechargeRecordDetailBean>> myCallBack) {

        // storeId and queryDate go to the api as given; the reply becomes a
        // BaseBean<RechargeRecordDetailBean>.
        view.Http(
                api.findPreChargeRecordDetail(storeId,queryDate).map(new Func1<String, BaseBean<RechargeRecordDetailBean>>() {
                    @Override
                    public BaseBean<RechargeRecordDetailBean> call(String s) {
                        BaseBean<RechargeRecordDetailBean> bankName = GsonUtils.fromJson(s, RechargeRecordDetailBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeRecordDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Empty body: any error, including one thrown by fromJson inside map, is
                    // swallowed here.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean<RechargeRecordDetailBean> map) {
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
                        // parseJson returns the bean itself, not a BaseBean wrapper.
                        ZhichiBean bankName = GsonUtils.parseJson(s, ZhichiBean.class);
                        return bankName;
                    }
                }), new Subscriber<ZhichiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ZhichiBean map) {
                        myCallBack.callback(map);

                    }

                });
    }

}
