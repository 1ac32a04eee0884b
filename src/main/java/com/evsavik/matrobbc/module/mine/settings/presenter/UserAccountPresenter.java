/*
 * Backs UserAccountActivity with four requests: loading account details, changing the birth date,
 * changing the gender, and logging out. Each one goes through the activity's Http helper and turns
 * the JSON reply into a bean with GsonUtils. The load and logout calls pass every reply to the
 * callback. The two updates pass on only code "0" and show the server message as a toast
 * otherwise. Every onError is empty, so a failed request gives no callback and no message.
 */
package com.evsavik.matrobbc.module.mine.settings.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.settings.activity.UserAccountActivity;
import com.evsavik.matrobbc.module.mine.settings.bean.CostomerAccountBean;

import rx.Subscriber;

public class UserAccountPresenter extends BasePresenter {
    private UserAccountActivity view;

    public UserAccountPresenter(UserAccountActivity view) {
        this.view = view;
    }

    public void myAccount(final MyCallBack<BaseBean<CostomerAccountBean>> myCallBack) {
        view.Http(api.myAccount()
                        .map(s -> GsonUtils.fromJson(s, CostomerAccountBean.class)),
                new Subscriber<BaseBean<CostomerAccountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CostomerAccountBean> s) {
                        // No code check here: the caller gets error replies too and must inspect
                        // the code itself.
                        myCallBack.callback(s);
                    }
                });
    }

    /**
     * birth is passed to the API as given; no format is checked here.
     */
    public void updateBirth(String birth, final MyCallBack<BaseBean> callBack) {
        view.Http(api.updateBirth(birth)
                        .map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A successful update reaches the callback; a rejected one only shows its
                        // message, so the callback never learns of it.
                        if (baseBean.getCode().equals("0")) {
                            callBack.callback(baseBean);
                        } else {
                            view.showToast(baseBean.getMessage());
                        }


                    }
                });
    }

    public void changeGender(String sex, final MyCallBack<BaseBean> callBack) {
        view.Http(api.updateGender(sex)
                        .map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Same rule as updateBirth: code "0" goes to the callback, and anything
                        // else becomes a toast.
                        if (baseBean.getCode().equals("0")) {
                            callBack.callback(baseBean);
                        } else {
                            view.showToast(baseBean.getMessage());
                        }


                    }
                });
    }

    public void logout(final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.logout()
                        .map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Forwarded without a check, so the caller decides from the code whether
                        // logout succeeded.
                        myCallBack.callback(baseBean);
                    }
                });
    }

}
