/*
 * Loads the list of stores offered for recharge and a store's consultation info, mapping each
 * String reply through GsonUtils and handing it with a Subscriber to the activity's Http method.
 * Neither call reports failure to its MyCallBack: a failed store list switches the activity's load
 * service to TimeoutCallback, and a failed consultation request is ignored.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeStoreActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeStoreListBean;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 充值 选择店铺 p
 */

public class RechargeStorePresenter extends BasePresenter {

    //v 接收View的传入
    RechargeStoreActivity view;


    //p 实例化时 传入view
    public RechargeStorePresenter(RechargeStoreActivity context) {
        this.view = context;
    }

    //v 查询店铺充值
    public void findPreChargeStoreList( final MyCallBack<BaseBean<RechargeStoreListBean>> myCallBack) {

        // Takes no arguments; the reply becomes a BaseBean<RechargeStoreListBean>.
        view.Http(
                api.findPreChargeStoreList().map(new Func1<String, BaseBean<RechargeStoreListBean>>() {
                    @Override
                    public BaseBean<RechargeStoreListBean> call(String s) {
                        BaseBean<RechargeStoreListBean> bankName = GsonUtils.fromJson(s, RechargeStoreListBean.class);
                        return bankName;
                    }
                }), new Subscriber<BaseBean<RechargeStoreListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's callback is not called on failure, so the timeout view is
                        // the only sign of it.
                        view.getmBaseLoadService().showCallback(TimeoutCallback.class);
                    }

                    @Override
                    public void onNext(BaseBean<RechargeStoreListBean> map) {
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
                        ZhichiBean bankName = GsonUtils.parseJson(s, ZhichiBean.class);
                        return bankName;
                    }
                }), new Subscriber<ZhichiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Empty: errors, including parse errors thrown in map, are dropped without
                    // notice.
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
