/*
 * Creates, binds, reads and updates member card details for the member detail activity. Every
 * method maps the JSON reply in the request chain with GsonUtils.fromJson and hands it, with a
 * subscriber, to the activity's Http method. addCustomerCard and bindCard both parse into
 * BaseBean<AddCardBean> and forward every reply. findMemberInfo forwards only code "0" and ignores
 * errors. updateMemberInfo sends replies to callback or failed depending on the code. The three
 * write methods report errors through failed(null), so a null argument there marks a request that
 * produced no reply.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.presenter;

import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.MemberDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.AddCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberInfoBean;

import rx.Subscriber;

public class MemberDetailPresenter extends BasePresenter {

    private MemberDetailActivity view;

    public MemberDetailPresenter(MemberDetailActivity view) {
        this.view = view;
    }

    /**
     * The arguments are forwarded positionally to api.addCustomerCard, so their order must match
     * it. The callback receives every response, including failure codes. On error failed is
     * called with null.
     */
    public void addCustomerCard(String bindCardID, String memberName, String gender, String birthday, String pid,
                                String area, String address, final MyCallBack<BaseBean<AddCardBean>> myCallBack) {
        view.Http(api.addCustomerCard(bindCardID, memberName, gender, birthday, pid, area, address)
                        .map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, AddCardBean.class)),
                new Subscriber<BaseBean<AddCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<AddCardBean> baseBean) {
                        // There is no code check here, so a refused add still arrives through
                        // callback, not failed.
                        myCallBack.callback(baseBean);
                    }
                });
    }

    /**
     * Takes the scan card, rule type and tenant fields first, then the same seven member fields as
     * addCustomerCard. All ten are forwarded positionally to api.bindCard, so their order must
     * match it. Replies and errors are handled exactly as in addCustomerCard.
     */
    public void bindCard(String scanCardID, String ruleType, String tenantID, String bindCardID, String memberName, String gender, String birthday, String pid,
                         String area, String address, final MyCallBack<BaseBean<AddCardBean>> myCallBack) {
        view.Http(api.bindCard(scanCardID, ruleType, tenantID, bindCardID, memberName, gender, birthday, pid, area, address)
                        .map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, AddCardBean.class)),
                new Subscriber<BaseBean<AddCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean<AddCardBean> baseBean) {
                        myCallBack.callback(baseBean);
                    }
                });
    }

    /**
     * Loads the current member fields for a card. Non-"0" codes and errors produce no call, so the
     * callback only ever sees a successful lookup.
     */
    public void findMemberInfo(String customerCardId, final MyCallBack<BaseBean<MemberInfoBean>> myCallBack) {
        view.Http(api.findMemberInfo(customerCardId).map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, MemberInfoBean.class)),
                new Subscriber<BaseBean<MemberInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<MemberInfoBean> baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        }
                    }
                });
    }

    /**
     * Parsed as a raw BaseBean with no data type. The callback runs only for code "0", so its body
     * can treat the update as successful. Other codes go to failed with the reply, and errors go to
     * failed with null.
     */
    public void updateMemberInfo(String customerCardId, String memberName, String gender, String birthday, String pid, String area, String address, final MyCallBack<BaseBean> myCallBack) {
        view.Http(api.updateMemberInfo(customerCardId, memberName, gender, birthday, pid, area, address).
                        map(json -> com.evsavik.matrobbc.base.utils.GsonUtils.fromJson(json, BaseBean.class)),
                new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null here, in contrast to the reply object passed below, lets
                        // the caller tell a request that failed outright from one the server
                        // rejected.
                        myCallBack.failed(null);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // For example, code "0" calls callback, while code "1" calls failed with
                        // that same bean, so the caller can still read its code.
                        if (baseBean.getCode().equals("0")) {
                            myCallBack.callback(baseBean);
                        } else {
                            myCallBack.failed(baseBean);
                        }
                    }
                });
    }
}
