/*
 * Loads the category bar data through the inherited api and parses each raw response string with
 * GsonUtils into a BaseBean of CategoryBean. The request runs through the fragment's Http helper,
 * and the parsed result goes to the caller's callback only when its code is "0".
 */
package com.evsavik.matrobbc.module.categories.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.categories.bean.CategoryBean;
import com.evsavik.matrobbc.module.categories.fragment.CategoriesFragment;

import rx.Subscriber;

public class CategoryPresenter extends BasePresenter {
    private CategoriesFragment view;

    public CategoryPresenter(CategoriesFragment view) {
        this.view = view;
    }

    public void queryMobCateBar(final MyCallBack<BaseBean<CategoryBean>> myCallBack) {
        view.Http(api.queryMobCateBar().map(s -> {
            return GsonUtils.fromJson(s, CategoryBean.class);
        }), new Subscriber<BaseBean<CategoryBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<CategoryBean> baseBean) {
                // A response whose code is anything but "0" is dropped here, and myCallBack is not
                // called for it.
                if (baseBean.getCode().equals("0")) {
                    myCallBack.callback(baseBean);
                }
            }
        });
    }
}
