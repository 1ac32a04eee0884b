/*
 * Shows every store returned by StoreListPresenter as one unpaged list, with an image-and-text
 * placeholder when there are none. onInitView builds the recycler and its adapter and turns off
 * pull refresh and paging, so rows arrive only through onInitData, which onNetReload and a
 * "refresh" JumpEvent both call. A successful response replaces mBeans and hands it to the
 * adapter, and tapping a row opens StoreHomeActivity with that store's id. ButterKnife binds the
 * view fields after the base class creates the root view, and onDestroyView releases them.
 */
package com.evsavik.matrobbc.module.store.fragment;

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
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.store.activity.StoreHomeActivity;
import com.evsavik.matrobbc.module.store.bean.StoreListBean;
import com.evsavik.matrobbc.module.store.presenter.StoreListPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class StoreListFragment extends BaseFragment {
    @BindView(R.id.fragment_storeList_title)
    TitleLayout fragmentStoreListTitle;
    @BindView(R.id.fragment_storeList_recycler)
    XRecyclerView fragmentStoreListRecycler;
    /**
     * Holds the binding made in onCreateView; unbinding it sets the four bound view fields back to
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    /**
     * Rows shown by the adapter; the click handler indexes this list, so it must be the list last
     * passed to mAdapter.
     */
    private List<StoreListBean.DataBean> mBeans = new ArrayList<>();
    private CommonAdapter<StoreListBean.DataBean> mAdapter;
    /**
     * Created in onInitView and used by onInitData, so data cannot be requested before the view is
     * initialised.
     */
    StoreListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_store;
    }

    @Override
    protected void onInitView(View rootView) {
        fragmentStoreListTitle.setTitle("店铺");
        presenter = new StoreListPresenter(this);
        fragmentStoreListRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        fragmentStoreListRecycler.setLayoutManager(mLayoutManager);
        //设置item动画，默认的
        fragmentStoreListRecycler.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        //设置间隔高度
        int dividerHeight = 20;
        fragmentStoreListRecycler.addItemDecoration(new SpaceItemDecoration(dividerHeight));
        mAdapter = new CommonAdapter<StoreListBean.DataBean>(mContext, R.layout.item_list_store, mBeans, 1) {
            @Override
            public void convert(ViewHolder holder, StoreListBean.DataBean bean) {
                ImageView storeLogoImg = holder.getView(R.id.store_logo_img);
                ImageUtils.loadImageRound(mContext, bean.getLogo(), storeLogoImg);
                TextView storeNameTv = holder.getView(R.id.storename_tv);
                storeNameTv.setText(bean.getStoreName());

            }

        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click position is offset by one from the list index, so position 1 opens the
                // store at mBeans.get(0); its id travels under the extra key "storeId".
                startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("storeId", mBeans.get(position - 1).getStoreId()));

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        fragmentStoreListRecycler.setAdapter(mAdapter);
        // Paging and pull-to-refresh are both off, so the whole list comes from a single response.
        fragmentStoreListRecycler.setLoadingMoreEnabled(false);
        fragmentStoreListRecycler.setPullRefreshEnabled(false);
    }

    @Override
    protected void onInitData() {
        presenter.storeList(new MyCallBack<StoreListBean>() {
            @Override
            public void callback(StoreListBean obj) {
                // Only code "0" counts as success; any other code shows the server message as a
                // failure tip with duration 1000 and leaves the current rows in place.
                if (obj.getCode().equals("0")) {
                    mBaseLoadService.showSuccess();
                    // The previous rows are cleared, then mBeans is pointed at the response list,
                    // so later clicks index the new data.
                    mBeans.clear();
                    mBeans = obj.getData();
                    if (mBeans.size() > 0) {
                        showEmpyt(false);

                        mAdapter.setData(mBeans);
                        fragmentStoreListRecycler.refreshComplete();
                    } else {
                        // An empty store list swaps the recycler for the placeholder.
                        showEmpyt(true);

                        fragmentStoreListRecycler.setVisibility(View.GONE);
                        fragmentStoreListRecycler.refreshComplete();
                        fragmentStoreListRecycler.loadMoreComplete();
                    }

                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), fragmentStoreListRecycler, 1000, true);

                }

            }

            @Override
            public void failed(StoreListBean obj) {

                // A failed request shows the message and the empty placeholder, hiding any rows
                // loaded before.
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), fragmentStoreListRecycler, 1000, true);
                showEmpyt(true);
                fragmentStoreListRecycler.setVisibility(View.GONE);
                fragmentStoreListRecycler.refreshComplete();
                fragmentStoreListRecycler.loadMoreComplete();


            }
        });
    }

    @Override
    protected void onNetReload(View v) {
onInitData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The base class inflates the root view; the fields are bound only after it returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);


        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * Toggles between the placeholder (bg_logo image and the empty-store text) and the recycler,
     * so only one of them is visible after each call.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_logo);
            emptyContent.setText("店铺为空");
            fragmentStoreListRecycler.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            fragmentStoreListRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {


        // A "refresh" message reloads the whole list.
        if (event.getMessage().equals("refresh")) {

            onInitData();

        }
        if (event.getMessage().equals("nonet")) {


            // A "nonet" message switches the load service to its timeout page.
            mBaseLoadService.showCallback(TimeoutCallback.class);
        }
    }
}
