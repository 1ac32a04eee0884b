/*
 * Shows a paged, pull-to-refresh list of expired recharge-coupon records for the store whose id
 * arrives in the "storeId" intent extra, plus a title-bar action that opens customer-service chat.
 * onInitView builds the presenter, list and adapter; onInitData then loads page 1 and, separately,
 * fetches the chat app key and group id into fields. selectData asks the presenter for a 20-row
 * page, and its callback either replaces the adapter data (page 1) or appends to it, toggling the
 * empty placeholder and the list's refresh and load-more states.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.InvalidRechargeBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter.InvalidRechargePresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class InvalidRechargeActivity extends BaseActivity {

    /**
     * Chat app key and skill-group id, filled by the getZhichiInfo callback. They stay null until
     * that call succeeds, and startCustomerService opens nothing while either is empty.
     */
    String androidAppKey;
    String groupId;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rv_rechargeInvalid_list)
    XRecyclerView rvRechargeInvalidList;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    InvalidRechargePresenter presenter;
    private CommonAdapter<InvalidRechargeBean.ListBean> adapter;
    /**
     * Rows of the latest response only: selectData reassigns this to each response's list, so it
     * never holds more than one page.
     */
    private List<InvalidRechargeBean.ListBean> beans = new ArrayList<>();
    /**
     * Page to request next: reset to 1 on refresh, incremented on load-more, and stepped back when
     * a later-page load fails.
     */
    int pageNumber = 1;
    /**
     * Store id from the "storeId" extra, passed to both presenter calls. It is null if the extra
     * is absent.
     */
    String mStoreId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_invalid;
    }

    @Override
    protected void onInitView() {
        presenter = new InvalidRechargePresenter(this);
        mStoreId = getIntent().getStringExtra("storeId");

        rvRechargeInvalidList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvRechargeInvalidList.setLayoutManager(mLayoutManager);
        rvRechargeInvalidList.setItemAnimator(new DefaultItemAnimator());
        rvRechargeInvalidList.addItemDecoration(new SpaceItemDecoration(1));

        // Binds one expired record: principal and gift amounts in grey, the description, and an
        // effect~expire date range. The details panel and arrow follow the row's own expanded
        // flag, so a recycled view shows the right state.
        adapter = new CommonAdapter<InvalidRechargeBean.ListBean>(mContext, R.layout.item_recharge_ticket, beans, 1) {
            @Override
            public void convert(ViewHolder holder, InvalidRechargeBean.ListBean listBean) {
                LinearLayout ticketLayout = holder.getView(R.id.ll_ticket);
                TextView principal = holder.getView(R.id.tv_recharge_ticket_item_useable_principal);
                principal.setText(listBean.getUsableCapitalAmount() + "");
                principal.setTextColor(Color.parseColor("#999999"));
                TextView gift = holder.getView(R.id.tv_recharge_ticket_item_useable_gift);
                gift.setText(listBean.getUsableGiftAmount() + "");
                gift.setTextColor(Color.parseColor("#999999"));
                TextView info = holder.getView(R.id.use_info);
                info.setText(listBean.getCashDescription());
                TextView time = holder.getView(R.id.tv_recharge_ticket_item_useTime);
                time.setText(listBean.getEffectDate() + "~" + listBean.getExpireDate());

                LinearLayout explanationLayout = holder.getView(R.id.explanation_layout);
                LinearLayout extraInfo = holder.getView(R.id.extra_info);
                ImageView arrowImg = holder.getView(R.id.arrow_img);
                extraInfo.setVisibility(listBean.isExpaned() ? View.VISIBLE : View.GONE);
                arrowImg.setBackgroundResource(listBean.isExpaned() ? R.mipmap.icon_coupon_arrow : R.mipmap.icon_coupon_arrow_down);

                // Flips the flag on the bean and updates this holder's views directly, without
                // notifying the adapter. The stored flag is what convert reads when the row is
                // bound again.
                explanationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (listBean.isExpaned()) {
                            listBean.setExpaned(false);
                            extraInfo.setVisibility(View.GONE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                        } else {
                            listBean.setExpaned(true);
                            extraInfo.setVisibility(View.VISIBLE);
                            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                        }
                    }
                });
            }
        };

        rvRechargeInvalidList.setAdapter(adapter);

        rvRechargeInvalidList.setLoadingMoreEnabled(true);
        rvRechargeInvalidList.setLoadingMoreProgressStyle(22);
        rvRechargeInvalidList.setRefreshProgressStyle(22);
        // Refresh restarts at page 1; load-more requests the next page. Example: after pages 1 and
        // 2 are loaded, load-more asks for page 3.
        rvRechargeInvalidList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                selectData(pageNumber);
            }
        });
    }

    @Override
    protected void onInitData() {
        selectData(1);
        // Runs alongside the first page load. The chat action works only after this callback
        // stores both values.
        presenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {

            }
        });
    }

    /**
     * The parameter shadows the pageNumber field, so the branches below test the page that was
     * requested, not the field, which later gestures may have changed.
     */
    private void selectData(int pageNumber) {
        presenter.findPreChargeExpireRecord(mStoreId, String.valueOf(pageNumber), "20"
                , new MyCallBack<BaseBean<InvalidRechargeBean>>() {
                    @Override
                    public void callback(BaseBean<InvalidRechargeBean> obj) {
                        if (obj.getCode().equals("0")) {
                            dismissProgressDialog();
                            beans.clear();
                            beans = obj.getData().getList();
                            // On a non-empty page, page 1 replaces the adapter data and ends the
                            // refresh, while a later page appends and ends load-more. A later page
                            // shorter than 20 rows also marks the list as having no more. Example:
                            // page 3 returning 7 rows is appended and disables further load-more.
                            if (beans.size() > 0) {
                                showEmpyt(false);//有数据
                                if (pageNumber == 1) {
                                    adapter.setData(beans);
                                    rvRechargeInvalidList.refreshComplete();
                                } else if (beans.size() < 20) {
                                    adapter.addData(beans);
                                    rvRechargeInvalidList.loadMoreComplete();
                                    rvRechargeInvalidList.setNoMore(true);
                                } else {
                                    adapter.addData(beans);
                                    rvRechargeInvalidList.loadMoreComplete();
                                }
                            } else {
                                // An empty page 1 shows the placeholder and ends both indicators.
                                // An empty later page only ends load-more and marks no more data.
                                if (pageNumber == 1) {
                                    showEmpyt(true);
                                    rvRechargeInvalidList.setVisibility(View.GONE);
                                    rvRechargeInvalidList.refreshComplete();//没数据
                                    rvRechargeInvalidList.loadMoreComplete();
                                } else {
                                    rvRechargeInvalidList.loadMoreComplete();
                                    rvRechargeInvalidList.setNoMore(true);
                                }
                            }
                        } else {
                            // On a non-zero code, show the server message and, for the first
                            // page, fall back to the empty placeholder.
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), rvRechargeInvalidList, 1000);
                            if (pageNumber == 1) {
                                showEmpyt(true);
                                rvRechargeInvalidList.setVisibility(View.GONE);
                            }
                            // Both indicators are ended, whichever gesture started the request.
                            rvRechargeInvalidList.refreshComplete();
                            rvRechargeInvalidList.loadMoreComplete();
                        }
                    }

                    @Override
                    public void failed(BaseBean<InvalidRechargeBean> obj) {
                        // On a failed request, shows a fixed failure tip and, for pages after the
                        // first, steps the field back so the next load-more retries the same page.
                        // Example: load-more raises the field to 3, the call fails, the field
                        // returns to 2, and the next load-more requests 3 again.
                        QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "加载失败", rvRechargeInvalidList, 1000);
                        if (pageNumber > 1) {
                            InvalidRechargeActivity.this.pageNumber--;
                        }
                        rvRechargeInvalidList.refreshComplete();
                        rvRechargeInvalidList.loadMoreComplete();
                    }
                });
    }

    /**
     * The back view finishes the activity; the right title opens customer-service chat.
     */
    @OnClick({R.id.back, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_title:
                startCustomerService();
                break;
        }
    }

    /**
     * Builds a chat session from the stored app key and group id, plus the user's id, nickname,
     * avatar and phone from SP_AppStatus, with satisfaction rating shown. The chat starts only
     * when both the group id and the app key are non-empty.
     */
    private void startCustomerService() {
        Information info = new Information();
        info.setAppkey(androidAppKey);
        info.setUid(SP_AppStatus.getCustomerId());
        info.setUname(SP_AppStatus.getNickName());
        info.setFace(SP_AppStatus.getCustomerImg());
        info.setTel(SP_AppStatus.getPhone());
        info.setShowSatisfaction(true);
        info.setSkillSetId(groupId);
        if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey))
            SobotApi.startSobotChat(mContext, info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onClick handler to this activity after the base
        // creation step.
        ButterKnife.bind(this);
    }


    /**
     * Shows the empty image and its fixed message while hiding the list, or hides them and shows
     * the list, so the two are never visible together.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有记录");
            rvRechargeInvalidList.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            rvRechargeInvalidList.setVisibility(View.VISIBLE);
        }
    }
}
