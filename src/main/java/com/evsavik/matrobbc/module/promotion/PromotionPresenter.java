/*
 * Fetches a promotion page for PromotionActivity: it requests the page by id, parses the JSON
 * reply into PromotionBean, and runs the request through the activity's Http method. The result
 * comes back through the given MyCallBack.
 */
package com.evsavik.matrobbc.module.promotion;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;

import rx.Subscriber;

class PromotionPresenter extends BasePresenter {

    private PromotionActivity view;

    public PromotionPresenter(PromotionActivity view) {
        this.view = view;
    }

    public void promotionPage(String promotionId, final MyCallBack<BaseBean<PromotionBean>> myCallBack) {
        // The raw response string is parsed inside map, so a parse exception reaches onError
        // rather than onNext.
        view.Http(api
                        .promotionPage(promotionId)
                        .map(s -> {
                                    return GsonUtils.fromJson(s, PromotionBean.class);
                                }
                        ), new Subscriber<BaseBean<PromotionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the caller as failed(null), so the callback gets no detail
                        // about the cause.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<PromotionBean> bean) {
                        // Only onNext reaches the callback; an error calls failed instead.
                        myCallBack.callback(bean);
                    }
                }
        );
    }
}
