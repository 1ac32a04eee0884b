package com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.activity.BindCarNumActivity;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.bean.CarNumBean;

import rx.Subscriber;

/**
 * Presenter for BindCarNumActivity and its CarNumPop: reads and saves the plates bound in one
 * store.
 */
public class BindCarNumPresenter extends BasePresenter {

    private BindCarNumActivity view;

    public BindCarNumPresenter(BindCarNumActivity view) {
        this.view = view;
    }

    /**
     * The callback runs only for code "0", since the screen reads the data straight away.
     */
    public void querycarlist(String storeId, final MyCallBack<BaseBean<CarNumBean>> myCallBack) {
        view.Http(api.querycarlist(storeId).map(json -> GsonUtils.fromJson(json, CarNumBean.class)),
                new Subscriber<BaseBean<CarNumBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CarNumBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * Saves the whole plate list of the store, comma separated ("A,C"; "" clears it). Every
     * response reaches the callback, so the caller checks the code. Errors call failed with null.
     */
    public void saveCarNos(String storeId, String allCarNos, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.saveCarNos(storeId, allCarNos).map(json -> GsonUtils.fromJson(json, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }
}
