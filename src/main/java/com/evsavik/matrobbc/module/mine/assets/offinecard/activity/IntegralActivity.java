/*
 * Shows a loyalty card's usable points and a two-column, paged grid of gifts that can be bought
 * with those points, filtered by gift type. Points are fetched once through the presenter. Gift
 * pages of 20 are fetched by selectData, which relies on the pageNumber and type fields shared by
 * refresh, load-more and the filter handler. A filter picked in the popup arrives as a TypeEvent,
 * sets the type code and reloads from page 1. Tapping a gift opens a goods or coupon detail screen
 * with the card id, the gift and the current points.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.GiftBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.IntegralBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.exchange.ExchangeDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.exchange.ExchangeDetailCouponActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.exchange.ExchangeRecordActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.popupwindow.CustomWin;
import com.evsavik.matrobbc.module.mine.assets.offinecard.popupwindow.TypeEvent;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.IntegralPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class IntegralActivity extends BaseActivity {
    /**
     * Filled by IntegralActivity_ViewBinding; each id must exist in the layout with the declared
     * view type.
     */
    @BindView(R.id.tl)                      TitleLayout    tl;
    @BindView(R.id.total_score_tv)          TextView       totalScoreTv;
    @BindView(R.id.exchange_record)         TextView       exchangeRecord;
    @BindView(R.id.recycler_view)           XRecyclerView  recyclerView;
    @BindView(R.id.empty_img)               ImageView      emptyImg;
    @BindView(R.id.empty_content)           TextView       emptyContent;
    @BindView(R.id.select_title)            TextView       selectTitle;
    @BindView(R.id.spinner_pop)             LinearLayout   spinnerPop;
    private IntegralPresenter              presenter;
    private String                         customerCardId;
    /**
     * Gift-type filter sent to the server: "" for all, "0" for goods, "1,2,3" for coupons; only
     * the event handler changes it.
     */
    private String                         type="";
    /**
     * Usable points parsed from the server reply; stays 0 until that call succeeds and is handed
     * to the detail screens.
     */
    private int                            mineScore=0;
    /**
     * One-based page currently requested; refresh and filter changes reset it to 1, load-more
     * increments it and a failed request steps it back.
     */
    private int                            pageNumber=1;
    /**
     * Replaced by the list from each successful gift response.
     */
    private List<GiftBean.DataBean>         beans=new ArrayList<>();
    private CommonAdapter<GiftBean.DataBean> adapter;
    /**
     * Rebuilt on every tap of the filter title.
     */
    CustomWin popwin;
    /**
     * Last filter key received, passed to each new popup.
     */
    String selectType="";

    @Override
    protected int getLayoutId() { return R.layout.activity_offline_integral; }

    @Override
    protected void onInitView() {
        presenter=new IntegralPresenter(this);
        // customerCardId stays null when the intent carries no such extra.
        if (getIntent()!=null){ customerCardId = getIntent().getStringExtra("customerCardId"); }
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("积分兑换");
        tl.backShow(true);
        exchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ExchangeRecordActivity.class)
                        .putExtra("customerCardId",customerCardId));
            }
        });
        //筛选
        selectTitle.setText("全部");
        selectTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });

        //初始化recyclerView
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager=new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //初始化适配器
        adapter=new CommonAdapter<GiftBean.DataBean>(mContext, R.layout.item_exchange, beans, 1) {
            @Override
            public void convert(ViewHolder holder, GiftBean.DataBean bean) {
                LinearLayout layout=holder.getView(R.id.rl_guide);
                ImageView goodImg=holder.getView(R.id.good_img);
                if(bean.getGiftType() == 0) { ImageUtils.loadImageNormal(mContext,bean.getPictureUrl(),goodImg);
                }else if(bean.getGiftType() == 1) { goodImg.setImageResource(R.mipmap.icon_store_quan);
                }else { goodImg.setImageResource(R.mipmap.icon_brand_quan); }
                TextView goodNameTv=holder.getView(R.id.good_name);
                goodNameTv.setText(bean.getGiftName());
                TextView scoreTv=holder.getView(R.id.score_tv);
                scoreTv.setText(bean.getNeedIntegral()+"分");
                TextView storeName=holder.getView(R.id.store_name);
                // The store row is hidden when the gift has no store name.
                if (StringUtils.isEmpty(bean.getStoreName())) { storeName.setVisibility(View.GONE);
                }else { storeName.setVisibility(View.VISIBLE); storeName.setText("兑换门店："+bean.getStoreName()); }
                //兑换条目点击事件
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 opens the goods detail and any other type the coupon detail;
                        // mineScore is read at tap time, so it is 0 if points have not loaded.
                        if(bean.getGiftType() == 0) {
                            startActivity(new Intent(mContext, ExchangeDetailActivity.class)
                                    .putExtra("customerCardId",customerCardId)
                                    .putExtra("bean",bean)
                                    .putExtra("mineScore",mineScore));
                        }else {
                            startActivity(new Intent(mContext, ExchangeDetailCouponActivity.class)
                                    .putExtra("customerCardId",customerCardId)
                                    .putExtra("bean",bean)
                                    .putExtra("mineScore",mineScore));
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(14);
        recyclerView.setLoadingMoreProgressStyle(14);
        //刷新加载控制
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts from page 1 with the current filter.
                pageNumber=1;
                selectData(pageNumber,type);
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; failed() undoes it, so if page 3 fails
                // pageNumber returns to 2 and the next load-more asks for 3 again.
                pageNumber=pageNumber+1;
                selectData(pageNumber,type);
            }
        });
    }

    /**
     * Shows the popup over totalScoreTv at an offset of 200, 300 and dims the screen to half
     * opacity.
     */
    private void initPop(){
        popwin = new CustomWin(IntegralActivity.this,selectType);
        //软键盘不会挡着pop
        popwin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popwin.setAnimationStyle(R.style.anim_sku_bottom);
        popwin.showAtLocation(totalScoreTv, Gravity.TOP,200,300);
        setBackgroundAlpha(0.5f);
    }

    @Override
    protected void onInitData() {
        //获取用户积分
        presenter.integral(customerCardId, new MyCallBack<BaseBean<IntegralBean>>() {
            @Override
            public void callback(BaseBean<IntegralBean> obj) {
                // Only code "0" counts as success; otherwise the total stays blank and mineScore
                // stays 0.
                if (obj.getCode().equals("0")) {
                    totalScoreTv.setText(obj.getData().getCanUseIntegral());
                    mineScore=Integer.parseInt(obj.getData().getCanUseIntegral());
                }
            }
            @Override
            public void failed(BaseBean<IntegralBean> obj) { }
        });
        //获取兑换列表
        selectData(pageNumber,type);
    }
    /**
     * Requests page pageNum of 20 gifts for the given type; pageNum and type are captured so the
     * callback can tell whether it is still current.
     */
    private void selectData(int pageNum,String type){
        presenter.giftList(type, String.valueOf(pageNum), "20", new MyCallBack<GiftBean>() {
            @Override
            public void callback(GiftBean obj) {
                // Drops stale replies: if the user refreshed or changed the filter while the
                // request ran, the fields no longer match. For example, when page 2 is loading and
                // a refresh sets pageNumber to 1, the page 2 reply is ignored and only the
                // load-more spinner is stopped.
                if (pageNum != pageNumber || !type.equals(IntegralActivity.this.type)) {
                    recyclerView.loadMoreComplete();
                    return;
                }
                if (obj.getCode().equals("0")) {
                  dismissProgressDialog();
                  beans.clear();
                  beans=obj.getData();
                  if (beans.size()>0){ showEmpyt(false);
                      //第一页刷新，后续页加载更多
                      if (pageNumber == 1) {
                          adapter.setData(beans);
                          recyclerView.refreshComplete();
                      }else {
                          // A page shorter than 20 is the last one; setNoMore stops further
                          // load-more triggers.
                          if (beans.size() < 20) {
                              adapter.addData(beans);
                              recyclerView.loadMoreComplete();
                              recyclerView.setNoMore(true);
                          }else {
                              adapter.addData(beans);
                              recyclerView.loadMoreComplete();
                          }
                      }
                  }else { if (pageNumber==1){ //兑换列表为空，无数据展示
                      showEmpyt(true);
                      recyclerView.setVisibility(View.GONE);
                      recyclerView.refreshComplete();
                      recyclerView.loadMoreComplete();
                  }else {
                      recyclerView.loadMoreComplete();
                      recyclerView.setNoMore(true);
                  } }
                } else {
                    // A non-zero code shows the server message for 1000 ms and the empty state,
                    // whatever page was asked for.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL,obj.getMessage(),recyclerView,1000L);
                    showEmpyt(true);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
            @Override
            public void failed(GiftBean obj) {
                // Steps back only when this failure belongs to the latest page request beyond page
                // 1, so an older request cannot undo a newer one.
                if (pageNum > 1 && pageNum == pageNumber) { pageNumber = pageNum - 1; }
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * The placeholder and the list are shown in turn, never both.
     */
    private void showEmpyt(boolean isShow){
        if (isShow){
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyContent.setText("没有查到哦！");
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    //订阅
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(TypeEvent event) {
       // Keys "all", "goods" and "coupons" each set the type and title and reload from page 1; any
       // other key is stored but loads nothing.
       selectType=event.getType();
       if (selectType.equals("all")){ type="";
           selectTitle.setText("全部");
           pageNumber=1;
           selectData(pageNumber,type);
       }
       if (selectType.equals("goods")){ type="0";
           selectTitle.setText("商品");
           pageNumber=1;
           selectData(pageNumber,type);
       }
       if (selectType.equals("coupons")){ type="1,2,3";
           selectTitle.setText("券");
           pageNumber=1;
           selectData(pageNumber,type);
       }
    }
}
