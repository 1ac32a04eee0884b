package com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.LineCardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.activity.ParkingFeeActivity;

import rx.Subscriber;

/**
 * Presenter for ParkingFeeActivity: the user's stores, and the cards of a store without a bound
 * card.
 */
public class ParkingFeePresenter extends BasePresenter {

    private ParkingFeeActivity view;

    public ParkingFeePresenter(ParkingFeeActivity view) {
        this.view = view;
    }

    /**
     * The callback runs only for code "0", since the screen reads the list straight away. Other
     * codes go to failed with the reply, and errors go to failed with null.
     */
    public void myStore(int pageNo, int pageSize, final MyCallBack<BaseBean<LineCardListBean>> myCallBack) {
        view.Http(api.myStore(pageNo, pageSize).map(json -> GsonUtils.fromJson(json, LineCardListBean.class)),
                new Subscriber<BaseBean<LineCardListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<LineCardListBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        } else {
                            myCallBack.failed(baseBean);
                        }
                    }
                });
    }

    /**
     * Asks for the store's cards and member info. The callback runs only for code "0".
     */
    public void showCard(String id, final MyCallBack<BaseBean<ShowCardBean>> myCallBack) {
        view.Http(api.showCard(id).map(json -> GsonUtils.fromJson(json, ShowCardBean.class)),
                new Subscriber<BaseBean<ShowCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<ShowCardBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }
}
