/*
 * Runs two password-reset requests for UpdatePwdActivity. One sends a verification code to a phone
 * number; the other sets a new password with that code. Both go through the activity's Http helper
 * and parse the JSON reply as BaseBean with GsonUtils.
 */
package com.evsavik.matrobbc.module.mine.settings.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.settings.activity.UpdatePwdActivity;

import rx.Subscriber;

public class UpdatePwdPresenter extends BasePresenter {
    private UpdatePwdActivity view;

    public UpdatePwdPresenter(UpdatePwdActivity view) {
        this.view = view;
    }

    public void getMsgCode(String phone, final MyCallBack<BaseBean> myCallBack) {

        view.Http(api.getValidateCode(phone)
                        .map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed here: the callback never runs and no toast appears.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Every parsed reply is forwarded whatever its code, so the caller must
                        // check for success itself.
                        myCallBack.callback(baseBean);

                    }
                });
    }

    public void findPsw(String newPhone, String password, String code, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.findPsw(newPhone, password, code)
                        .map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBeanBaseBean) {
                        // Only code "0" reaches the callback; any other code shows the server
                        // message as a toast instead.
                        if (baseBeanBaseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBeanBaseBean);
                        } else {
                            view.showToast(baseBeanBaseBean.getMessage().toString());
                        }

                    }
                });
    }
}
