/*
 * Lists the user's stores with their offline card status, ten per page, and routes a tap on a
 * store into the parking payment flow. onInitView builds the title bar, the XRecyclerView and its
 * adapter. onResume and a result with request code 1 both call onInitData, which shows a progress
 * dialog and loads page 1 through selectData. Pull-to-refresh resets pageNumber to 1 and load-more
 * increments it; selectData's callback replaces or appends adapter data, toggles the empty state
 * with showEmpyt and ends the list's loading indicators. A tap on a store with payment status 1
 * opens BindCarNumActivity when the store has a card id; otherwise it asks the presenter for the
 * store's cards and opens a card list or member detail screen.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.app.Activity;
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
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.LineCardListActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.MemberDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.AddCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.LineCardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter.ParkingFeePresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class ParkingFeeActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;

    /**
     * Created in onInitView; it issues the myStore and showCard requests and reports back through
     * MyCallBack's callback or failed.
     */
    private ParkingFeePresenter presenter;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Starts as the adapter's backing list; each successful response reassigns it to that page's
     * list before that list is passed to the adapter.
     */
    private List<LineCardListBean.ListBean> beans = new ArrayList<>();
    private CommonAdapter<LineCardListBean.ListBean> adapter;

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;


    /**
     * Holds the last page requested. Load-more increments it before the request, and a failed
     * load-more steps it back.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_parking;
    }

    @Override
    protected void onInitView() {
        presenter = new ParkingFeePresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));


        tl.setTitle("停车缴费");

        tl.backShow(true);


        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));


        // Each row shows the store name and logo from the bean, hides the QR image, and shows
        // either the card code or an unbound label.
        adapter = new CommonAdapter<LineCardListBean.ListBean>(mContext, R.layout.item_linecard, beans, 1) {
            @Override
            public void convert(ViewHolder holder, LineCardListBean.ListBean bean) {

                ConstraintLayout layout = holder.getView(R.id.layout_linecard);
                layout.setBackground(getResources().getDrawable(R.drawable.bg_card_border));
                TextView storeName = holder.getView(R.id.storename_tv);
                storeName.setText(bean.getStoreName());

                ImageView logoImg = holder.getView(R.id.store_logo_img);
                ImageUtils.loadImageNormal(mContext, bean.getStoreLogo(), logoImg);

                ImageView qrImg = holder.getView(R.id.qr_img);
                qrImg.setVisibility(View.GONE);
                TextView cardNo = holder.getView(R.id.cardno_tv);
                TextView status = holder.getView(R.id.cardno_title);

                // Both branches set the card number's visibility because RecyclerView rows are
                // reused. A row that showed a bound card must hide the number again when it is
                // rebound to a store without a customer card id.
                if (StringUtils.isEmpty(bean.getCustomerCardId())) {
                    status.setText("未绑定");
                    cardNo.setVisibility(View.GONE);

                } else {
                    status.setText("卡号");
                    cardNo.setVisibility(View.VISIBLE);
                    cardNo.setText(bean.getCardCode());
                }

            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<LineCardListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LineCardListBean.ListBean store, int position) {

                // The adapter hands in the tapped row's own store, whichever page brought it.
                if (store.getErpParkingPayStatus() == 1) {
                    // Only stores whose payment status equals 1 reach here. A store with a
                    // customer card id goes straight to BindCarNumActivity, which receives only
                    // the store id. A store without one first needs its card data from the server.
                    if(!StringUtils.isEmpty(store.getCustomerCardId())){
                        AddCardBean bean = new AddCardBean();
                        bean.setCarCodes(store.getCarCodes());
                        bean.setCardCode(store.getCardCode());
                        bean.setCardTypeName(store.getCardTypeName());
                        bean.setCustomerCardId(store.getCustomerCardId());
                        bean.setErpParkingPayStatus(store.getErpParkingPayStatus());
                        bean.setStoreId(store.getStoreId());
                        bean.setStoreLogo(store.getStoreLogo());
                        bean.setStoreName(store.getStoreName());

                        startActivity(new Intent(ParkingFeeActivity.this, BindCarNumActivity.class)
                                .putExtra("storeId",store.getStoreId())
                        );
                    }else {
                        // The store id is sent as a string. The response must carry code "0"
                        // before any screen opens; any other code, and the empty failed callback,
                        // leave this screen unchanged.
                        presenter.showCard("" +
                                        store.getStoreId()
                                , new MyCallBack<BaseBean<ShowCardBean>>() {
                                    @Override
                                    public void callback(BaseBean<ShowCardBean> obj) {

                                        if (obj.getCode().equals("0")) {
                                            // A non-empty card list opens LineCardListActivity
                                            // with the cards, store id and rules. An empty list
                                            // opens MemberDetailActivity with the customer info,
                                            // and there the store id is passed as a string.
                                            if (obj.getData().getCards().size() > 0) {
                                                startActivity(new Intent(ParkingFeeActivity.this, LineCardListActivity.class)
                                                        .putExtra("cardsBean", new CardListBean(obj.getData().getCards()))
                                                        .putExtra("storeId", store.getStoreId())
                                                        .putExtra("storeRules", obj.getData().getStoreRules())
                                                );
                                            } else {
                                                startActivity(new Intent(ParkingFeeActivity.this, MemberDetailActivity.class)
                                                        .putExtra("memberInfo", new MemberBean(obj.getData().getCustomerInfo()))
                                                        .putExtra("storeId", "" + store.getStoreId())
                                                        .putExtra("storeName", store.getStoreName())
                                                        .putExtra("storeRules", obj.getData().getStoreRules())
                                                );

                                            }

                                        }

                                    }

                                    @Override
                                    public void failed(BaseBean<ShowCardBean> obj) {

                                    }
                                });
                    }

                } else {
                    // Any other payment status shows a one-second info tip anchored to the list
                    // and opens nothing.
                    QmuiUtils.Tips.showTips(ParkingFeeActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "该商场不支持停车缴费功能", recyclerView, 1000L);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LineCardListBean.ListBean store, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Refresh always restarts at page 1. Load-more advances the field first, so selectData
        // receives the page to request as its parameter.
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
     * Requests one page of 10 stores. Page 1 replaces the adapter contents and later pages are
     * appended. An empty first page hides the list and shows the empty state.
     */
    private void selectData(int pageNumber) {

        // The page size is fixed at 10. The parameter pageNumber shadows the field, so inside the
        // callbacks it is the page this request asked for.
        presenter.myStore(pageNumber, 10, new MyCallBack<BaseBean<LineCardListBean>>() {
            @Override
            public void callback(BaseBean<LineCardListBean> obj) {
                // Closes the progress dialog opened by onInitData.
                dismissProgressDialog();
                // beans is reassigned to this page's list, so the checks below look only at the
                // rows just received, not at everything shown.
                beans = obj.getData().getList();
                if (beans.size() > 0) {
                    showEmpyt(false);

                    if (beans.size() < 1) {
                        recyclerView.refreshComplete();
                    } else {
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
                        // Load-more is switched off when the page just loaded equals the server's
                        // total page count. For example, with totalPage 3, the load-more that
                        // brings page 3 sets no-more.
                        if (obj.getData().getTotalPage() == pageNumber) {
                            recyclerView.setNoMore(true);
                        }
                    }

                } else if (1 == pageNumber) {
                    // Both refresh and load-more are completed.
                    showEmpyt(true);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } else {
                    // An empty later page only ends the load-more indicator and leaves the
                    // existing rows and the empty state as they were.
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<LineCardListBean> obj) {
                // Both indicators are ended because the failed request may have come from either a
                // refresh or a load-more.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A failed load-more rolls the field back so the next load-more asks for the same
                // page again. If page 3 fails, the field returns to 2 and the next scroll requests
                // 3.
                if (pageNumber > 1) {
                    ParkingFeeActivity.this.pageNumber = pageNumber - 1;
                }
            }
        });


    }


    @Override
    protected void onInitData() {
        // The user can cancel the dialog, but the cancel listener does nothing, so the request
        // still runs and its callback still updates the list.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {

        });
        // Reloads from the first page.
        pageNumber = 1;
        selectData(pageNumber);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through ParkingFeeActivity_ViewBinding, after the superclass
        // has run its onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets destroy run only once; clearing the field drops the activity's
        // reference to the list.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads here. onResume also calls onInitData, so
        // returning from that screen triggers both reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:

                    onInitData();

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes back to the foreground, it reloads page 1 with a progress
        // dialog, including the first start.
        onInitData();

    }

    /**
     * Switches between the list and the empty image and message; the message text is set each time
     * the empty state is shown.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyContent.setText("没有线下卡哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
