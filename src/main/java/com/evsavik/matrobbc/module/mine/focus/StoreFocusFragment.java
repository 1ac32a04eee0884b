/*
 * Shows the followed-store list in a paged XRecyclerView and handles unfollowing one store or
 * several. Data flows from selectData through StoreFocusPresenter into the callback, which
 * replaces the rows for page 1 and appends them for later pages. Refresh, resume, network reload
 * and bulk delete all restart at page 1, and load-more advances the shared pageNumber. Edit,
 * select and delete commands reach the list as JumpEvents tagged "store". The adapter reports row
 * selections back, and these are turned into the comma-joined id string that a bulk delete sends.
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
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.focus.adapter.StoreRecyclerViewAdapter;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionStoreListBean;
import com.evsavik.matrobbc.module.mine.focus.presenter.StoreFocusPresenter;
import com.evsavik.matrobbc.module.store.activity.StoreHomeActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class StoreFocusFragment extends BaseFragment
        implements StoreRecyclerViewAdapter.IonSlidingViewClickListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    /**
     * Assigned only inside selectData, so both unfollow paths depend on a load having started
     * first.
     */
    private StoreFocusPresenter presenter;
    private StoreRecyclerViewAdapter adapter;
    /**
     * Next page to request. Reset to 1 for reloads, increased by load-more, and decreased again
     * when a later page fails.
     */
    private int pageNumber = 1;
    /**
     * Holds only the most recent response's rows, not every row shown; the adapter keeps the full
     * list.
     */
    private List<AttentionStoreListBean.ListBean> beans = new ArrayList<>();
    private Unbinder unbinder;
    private List position;
    /**
     * Ids of the selected rows joined by commas, rebuilt on each selection change and sent as one
     * unfollow request.
     */
    private String delFollowId;

    private boolean isEdit = false;

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the response replaces the list.
        pageNumber = 1;
        selectData(pageNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_focus_fragment;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * A network reload restarts from page 1, just like onResume and pull-to-refresh.
     */
    @Override
    protected void onNetReload(View v) {
        pageNumber = 1;
        selectData(pageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // The fragment is the adapter's listener, so row clicks, delete buttons and selection
        // changes call back into the methods below.
        adapter = new StoreRecyclerViewAdapter(this, beans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        // Both handlers signal completion as soon as the request is sent, and the response
        // callback signals again once data arrives.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber);
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                selectData(pageNumber);
                recyclerView.loadMoreComplete();
            }
        });
        return rootView;
    }

    /**
     * Creates a presenter for every request and asks for the given page as a string; the callback
     * receives the page rows and totalPage.
     */
    private void selectData(int pageNumber) {
        presenter = new StoreFocusPresenter(this);
        presenter.mycollections(String.valueOf(pageNumber), new MyCallBack<BaseBean<AttentionStoreListBean>>() {
            @Override
            public void callback(BaseBean<AttentionStoreListBean> obj) {
                mBaseLoadService.showSuccess();
                dismissProgressDialog();
                // Replaces beans with this page's rows, so emptiness checks below describe this
                // page only.
                beans = obj.getData().getList();
                if (beans.size() > 0) {
                    showEmpyt(false);
                    if (beans.size() < 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // pageNumber here is the selectData argument captured for this request,
                        // not the field, so it still matches the page that was asked for.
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
                        // Stops further load-more once the loaded page equals totalPage; with
                        // totalPage 3, this happens after page 3 arrives.
                        if (obj.getData().getTotalPage() == pageNumber) {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    // Only a first page with no rows shows the empty state; an empty later page
                    // keeps the rows already shown.
                    if (1 == pageNumber) {
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<AttentionStoreListBean> obj) {
                // On failure, the dialog is dismissed and the list keeps its current rows. A failed
                // later page is requested again on the next load-more.
                dismissProgressDialog();
                if (pageNumber > 1) {
                    StoreFocusFragment.this.pageNumber = pageNumber - 1;
                }
            }
        });
    }

    /**
     * Toggles between the empty-state image and text and the list; when isShow is true the list is
     * hidden.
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
        // Nulls the bound views; anything reading them after this point would get null.
        unbinder.unbind();
    }

    //item中数据的点击控制
    @Override
    public void onItemClick(View view, int position, AttentionStoreListBean.ListBean bean) {
        // A row with no storeId opens nothing and shows an info tip instead.
        if(bean.getStoreId()!=null){
            startActivity(new Intent(mContext,StoreHomeActivity.class).putExtra("storeId",bean.getStoreId()+""));
        }
        else{
            QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_INFO,"该店铺不存在！",recyclerView,1000L);
        }
    }

    //取消关注
    @Override
    public void onDeleteBtnCilck(View view, int position, AttentionStoreListBean.ListBean bean) {
        // Unfollows one row by its id; only response code "0" removes the row at its adapter
        // position and shows success.
        presenter.cancelcollection(String.valueOf(bean.getId()), new MyCallBack<BaseBean>() {
            @Override
            public void callback(BaseBean obj) {
                if (obj.getCode().equals("0")) {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消关注成功！", recyclerView, 1500L);
                    adapter.setEditMode(isEdit);
                    adapter.removeData(position);
                }
            }

            @Override
            public void failed(BaseBean obj) {

            }
        });
    }

    //item勾选的获取
    @Override
    public void onItemClickListener(int pos, List<AttentionStoreListBean.ListBean> mDatas) {
        // Rescans every row for its selected flag and joins the ids; selected ids 5 and 9 give
        // "5,9", and no selection leaves delFollowId empty.
        position = new ArrayList<>();
        position.clear();
        delFollowId = "";
        StringBuilder stringBuilder=new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                stringBuilder.append(mDatas.get(i).getId()).append(",");
            }
        }
        // Trims the trailing comma that the loop appends after the last id.
        if(!StringUtils.isEmpty(stringBuilder.toString())){
            delFollowId = stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }
    }

    /**
     * Receives only events posted with the "store" tag, on the main thread; the goods tab is
     * addressed by a different tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "store")
    public void onEventMainThread(JumpEvent event) {
        if (event.getMessage().equals("myAttention")) {
            adapter.setEditMode(true);
            // The empty tip is based on the last loaded page's rows.
            if(beans.size() == 0) {
                QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_INFO,"关注列表为空！",recyclerView,1500L);
            }
        }
        if (event.getMessage().equals("myAttention_cancel")) {
            adapter.setEditMode(false);
            adapter.setSelectAll(false);
        }
        if(event.getMessage().equals("select_all")) {
            adapter.setSelectAll(true);
        }
        if(event.getMessage().equals("select_none")) {
            adapter.setSelectAll(false);
        }
        if (event.getMessage().equals("myAttention_chanage")) {
            adapter.setEditMode(false);
            adapter.setSelectAll(false);
        }
        if (event.getMessage().equals("myAttention_delete")) {
            // With nothing selected, a tip is shown and no request is sent.
            if(delFollowId == null || delFollowId.isEmpty()) {
                QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_INFO,"未选择店铺！",recyclerView,1500L);
            } else {
                presenter.cancelcollection(String.valueOf(delFollowId), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消关注成功！", recyclerView, 1500L);
                            adapter.setEditMode(false);
                            adapter.setSelectAll(false);
                            // After a successful bulk unfollow, edit mode and selection are
                            // cleared and the list reloads from page 1.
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
