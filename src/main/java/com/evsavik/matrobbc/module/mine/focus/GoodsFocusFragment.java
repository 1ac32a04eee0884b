/*
 * Shows the user's followed goods in a paged, pull-to-refresh XRecyclerView and lets them unfollow
 * items one at a time or in bulk. Pages come from GoodsFocusPresenter through selectData. Page 1
 * replaces the adapter contents and later pages are appended. Edit mode and selection are driven
 * by JumpEvent messages tagged "goods". Checked items are joined into delFollowId by
 * onItemClickListener, and a "myAttention_delete" event sends that id string to cancelcollection
 * and then reloads page 1.
 */
package com.evsavik.matrobbc.module.mine.focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionListBean;
import com.evsavik.matrobbc.module.mine.focus.presenter.GoodsFocusPresenter;
import com.evsavik.matrobbc.module.mine.settings.adapter.NormalRecyclerViewAdapter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 商品关注
 */

public class GoodsFocusFragment extends BaseFragment implements NormalRecyclerViewAdapter.IonSlidingViewClickListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    private Unbinder unbinder;
    private NormalRecyclerViewAdapter adapter;
    /**
     * Initially the list the adapter was built with; selectData later replaces it with each
     * fetched page, so its size reflects only the last page loaded.
     */
    private List<AttentionListBean.ListBean> beans = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by resume, reload, refresh and bulk delete, and incremented
     * by load-more.
     */
    private int pageNumber = 1;
    /**
     * Created anew on each selectData call, so it is null until the first load; onResume
     * guarantees a load before any delete can use it.
     */
    private GoodsFocusPresenter presenter;
    private boolean isEdit = false;
    /**
     * Comma-separated ids of the checked items, e.g. "5,9"; empty when nothing is checked.
     */
    private String delFollowId;
    private List position;

    @Override
    protected void onInitView(View rootView) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, so the result replaces the adapter contents.
        pageNumber = 1;
        selectData(pageNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_focus_fragment;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Retry after a network-error page starts again from the first page.
     */
    @Override
    protected void onNetReload(View v) {
        pageNumber = 1;
        selectData(pageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // SpaceItemDecoration(3) adds spacing between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new NormalRecyclerViewAdapter(this, beans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber);
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Increments before fetching, so after page 2 the next load-more requests page 3.
                pageNumber++;
                selectData(pageNumber);
                recyclerView.loadMoreComplete();
            }
        });
        return rootView;
    }


    /**
     * The pageNumber parameter shadows the field; the callback compares against this argument,
     * which equals the field at each call site.
     */
    private void selectData(int pageNumber) {
        presenter = new GoodsFocusPresenter(this);
        presenter.mycollections(String.valueOf(pageNumber), new MyCallBack<BaseBean<AttentionListBean>>() {
            @Override
            public void callback(BaseBean<AttentionListBean> obj) {
                mBaseLoadService.showSuccess();
                dismissProgressDialog();
                // The fetched page replaces the field list, which the "myAttention" event later
                // checks for emptiness.
                beans = obj.getData().getList();
                if (beans.size() > 0) {
                    showEmpyt(false);
                    if (beans.size() < 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Page 1 replaces the adapter data, while later pages are appended.
                        if (1 == pageNumber) {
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
                        // Stops load-more once the last page is reached, e.g. with getTotalPage()
                        // of 3, loading page 3 calls setNoMore(true).
                        if (obj.getData().getTotalPage() == pageNumber) {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    // An empty first page shows the empty-state view; an empty later page only
                    // ends the refresh and load-more indicators.
                    if (1 == pageNumber) {
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<AttentionListBean> obj) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Toggles between the empty-state image and text and the list, keeping exactly one of them
     * visible.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("关注列表空空如也！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Null check and nulling let destroy run only once, after ButterKnife has cleared the view
        // bindings.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }


    @Override
    public void onItemClick(View view, int position, AttentionListBean.ListBean bean) {

        // Items without a goods id cannot open the detail screen, so a brief info tip is shown
        // instead.
        if (bean.getGoodsId() != null) {
            startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", bean.getGoodsId() + ""));
        } else {
            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "该商品不存在！", recyclerView, 1000);
        }
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, AttentionListBean.ListBean bean) {
        // Single-item unfollow sends this item's id; the row is removed locally without reloading
        // the page.
        presenter.cancelcollection(String.valueOf(bean.getId()), new MyCallBack<BaseBean>() {
            @Override
            public void callback(BaseBean obj) {
                // Only code "0" counts as success; any other code leaves the list untouched and
                // shows nothing.
                if (obj.getCode().equals("0")) {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消关注成功！", recyclerView, 1500);
                    adapter.setEditMode(isEdit);
                    // Removes the row by the adapter position passed in with the click.
                    adapter.removeData(position);
                }
            }

            @Override
            public void failed(BaseBean obj) {

            }
        });
    }

    /**
     * item的选择状态
     */
    @Override
    public void onItemClickListener(int pos, List<AttentionListBean.ListBean> mDatas) {
        position = new ArrayList();
        position.clear();
        delFollowId = "";

        // Rebuilt from the full list on every selection change, so it always matches the current
        // checkboxes rather than accumulating.
        StringBuilder  stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                stringBuilder.append(mDatas.get(i).getId()).append(",");
            }
        }
        // Drops the trailing comma, e.g. ids 5 and 9 give "5,9,", which becomes "5,9"; with
        // nothing checked delFollowId stays empty.
        if (!StringUtils.isEmpty(stringBuilder.toString())){
            delFollowId = stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }
    }


    /**
     * 接收管理选择消息
     *
     * @param event
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "goods")
    public void onEventMainThread(JumpEvent event) {
        // Each message string toggles one adapter state; several checks can fire for one event
        // only if the strings were equal, so in practice exactly one branch runs.
        if (event.getMessage().equals("myAttention")) {
            adapter.setEditMode(true);
            if (beans.size() == 0) {
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "关注列表为空！", recyclerView, 1500);
            }
        }
        if (event.getMessage().equals("myAttention_cancel")) {
            adapter.setEditMode(false);
            adapter.setSelectAll(false);
        }
        if (event.getMessage().equals("select_all")) {
            adapter.setSelectAll(true);
        }

        if (event.getMessage().equals("select_none")) {
            adapter.setSelectAll(false);
        }

        if (event.getMessage().equals("myAttention_chanage")) {
            adapter.setEditMode(false);
            adapter.setSelectAll(false);
        }

        if (event.getMessage().equals("myAttention_delete")) {
            // delFollowId is only filled by onItemClickListener, so a delete before any selection
            // change hits this tip.
            if (delFollowId == null || delFollowId.isEmpty()) {
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "未选择商品！", recyclerView, 1500);
            } else {
                // All selected ids go to the server in one call as the comma-joined string.
                presenter.cancelcollection(String.valueOf(delFollowId), new MyCallBack<BaseBean>() {

                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消关注成功！", recyclerView, 1500);
                            //退出编辑状态并重新加载第一页
                            adapter.setEditMode(false);
                            adapter.setSelectAll(false);
                            pageNumber = 1;
                            selectData(1);

                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });

            }

        }

    }


}
