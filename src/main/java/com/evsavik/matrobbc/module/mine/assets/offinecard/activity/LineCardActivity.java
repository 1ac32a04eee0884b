/*
 * Lists the user's offline store cards page by page and sends a tap to the right follow-up screen.
 * Each onResume, a successful onActivityResult with request code 1, a pull-to-refresh and a
 * LoadSir reload reset pageNumber to 1 and call selectData, while load-more asks for the next
 * page. selectData asks the presenter for 10 rows, then replaces or appends the adapter's data and
 * switches the empty view. The adapter draws bound and unbound cards differently. The click
 * listener sends unbound cards through a store lookup and bound cards straight to
 * LineCardDetailActivity.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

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
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.AddCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardDetailBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.LineCardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.LineCardPresenter;
import com.evsavik.matrobbc.module.mine.assets.offinecard.view.CustomDialog;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class LineCardActivity extends BaseActivity{
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    /**
     * Wraps the recycler view so LoadSir can switch it between state screens; selectData calls
     * showSuccess on every successful response, and a reload tapped on a state screen goes to
     * onNetReload.
     */
    protected LoadService mBaseLoadService;
    private CommonAdapter<LineCardListBean.ListBean> adapter;
    private LineCardPresenter presenter;
    /**
     * Backing list first handed to the adapter; selectData reassigns it to each response's page,
     * so after a load-more it holds only the newest rows, not everything on screen.
     */
    private List<LineCardListBean.ListBean> beans = new ArrayList<>();
    /**
     * Page last requested, starting at 1. Refresh and reload set it to 1, load-more adds one, and
     * a failed request for a page above 1 takes it back down, so the next load-more asks for the
     * same page again.
     */
    private int pageNumber = 1;
    /**
     * QR code dialog, rebuilt on every QR tap; its close callback dismisses whichever instance
     * this field holds at that moment.
     */
    private CustomDialog dialog;
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_line;
    }

    @Override
    protected void onInitView() {
        // Reload taps on a LoadSir state screen restart from the first page.
        mBaseLoadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        presenter = new LineCardPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("线下卡");
        tl.backShow(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter=new CommonAdapter<LineCardListBean.ListBean>(mContext,R.layout.item_linecard,beans,1) {
            @Override
            public void convert(final ViewHolder holder, final LineCardListBean.ListBean bean) {
                //进行数据绑定
                ConstraintLayout layout=holder.getView(R.id.layout_linecard);
                layout.setBackground(getResources().getDrawable(R.drawable.bg_card_border));
                TextView storeName= holder.getView(R.id.storename_tv);
                storeName.setText(bean.getStoreName());
                ImageView logoImg=holder.getView(R.id.store_logo_img);
                ImageUtils.loadImageNormal(mContext, bean.getStoreLogo(),logoImg);
                ImageView qrImg=holder.getView(R.id.qr_img);
                TextView cardNo=holder.getView(R.id.cardno_tv);
                TextView status=holder.getView(R.id.cardno_title);
                // An empty customer card id marks a store card the user has not bound yet, so the
                // row shows the unbound label and hides the card number and QR icon. Both branches
                // set the label and both visibilities, so a recycled row does not keep the
                // previous row's state.
                if(StringUtils.isEmpty(bean.getCustomerCardId())){
                    status.setText("未绑定");
                    cardNo.setVisibility(View.GONE);
                    qrImg.setVisibility(View.GONE);
                }else{
                    qrImg.setVisibility(View.VISIBLE);
                    // Set anew on each bind, so the dialog gets the customer card id of the row
                    // currently drawn in this view.
                    qrImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new CustomDialog(mContext, bean.getCustomerCardId(), "");
                            dialog.setOnTvClickListener( () -> dialog.dismiss());
                            dialog.show();
                        }
                    });
                    status.setText("卡号");
                    cardNo.setVisibility(View.VISIBLE);
                    cardNo.setText(bean.getCardCode());
                }
            }

        };
        adapter.setOnItemClickListener(new OnItemClickListener<LineCardListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LineCardListBean.ListBean card, int position) {
                // The adapter hands in the tapped row's own card, whichever page brought it.
                if(StringUtils.isEmpty(card.getCustomerCardId())) {
                    // Unbound card: ask the store, with its id sent as a string, which cards it
                    // offers. A response with code "0" and at least one card opens
                    // LineCardListActivity to pick one; zero cards opens MemberDetailActivity with
                    // the returned customer info. Other codes and failures leave the screen as it
                    // is.
                    presenter.showCard(card.getStoreId() + "", new MyCallBack<BaseBean<ShowCardBean>>() {
                        @Override
                        public void callback(BaseBean<ShowCardBean> obj) {
                            if (obj.getCode().equals("0")) {
                                if (obj.getData().getCards().size() > 0) {
                                    startActivity(new Intent(LineCardActivity.this, LineCardListActivity.class).putExtra("cardsBean", new CardListBean(obj.getData().getCards())).putExtra("storeId", card.getStoreId()).putExtra("storeRules", obj.getData().getStoreRules()));
                                } else {
                                    startActivity(new Intent(LineCardActivity.this, MemberDetailActivity.class).putExtra("memberInfo", new MemberBean(obj.getData().getCustomerInfo())).putExtra("storeId", card.getStoreId() + "").putExtra("storeName", card.getStoreName()).putExtra("storeRules", obj.getData().getStoreRules()));
                                }
                            }
                        }

                        @Override
                        public void failed(BaseBean<ShowCardBean> obj) {
                        }
                    });
                }else{
                    // Bound card: its row fields are copied into an AddCardBean and wrapped in a
                    // CardDetailBean, which LineCardDetailActivity reads back from the "cardBean"
                    // extra for its store name, card type, number, QR code and parking status.
                    AddCardBean addCardBean=new AddCardBean();
                    addCardBean.setCarCodes(card.getCarCodes());
                    addCardBean.setCardCode(card.getCardCode());
                    addCardBean.setCardTypeName(card.getCardTypeName());
                    addCardBean.setCustomerCardId(card.getCustomerCardId());
                    addCardBean.setErpParkingPayStatus(card.getErpParkingPayStatus());
                    addCardBean.setStoreId(card.getStoreId());
                    addCardBean.setStoreLogo(card.getStoreLogo());
                    addCardBean.setStoreName(card.getStoreName());
                    startActivity(new Intent(LineCardActivity.this,LineCardDetailActivity.class).putExtra("cardBean", new CardDetailBean(addCardBean)));
                }
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LineCardListBean.ListBean card, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                pageNumber=1;
                selectData(pageNumber);
            }
            @Override
            public void onLoadMore() {
                //加载更多
                pageNumber+=1;
                selectData(pageNumber);
            }
        });
    }
    private void onNetReload(View v) {
        pageNumber = 1;
        selectData(1);
    }
    @Override
    protected void onInitData() {
        // This runs from onResume and onActivityResult. It reloads the list from page 1, and the
        // progress dialog's cancel listener does nothing.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {
        });
        pageNumber=1;
        selectData(pageNumber);
    }
    /**
     * The parameter shadows the field, so the failure branch writes
     * LineCardActivity.this.pageNumber explicitly. Both outcomes close the refresh and load-more
     * spinners.
     */
    private void selectData(final int pageNumber){
        presenter.myStore(pageNumber, 10, new MyCallBack<BaseBean<LineCardListBean>>() {
            @Override
            public void callback(BaseBean<LineCardListBean> obj) {
                mBaseLoadService.showSuccess();
                dismissProgressDialog();
                // A non-empty page replaces the adapter data when it is page 1 (refresh) and is
                // appended when it is a later page (load-more).
                beans=obj.getData().getList();
                if(beans.size()> 0){
                    showEmpyt(false);
                    if(beans.size() <1){
                        recyclerView.refreshComplete();
                    }else{
                        if(1 == pageNumber){
                            //刷新
                            adapter.setData(beans);
                            recyclerView.refreshComplete();
                        }else {
                            //加载更多
                            if (beans.size() > 0) {
                                adapter.addData(beans);
                                recyclerView.loadMoreComplete();
                            } else {
                                adapter.notifyDataSetChanged();
                                recyclerView.loadMoreComplete();
                            }
                        }
                        // When the page just loaded equals the server's total page count,
                        // load-more is switched off; for example with 3 pages in total, loading
                        // page 3 calls setNoMore(true).
                        if (obj.getData().getTotalPage() == pageNumber)
                        {
                            recyclerView.setNoMore(true);
                        }
                    }
                }else{
                    // An empty page 1 means the user has no cards, so the empty image and text
                    // replace the list; an empty later page only closes the spinners and leaves
                    // the rows already shown.
                    if(1 == pageNumber){
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<LineCardListBean> obj) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Example: load-more moved the field from 2 to 3 and page 3 failed; it goes back
                // to 2, so the next load-more requests 3 again. A failure on page 1 leaves it at
                // 1.
                if (pageNumber > 1) {
                    LineCardActivity.this.pageNumber = pageNumber - 1;
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads; every other result is ignored.
        if (resultCode == RESULT_OK &&requestCode == 1 ) {
            onInitData();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so changes made on
        // screens opened from here appear on return.
        onInitData();
    }
    /**
     * 空页面展示
     */
    private void showEmpyt(boolean isShow) {
        // Toggles between the empty state (image plus message, list hidden) and the list;
        // selectData hides the empty state whenever a page has rows.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LineCardActivity_ViewBinding, which throws if any of
        // the four views is missing from the layout or has the wrong type.
        ButterKnife.bind(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases XRecyclerView's own resources and drops the reference; the null check makes a
        // second call harmless.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }
}
