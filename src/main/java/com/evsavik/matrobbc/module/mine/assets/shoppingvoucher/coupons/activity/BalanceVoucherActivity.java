/*
 * Shows the user's coupons grouped by store, each store row expanding to reveal its own coupons.
 * onInitView creates the presenter and the outer StoreAadapter, and onInitData asks the presenter
 * for the list and then either fills listData or shows the empty view. Each store row builds its
 * own nested CouponAdapter. Tapping "立即使用" on a usable coupon posts a CouponEvent through
 * EventBus, and onEventMainThread turns it into a goods search filtered by that coupon.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.bean.BalanceListBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.event.CouponEvent;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.presenter.BalanceVoucherPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 按店铺分组展示的优惠券
 */
public class BalanceVoucherActivity extends BaseActivity {

  @BindView(R.id.tl)
  TitleLayout tl;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.empty_img)
  ImageView emptyImg;
  @BindView(R.id.empty_content)
  TextView emptyContent;
  private BalanceVoucherPresenter presenter;
  private StoreAadapter storeAadapter;
  /**
   * Holds the store list from the last successful response; the adapter itself is fed from
   * listData.
   */
  private List<BalanceListBean.ListBean> beans = new ArrayList<>();


  @Override
  protected int getLayoutId() {
    return R.layout.activity_voucher_balance;
  }

  @Override
  protected void onInitView() {
    presenter = new BalanceVoucherPresenter(this);
    tl.setStatusColor(getResources().getColor(R.color.white));
    tl.setLinearLayoutColor(getResources().getColor(R.color.white));
    tl.setTitleColor(getResources().getColor(R.color.c000000));
    tl.setTitle("优惠券");
    tl.backShow(true);


    storeAadapter = new StoreAadapter(R.layout.item_coupon_store);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(storeAadapter);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


  }

  @Override
  protected void onInitData() {
    presenter.coupons(new MyCallBack<BaseBean<BalanceListBean>>() {
      @Override
      public void callback(BaseBean<BalanceListBean> obj) {
        dismissProgressDialog();
        // Any code other than "0" shows the server message as an info tip for 1000 ms and leaves
        // the current list as it was.
        if (obj.getCode().equals("0")) {
          // Cleared before refilling so repeated loads replace the stores instead of appending
          // duplicates.
          listData.clear();
          recyclerView.setVisibility(View.VISIBLE);
          beans = obj.getData().getList();
          // An empty store list switches to the no-coupon image and text instead of the list.
          if (beans.size() > 0) {
            listData.addAll(beans);
            storeAadapter.setNewData(listData);

          } else {
            showEmpyt(true);
            recyclerView.setVisibility(View.GONE);
          }
        } else {
          QmuiUtils.Tips.showTips(BalanceVoucherActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000);
        }
      }

      @Override
      public void failed(BaseBean<BalanceListBean> obj) {
        // On failure only the progress dialog closes; whatever the list showed before stays.
        dismissProgressDialog();
      }
    });
  }

  public void selectData(int pageNumber) {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields from the inflated layout; until this call they are null.
    ButterKnife.bind(this);
  }

  /**
   * true sets the no-coupon image and message and hides the list; false hides both empty views and
   * shows the list again.
   */
  private void showEmpyt(boolean isShow) {
    if (isShow) {
      emptyContent.setVisibility(View.VISIBLE);
      emptyImg.setVisibility(View.VISIBLE);
      emptyImg.setBackgroundResource(R.mipmap.bg_no_coupon);
      emptyContent.setText("没有优惠券哦！");
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyContent.setVisibility(View.GONE);
      emptyImg.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (recyclerView != null) {
      recyclerView = null;
    }
  }


  /**
   * Outer adapter with one row per store: name, coupon count, and a nested list of that store's
   * coupons that starts collapsed.
   */
  class StoreAadapter extends BaseQuickAdapter<BalanceListBean.ListBean, BaseViewHolder> {

    StoreAadapter(int layoutResId) {
      super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceListBean.ListBean item) {
      TextView storeName = helper.getView(R.id.storename_tv);
      storeName.setText(item.getStoreName());
      TextView total = helper.getView(R.id.count_tv);
      // Example: a store with total 3 shows "共(3)张券".
      total.setText("共(" + item.getTotal() + ")张券");
      ImageView arrow = helper.getView(R.id.arrow);

      RecyclerView rvCoupons = helper.getView(R.id.recycler_view);
      rvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
      ((SimpleItemAnimator) rvCoupons.getItemAnimator()).setSupportsChangeAnimations(false);
      // A new CouponAdapter is built on every bind, so a recycled row never keeps the coupons of
      // the store it showed before.
      CouponAdapter goodsAp = new CouponAdapter(R.layout.item_coupon_detail, helper.getAdapterPosition());
      rvCoupons.setAdapter(goodsAp);
      goodsAp.setNewData(item.getCoupons());

      // Every bind resets the store to collapsed. A row that scrolls away and is bound again
      // closes, even if it was open.
      item.setmExpand(false);
      rvCoupons.setVisibility(View.GONE);
      arrow.setImageResource(R.mipmap.icon_arrow_down);

      LinearLayout layout = helper.getView(R.id.store_layout);
      // The header click flips mExpand, then shows or hides this row's nested list and swaps the
      // arrow to match. The listener acts on the item and views captured in this bind.
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (item.ismExpand()) {
            item.setmExpand(!item.ismExpand());
            rvCoupons.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.icon_arrow_down);
          } else {
            item.setmExpand(!item.ismExpand());
            rvCoupons.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.icon_arrow_up);
          }
        }
      });
    }
  }

  /**
   * Inner adapter for one store's coupons. It shows the amount, conditions, description and
   * validity range, plus a panel of extra info that can be opened and closed, and a use button for
   * usable coupons.
   */
  class CouponAdapter extends BaseQuickAdapter<BalanceListBean.ListBean.CouponsBean, BaseViewHolder> {
    private int positionStore;

    CouponAdapter(int layoutResId, int positionShop) {
      super(layoutResId);
      this.positionStore = positionShop;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BalanceListBean.ListBean.CouponsBean item) {
      TextView amountTv = helper.getView(R.id.coupon_count_tv);
      // Adding "" turns the value into text by string concatenation; a null object value would
      // display as "null".
      amountTv.setText("" + item.getAmount());

      TextView startPointTv = helper.getView(R.id.conditions1_tv);
      TextView limitDescTv = helper.getView(R.id.conditions2_tv);
      TextView couponDescTv = helper.getView(R.id.use_info);

      final ImageView arrowImg = helper.getView(R.id.arrow_img);
      TextView timeTv = helper.getView(R.id.use_time);
      LinearLayout explandLayout = helper.getView(R.id.explanation_layout);
      final LinearLayout extraLayout = helper.getView(R.id.extra_info);
      TextView statusBtn = helper.getView(R.id.btn_goodInfo_operate);
      LinearLayout view = helper.getView(R.id.coupon_bg_layout);

      startPointTv.setText("" + item.getStartPoint());
      limitDescTv.setText("" + item.getLimitDesc());
      couponDescTv.setText("" + item.getCouponDesc());
      timeTv.setText(item.getEffectDate() + " - " + item.getExpireDate());
      // Unlike store rows, the panel state is read back from the item, so an open coupon stays
      // open when its row is rebound.
      extraLayout.setVisibility(item.isExpaned() ? View.VISIBLE : View.GONE);
      arrowImg.setBackgroundResource(item.isExpaned() ? R.mipmap.icon_coupon_arrow : R.mipmap.icon_coupon_arrow_down);

      TranslateAnimation extendAnimationUp = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
      extendAnimationUp.setDuration(500);

      TranslateAnimation extendAnimationDown = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
      extendAnimationDown.setDuration(500);

      // The click toggles isExpaned and updates the panel and arrow directly, without notifying
      // the adapter.
      explandLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (item.isExpaned()) {
            item.setExpaned(false);
            extraLayout.setVisibility(View.GONE);
            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);

          } else {
            item.setExpaned(true);
            extraLayout.setVisibility(View.VISIBLE);
            arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
          }
        }
      });

      //1-可使用
      if (item.getIsEnable() == 1) {
        // The click posts the coupon code id as a string inside a CouponEvent. This activity's
        // onEventMainThread handles it.
        statusBtn.setText("立即使用");
        statusBtn.setClickable(true);
        statusBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EventBus.getDefault().post(new CouponEvent("" + item.getCouponCodeId()));
          }
        });
      } else {
        // Any isEnable value other than 1 hides the use button completely.
        statusBtn.setVisibility(View.GONE);
      }
    }
  }


  // 点击“立即使用”后跳转到该券可用商品的搜索页
  @Subscriber(mode = ThreadMode.MAIN)
  public void onEventMainThread(CouponEvent event) {
    // The coupon id reaches SearchGoodActivity as the string extra "couponCodeIds".
    // ThreadMode.MAIN delivers the event on the main thread, where startActivity is called.
    startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("couponCodeIds", "" + event.getCouponId()));

  }

  private BalanceListBean.ListBean createRecord(BalanceListBean.ListBean recordsBean, boolean isExpandDefault) {
    BalanceListBean.ListBean storeBean = new BalanceListBean.ListBean();
    storeBean.setStoreName(recordsBean.getStoreName());
    storeBean.setTotal(recordsBean.getTotal());

    List<BalanceListBean.ListBean.CouponsBean> recordDetailBeans = recordsBean.getCoupons();
    storeBean.setCoupons(recordDetailBeans);
    storeBean.setmExpand(isExpandDefault);
    return storeBean;
  }


  /**
   * Backing list handed to StoreAadapter.setNewData; onInitData clears and refills this same
   * instance on each successful load.
   */
  private List<BalanceListBean.ListBean> listData = new ArrayList<>();
  private List recordList = new ArrayList<>();
}
