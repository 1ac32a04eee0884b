package com.evsavik.matrobbc.module.mine.settings.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.settings.activity.NormalUpdateActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * Saves one field of the profile (nickname, real name, ID card number or email) for
 * NormalUpdateActivity. Every parsed response goes to the callback whatever its code, so the
 * screen checks the code itself. Request errors reach no one.
 */
public class NormalUpdatePresenter extends BasePresenter {
    private NormalUpdateActivity view;

    public NormalUpdatePresenter(NormalUpdateActivity view) {
        this.view = view;
    }

    /**
     * 修改昵称
     */
    public void updateNickName(String nickName, final MyCallBack<BaseBean> myCallBack) {
        update(api.updateNickName(nickName), myCallBack);
    }

    /**
     * 修改姓名
     */
    public void updateName(String realName, final MyCallBack<BaseBean> myCallBack) {
        update(api.updateRealName(realName), myCallBack);
    }

    /**
     * 修改身份证号
     */
    public void updateIdCard(String idCard, final MyCallBack<BaseBean> myCallBack) {
        update(api.changeIdCard(idCard), myCallBack);
    }

    /**
     * 验证邮箱
     */
    public void updateEmail(String email, final MyCallBack<BaseBean> myCallBack) {
        update(api.updateEmail(email), myCallBack);
    }

    private void update(Observable<String> request, final MyCallBack<BaseBean> myCallBack) {
        view.Http(request.map(s -> GsonUtils.fromJson(s, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }
}
