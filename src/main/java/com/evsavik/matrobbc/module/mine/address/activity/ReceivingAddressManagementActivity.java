/*
 * Shows the user's receiving addresses in a pull-to-refresh list and lets them add, edit and
 * delete entries, or pick one when opened with the select flag. onInitView reads the mode, sets up
 * the title bar, starts a first fetch and wires the add button. onInitData builds the list and the
 * adapter. getData asks the presenter for the list and either fills the adapter or switches to the
 * empty state. The list is fetched again on every onResume and on each "address" JumpEvent, and
 * deletions come back from the adapter through onDeleteBtnCilck.
 */
package com.evsavik.matrobbc.module.mine.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.address.adapter.AddressRecyclerViewAdapter;
import com.evsavik.matrobbc.module.mine.address.bean.RecevingAddressListBean;
import com.evsavik.matrobbc.module.mine.address.presenter.ReceivingAddressManagementPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ReceivingAddressManagementActivity extends BaseActivity implements AddressRecyclerViewAdapter.IonSlidingViewClickListener{


    @BindView(R.id.tl) TitleLayout tl;
    @BindView(R.id.recycler_view) XRecyclerView recyclerView;
    @BindView(R.id.add_address_btn) Button addAddressBtn;
    @BindView(R.id.empty_img) ImageView emptyImg;
    @BindView(R.id.empty_content) TextView emptyContent;

    QMUITipDialog tipDialog;

    /**
     * 跳转类型 0:我的 1：下单
     */
    private int isSelectAddress;

    private LinearLayoutManager mLayoutManager;

    /**
     * These keys must stay equal to the private copies in AddressRecyclerViewAdapter, which writes
     * the picked address into the result intent under them.
     */
    public static final String NAME_EXTRA = "NAME_EXTRA";
    public static final String PHONE_NUM_EXTRA = "PHONE_NUM_EXTRA";
    public static final String ADDRESS_EXTRA = "ADDRESS_EXTRA";
    public static final String SHIPPING_WAY_ID = "SHIPPING_WAY_ID";

    private AddressRecyclerViewAdapter adapter;

    /**
     * After a successful fetch this field points at the server's list while the adapter keeps its
     * own copy, so both hold the same rows in the same order; onDeleteBtnCilck indexes into this
     * field.
     */
    private List<RecevingAddressListBean.ListBean> list = new ArrayList<>();

    private ReceivingAddressManagementPresenter presenter;

    @Override protected int getLayoutId() {
        return R.layout.activity_address_receiving;
    }

    @Override protected void onInitView() {
        // Defaults to 0 when the extra is absent; the adapter returns a tapped row as the result
        // only when this is 1.
        isSelectAddress = getIntent().getIntExtra("isSelectAddress",0);
        presenter = new ReceivingAddressManagementPresenter(this);

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("收货地址");
        tl.backShow(true);
        getData();

        addAddressBtn.setOnClickListener(v -> {

            // Caps the book at 10 entries: with 10 rows already loaded, a tip is shown instead of
            // opening the detail screen.
            if (list.size()<10){
                startActivityForResult(new Intent(mContext,AddressDetailActivity.class),1);

            }else{
                QmuiUtils.Tips.showTips(ReceivingAddressManagementActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,"您最多可创建10个收货地址！",addAddressBtn, 1000);

            }
        });
    }



    @Override protected void onInitData() {
        // The dialog is dismissed in getData only when the call fails or when code "0" comes with
        // data.
        showProgressDialogCancel(getString(R.string.loading), dialog -> { });

        // This instance becomes the adapter's backing list; later fetches copy into it through
        // setData rather than replacing it.
        list = new ArrayList<>();


        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new SpaceItemDecoration(3));

        adapter = new AddressRecyclerViewAdapter(mContext, list,isSelectAddress);

        // Each fetch returns the whole list with no page argument, so onLoadMore just ends the
        // load-more state at once.
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setRefreshProgressStyle(22);

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override public void onRefresh() {

                getData();

            }

            @Override public void onLoadMore() {

                recyclerView.loadMoreComplete();

            }
        });
    }

    /**
     * Four outcomes: code "0" with rows shows the list, code "0" with an empty list or null data
     * shows the empty view, and any other code shows the server message as a failure tip.
     */
    private void getData() {
        presenter.getAddressList(new MyCallBack<BaseBean<RecevingAddressListBean>>() {
            @Override
            public void callback(BaseBean<RecevingAddressListBean> obj) {

                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {
                        dismissProgressDialog();
                        list = obj.getData().getList();
                        if (list.size() > 0) {
                            showEmpyt(false);
                            adapter.setData(list);
                            recyclerView.refreshComplete();
                        } else {
                            // Posts "empty" for other subscribers; this activity's own subscriber
                            // reacts only to "address".
                            EventBus.getDefault().post(new JumpEvent("empty"));
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    } else {
                        showEmpyt(true);
                        recyclerView.refreshComplete();
                    }
                } else {
                    recyclerView.refreshComplete();
                    QmuiUtils.Tips.showTips(ReceivingAddressManagementActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), addAddressBtn, 1000);
                }
            }

            @Override
            public void failed(BaseBean<RecevingAddressListBean> obj) {
                dismissProgressDialog();
                recyclerView.refreshComplete();
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the five @BindView fields through
        // ReceivingAddressManagementActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Refetching on each resume makes changes made in AddressDetailActivity appear on return.
        list.clear();
        getData();
    }


    /**
     * position is a data index, already shifted by the adapter. After confirmation the row's id is
     * sent as a string; on any server reply the row is removed and the list fetched again, with a
     * success tip only for code "0". A failed call changes nothing.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {


        AlertDialogUtils.showTipsDialog(this, "确定要删除地址?", new AlertDialogUtils.EventCallBack() {
            @Override public void ok() {
                presenter.delAddress(String.valueOf(list.get(position).getId()), new MyCallBack<BaseBean>() {
                    @Override public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(ReceivingAddressManagementActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "删除成功", addAddressBtn, 1000);

                        }
                        adapter.removeData(position);
                        adapter.notifyDataSetChanged();
                        getData();

                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });

            }



            @Override public void cancel() {

            }
        });


    }

    /**
     * true hides the list and shows the placeholder image and text; false does the reverse.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有收货地址哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // destroy releases the XRecyclerView's own resources, and the field is nulled afterward,
        // so the check stops a second call.
        if (recyclerView != null){
            recyclerView.destroy();
            recyclerView = null;
        }

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        if (event.getMessage().equals("address")) {

            list.clear();
            getData();
        }
    }
}
