/*
 * Shows a paged list of a store's prepaid top-up records, shows an empty panel when the first page
 * has none, and opens a detail screen when a record is tapped. The store id comes from the storeId
 * intent extra and is reused for the list request, the chat-settings request and the detail
 * screen. onInitData loads page 1 and fetches the chat settings through the presenter.
 * Pull-to-refresh and load-more call selectData with the shared pageNumber counter, and
 * onPageFailed steps that counter back so a failed load-more can be retried. The title bar's right
 * text opens a Sobot chat only once both chat settings have arrived.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeRecordBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargeRecordPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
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
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.tl_rechargeRecord_title)
    TitleLayout tlRechargeRecordTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.iv_recharge_emptyIcon)
    ImageView ivRechargeEmptyIcon;
    @BindView(R.id.tv_recharge_empty)
    TextView tvRechargeEmpty;
    @BindView(R.id.layout_recharge_empty)
    ConstraintLayout emptyLayout;

    private CommonAdapter<RechargeRecordBean.ListBean> adapter;
    private List<RechargeRecordBean.ListBean> beans = new ArrayList<>();
    /**
     * Page last requested. It starts at 1, is reset to 1 on refresh, goes up by one on load-more,
     * and is stepped back by onPageFailed when a page above the first fails.
     */
    private int pageNumber = 1;

    RechargeRecordPresenter presenter;
    /**
     * Read from the storeId extra in onInitView and passed as is to every request and to the
     * detail screen.
     */
    String mStoreId;

    /**
     * Set by the chat-settings callback. Both stay null until it succeeds, and the chat button
     * does nothing while either is empty.
     */
    String androidAppKey;
    String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_recharge;
    }


    @Override
    protected void onInitView() {
        presenter = new RechargeRecordPresenter(this);
        tlRechargeRecordTitle.setTitle("预存增值记录");
        tlRechargeRecordTitle.showRightText(true);
        tlRechargeRecordTitle.setRightTextContent("有疑问？");

        tlRechargeRecordTitle.backShow(true);
        // Builds the Information anew on each tap from the stored user profile. The chat starts
        // only when StringUtils.isEmpty reports neither groupId nor androidAppKey as empty;
        // otherwise the tap does nothing.
        tlRechargeRecordTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                // 是否执行满意度评价
                info.setShowSatisfaction(true);
                info.setSkillSetId(groupId);
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
            }
        });

        mStoreId = getIntent().getStringExtra("storeId");

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));

        // Fills each row with the store name, the pay time, and the principal, gift and total
        // amounts, each formatted through priceThousandAddComma.
        adapter = new CommonAdapter<RechargeRecordBean.ListBean>(mContext, R.layout.item_recharge_record, beans, 1) {
            @Override
            public void convert(ViewHolder holder, RechargeRecordBean.ListBean bean) {
                TextView storeNameTv = holder.getView(R.id.tv_rechargeRecord_storename);
                storeNameTv.setText(bean.getStoreName());
                TextView dateTv = holder.getView(R.id.tv_rechargeRecord_date);
                dateTv.setText(bean.getPayTime());

                TextView principalTv = holder.getView(R.id.tv_rechargeRecord_item_principal);
                principalTv.setText(PriceUtils.priceThousandAddComma(bean.getCapitalAmount(), false));

                TextView giftTv = holder.getView(R.id.tv_rechargeRecord_item_gift);
                giftTv.setText(PriceUtils.priceThousandAddComma(bean.getGiftAmount(), false));

                TextView totalTv = holder.getView(R.id.tv_rechargeRecord_item_total);
                totalTv.setText(PriceUtils.priceThousandAddComma(bean.getTotalAmount(), false));

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        // Refresh resets the counter to page 1. Load-more raises it before the request, so
        // pageNumber names the page in flight and onPageFailed can undo the step.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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


        // A tap opens the detail screen for the same store, with the record's pay time as
        // queryDate. Long clicks return false and are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener<RechargeRecordBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RechargeRecordBean.ListBean item, int position) {
                startActivity(new Intent(mContext, RechargeRecordDetailActivity.class)
                        .putExtra("storeId", mStoreId)
                        .putExtra("queryDate", item.getPayTime()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RechargeRecordBean.ListBean item, int position) {
                return false;
            }
        });

    }

    @Override
    protected void onInitData() {
        // Both requests start here. Their callbacks touch separate state: the list and counter on
        // one side, the chat fields on the other.
        selectData(1);
        presenter.getZhichiInfo(mStoreId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            // On failure the chat fields keep their earlier values, normally null, so the title's
            // chat button stays inert.
            @Override
            public void failed(ZhichiBean obj) {
            }
        });
    }

    /**
     * Requests the given page with a page size of 20. The parameter shadows the field, so the
     * callbacks act on the page this call asked for even if the counter has moved since. A code of
     * "0" counts as success. Any other code, or a failed request, shows a tip for 1000 ms and
     * passes the page to onPageFailed.
     */
    private void selectData(final int pageNumber) {

        presenter.findPreChargeRecord(mStoreId, String.valueOf(pageNumber), "20",new MyCallBack<BaseBean<RechargeRecordBean>>() {
            @Override
            public void callback(final BaseBean<RechargeRecordBean> obj) {
                if (obj.getCode().equals("0")) {
                    // beans is replaced by this page's list. The adapter changes only through the
                    // setData or addData calls below.
                    beans = obj.getData().getList();
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (beans.size() < 1) {
                            recyclerView.refreshComplete();
                        } else {
                            // Page 1 replaces the shown data and ends the refresh spinner. Later
                            // pages are appended and end the load-more footer.
                            if (1 == pageNumber) {
                                adapter.setData(beans);
                                recyclerView.refreshComplete();
                            } else if (beans.size() > 0) {
                                adapter.addData(beans);
                                recyclerView.loadMoreComplete();
                            } else {
                                adapter.notifyDataSetChanged();
                                recyclerView.loadMoreComplete();
                            }
                            // Exact match only. For example, with totalPage 3, loading page 3
                            // marks the list as having no more pages, while pages 1 and 2 leave
                            // load-more enabled.
                            if (obj.getData().getTotalPage() == pageNumber) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        // An empty first page swaps in the empty panel. An empty later page only
                        // ends the loading indicators and leaves the current rows and the counter
                        // as they are.
                        if (1 == pageNumber) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                    onPageFailed(pageNumber);
                }
            }

            @Override
            public void failed(BaseBean<RechargeRecordBean> obj) {
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "加载失败，请稍后重试", recyclerView, 1000L);
                onPageFailed(pageNumber);
            }
        });
    }

    /**
     * Ends both indicators, because the failed request may have been a refresh or a load-more. The
     * counter steps back only above page 1: a failed page 3 leaves pageNumber at 2, so the next
     * load-more asks for page 3 again. A failed page 1 leaves it at 1.
     */
    private void onPageFailed(int failedPage) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (failedPage > 1) {
            pageNumber = failedPage - 1;
        }
    }

    /**
     * Sets the empty panel and the list to opposite visibilities and fills in the empty-state text
     * when the panel is shown.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyLayout.setVisibility(View.VISIBLE);
            tvRechargeEmpty.setText("没有历史记录哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the content must already be in the window for the required
        // lookups to succeed.
        ButterKnife.bind(this);

    }

}
