/*
 * Shows the user's notices as a paged, pull-to-refresh list of 20 items per page, with an empty
 * state and a retry page. onInitView registers the load service on the content area, builds the
 * presenter, the title bar and the adapter, and wires refresh to page 1 and load-more to the next
 * page. onResume and retry also reload page 1. selectData asks the presenter for a page and either
 * replaces the list (page 1) or appends to it. Tapping a notice first marks it read on the server,
 * then opens order or refund details by its type, or reloads.
 */
package com.evsavik.matrobbc.module.mine.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.message.bean.MessageBean;
import com.evsavik.matrobbc.module.mine.message.presenter.MessagePresenter;
import com.evsavik.matrobbc.module.mine.order.orderdetails.activity.OrderDetailsActivity;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    /**
     * 空状态页面图片
     */
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    /**
     * 空状态页面文字提示
     */
    @BindView(R.id.empty_content)
    TextView emptyContent;

    /**
     * Wraps cl_content, so the loading, retry and success states replace only that area. It is
     * exposed through getmBaseLoadService for code outside the activity.
     */
    protected LoadService mBaseLoadService;

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onInitView() {
        // selectData's success path calls showSuccess on this service, so it has to exist before
        // the first load. A tap on the retry page goes to onNetReload.
        mBaseLoadService = LoadSir.getDefault().register(clContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        presenter = new MessagePresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("消息中心");
        tl.backShow(true);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //创建线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //垂直方向
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // Binds each notice row: title, creation time, content, a tap handler and the read or
        // unread look.
        adapter = new CommonAdapter<MessageBean.ListBean>(mContext, R.layout.item_message, beans, 1) {
            @Override
            public void convert(ViewHolder holder, MessageBean.ListBean bindBagListBean) {
                TextView titleTv = holder.getView(R.id.message_title_tv);
                titleTv.setText(bindBagListBean.getTitle());

                TextView timeTv = holder.getView(R.id.receivie_time_tv);
                timeTv.setText(bindBagListBean.getCreateTime());

                TextView contentTv = holder.getView(R.id.message_content_tv);
                contentTv.setText(bindBagListBean.getContent());

                ConstraintLayout layout = holder.getView(R.id.message_layout);
                layout.setOnClickListener(v -> {

                    int type = bindBagListBean.getType();
                    // Both values come from getSnOrId: it serves as the order id for type 0 and as
                    // the refund/return id for types 1 to 4.
                    String uuid = bindBagListBean.getSnOrId();
                    String orderSn = bindBagListBean.getSnOrId();
                    // Navigation waits until the server has marked this notice read by its id. If
                    // that call fails, nothing happens and the tap has no visible effect.
                    presenter.readnotice(String.valueOf(bindBagListBean.getId()), new MyCallBack<BaseBean>() {
                        @Override
                        public void callback(BaseBean obj) {

                            // Type 0 opens order details. Types 1 to 4 open refund/return details
                            // and close this screen. Any other type just reloads from page 1 so
                            // the read mark shows.
                            if (type == 0) {
                                startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, orderSn));
                            } else if (type == 1 ||
                                    type == 2 ||
                                    type == 3 ||
                                    type == 4) {
                                startActivity(new Intent(mContext, RefundReturnDetailsActivity.class).putExtra("backOrderId", uuid + "").putExtra("source", "message"));
                                finish();
                            } else {
                                pageNumber = 1;
                                selectData(pageNumber);
                            }
                        }

                        @Override
                        public void failed(BaseBean obj) {

                        }

                    });

                });

                // Any status other than 0 counts as read.
                View pointView = holder.getView(R.id.point_view);
                //未读
                if (bindBagListBean.getStatus() == 0) {
                    pointView.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(getResources().getColor(R.color.c333333));
                    contentTv.setTextColor(getResources().getColor(R.color.c333333));
                }
                //已读
                else {
                    pointView.setVisibility(View.GONE);
                    titleTv.setTextColor(getResources().getColor(R.color.c999999));
                    contentTv.setTextColor(getResources().getColor(R.color.c999999));
                }

            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh restarts at page 1, and load-more asks for the page after pageNumber.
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
    }

    /**
     * Retry from the load service's error page restarts from page 1, as refresh does.
     */
    private void onNetReload(View v) {
        pageNumber = 1;
        this.selectData(1);
    }

    private CommonAdapter<MessageBean.ListBean> adapter;
    //列表list
    private List<MessageBean.ListBean> beans = new ArrayList<>();
    private MessagePresenter presenter;

    //当前页数
    private int pageNumber = 1;

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates MessageActivity_ViewBinding, which fills the @BindView fields from the window's
        // views.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the given page with 20 items. Example: on page 3 of 3, the items are appended
     * through addData and the load-more indicator ends. Because totalPage equals 3, no further
     * load-more is offered.
     */
    private void selectData(int page) {
        presenter.qryordernotice(String.valueOf(page), "20", new MyCallBack<BaseBean<MessageBean>>() {

            @Override
            public void callback(BaseBean<MessageBean> obj) {

                // The success state and the dialog dismissal come before the code check. An error
                // code therefore still leaves the list area showing, with a tip over it.
                mBaseLoadService.showSuccess();
                dismissProgressDialog();
                if (obj.getCode().equals("0")) {
                    // After this, beans holds only the current page's items, which then go to the
                    // adapter.
                    beans.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.reset();
                    beans = obj.getData().getList();
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (beans.size() < 1) {
                            recyclerView.refreshComplete();
                            return;
                        }
                        // Page 1 replaces the adapter's data and ends the refresh indicator. Later
                        // pages append their items and end the load-more indicator.
                        if (1 == page) {
                            adapter.setData(beans);
                            recyclerView.refreshComplete();
                        } else {
                            if (beans.size() > 0) {
                                adapter.addData(beans);
                                recyclerView.loadMoreComplete();
                            } else {
                                adapter.notifyDataSetChanged();
                                recyclerView.loadMoreComplete();
                            }
                        }
                        // Only an exact match disables load-more. For example, with totalPage 5,
                        // the response for page 5 turns it off.
                        if (obj.getData().getTotalPage() == page)//数据全部加载完毕
                            recyclerView.setNoMore(true);
                    } else {
                        // An empty first page hides the list and shows the empty state; any empty
                        // page ends both the refresh and load-more indicators.
                        if (1 == page) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                } else {

                    // A code other than "0" shows the server's message as a one-second info tip
                    // anchored to the list, and leaves the list contents as they were.
                    QmuiUtils.Tips.showTips(MessageActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                }
            }

            @Override
            public void failed(BaseBean<MessageBean> obj) {

                // Failure only closes the progress dialog opened in onResume.
                dismissProgressDialog();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1 behind a progress dialog, so notices read
        // meanwhile show as read on return.
        showProgressDialogCancel();
        pageNumber = 1;
        selectData(pageNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may already be null after an unbind. destroy lets XRecyclerView release its
        // own resources before the reference is dropped.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    /**
     * After each call, exactly one of the empty state and the list is visible. The empty image and
     * text are set only when the empty state is shown.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有收到消息哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
