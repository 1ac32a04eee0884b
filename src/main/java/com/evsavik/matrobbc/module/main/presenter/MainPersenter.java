/*
 * Requests version information through api.verupgrade, parses the returned JSON string into a
 * VersionBean and hands it to the caller's MyCallBack. The parsing stream and a Subscriber go
 * together to the bound MainActivity's Http method, which runs the subscription. The subscriber
 * then sends each parsed bean to callback or failed, depending on its code.
 */
package com.evsavik.matrobbc.module.main.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.main.bean.VersionBean;

import rx.Subscriber;
import rx.functions.Func1;

public class MainPersenter extends BasePresenter {

    private MainActivity view;

    /**
     * Keeps the activity so verupgrade can pass its request to that activity's Http method.
     */
    public MainPersenter(MainActivity view) {
        this.view = view;
    }

    public void verupgrade(String type, String appver, MyCallBack<VersionBean> myCallBack) {

        view.Http(api.verupgrade(type, appver)
                .map(new Func1<String, VersionBean>() {
                    @Override
                    public VersionBean call(String s) {
                        // The map step turns the raw response string into a VersionBean before the
                        // subscriber sees it, so onNext receives the parsed bean and never the
                        // JSON text.
                        return (VersionBean) GsonUtils.parseJson(s, VersionBean.class);
                    }
                }), new Subscriber<VersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VersionBean bean) {
                // Only the exact string "0" counts as success. Any other code, for example "1",
                // passes the same bean to failed, so the caller can still read its fields.
                if(bean.getCode().equals("0")){
                    myCallBack.callback(bean);
                }else {
                    myCallBack.failed(bean);
                }
            }
        });
    }
}
