/*
 * Wires a PersonalCenterFragment to its inflated view. The constructor looks up each required view
 * under source, casts it to the field's type and stores it on the fragment, then attaches a
 * debouncing listener that forwards clicks to the single onViewClicked(View) method. Twenty-two
 * fragment fields are filled and eighteen views get listeners; four of those (customerImg,
 * allOrderCount, undeliverLayout, llPersonalCenterRecharge) are also fields. Construct it once the
 * layout exists; unbind() nulls every field, detaches every listener and may run only once.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of PersonalCenterFragment into its fields and sends clicks on the eighteen
 * entries of the page (settings, messages, avatar, orders, assets, service) to onViewClicked.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() swaps it to null first, which is how a second call is
   * detected.
   */
  private PersonalCenterFragment target;

  /**
   * The views that get click listeners, kept so unbind() can remove them.
   */
  private View userIconIdView;
  /**
   * The other seventeen click views; those without a matching fragment field are reachable only
   * through these references.
   */
  private View textView10View;
  private View undeliverLayoutView;
  private View llPersonalCenterRechargeView;
  private View pingtaikefuView;
  private View setContainerIdView;
  private View setIconIdView;
  private View myConcernView;
  private View myHistoryView;
  private View noMoneyCountContainerView;
  private View noFaHuoCountContainerView;
  private View noCommentCountContainerView;
  private View cancelCountContainerView;
  private View yueEJuanView;
  private View offlineCardView;
  private View stopCarView;
  private View xiaoxiContainerIdView;
  private View dianhuaView;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, since the same view is both cast into a field
    // and given a listener.
    View view;
    // Every lookup is required: a missing id or a view of another type throws here.
    view = Utils.findRequiredView(source, R.id.user_icon_id, "field 'customerImg' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView; the description string names the field in
    // that error message.
    target.customerImg = Utils.castView(view, R.id.user_icon_id, "field 'customerImg'", ImageView.class);
    userIconIdView = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target,
    // so clearing the field in unbind() alone would leave clicks reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked tells the eighteen sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views: each is found and cast in one call and gets no listener.
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_id, "field 'nickNameText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vip_id, "field 'vipText'", TextView.class);
    target.myCollectionCount = Utils.findRequiredViewAsType(source, R.id.myCollectionCountID, "field 'myCollectionCount'", TextView.class);
    target.historyCount = Utils.findRequiredViewAsType(source, R.id.browereCountID, "field 'historyCount'", TextView.class);
    target.myfavourite = Utils.findRequiredViewAsType(source, R.id.myfavourite, "field 'myfavourite'", TextView.class);
    // textView10 is bound as allOrderCount; the id and field name differ, so search by id when
    // editing the layout.
    view = Utils.findRequiredView(source, R.id.textView10, "field 'allOrderCount' and method 'onViewClicked'");
    target.allOrderCount = Utils.castView(view, R.id.textView10, "field 'allOrderCount'", TextView.class);
    textView10View = view;
    // DebouncingOnClickListener shares one static enabled flag across all instances and re-enables
    // it with a post to the view's queue, so a second click on any of these views before that post
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitPayCount = Utils.findRequiredViewAsType(source, R.id.noMoneyCountTipID, "field 'waitPayCount'", TextView.class);
    target.deliveredCount = Utils.findRequiredViewAsType(source, R.id.noFaHuoCountTipID, "field 'deliveredCount'", TextView.class);
    target.undeliverNum = Utils.findRequiredViewAsType(source, R.id.undeliver_num, "field 'undeliverNum'", TextView.class);
    target.waitCommentCount = Utils.findRequiredViewAsType(source, R.id.noCommentCountTipID, "field 'waitCommentCount'", TextView.class);
    target.cancelCount = Utils.findRequiredViewAsType(source, R.id.cancelCountTipID, "field 'cancelCount'", TextView.class);
    target.messageTip = Utils.findRequiredViewAsType(source, R.id.messageTipID, "field 'messageTip'", TextView.class);
    // The recycler view, app bar parts and toolbar are bound as fields only, with no listener from
    // this class.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.button_bar_layout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    // Same pattern as the avatar: one lookup both fills undeliverLayout and becomes the click
    // source.
    view = Utils.findRequiredView(source, R.id.undeliver_layout, "field 'undeliverLayout' and method 'onViewClicked'");
    target.undeliverLayout = Utils.castView(view, R.id.undeliver_layout, "field 'undeliverLayout'", LinearLayout.class);
    undeliverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalCenter_recharge, "field 'llPersonalCenterRecharge' and method 'onViewClicked'");
    target.llPersonalCenterRecharge = Utils.castView(view, R.id.ll_personalCenter_recharge, "field 'llPersonalCenterRecharge'", LinearLayout.class);
    llPersonalCenterRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and its inner container are fields only.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.nestedScrollViewContainer = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewContainerId, "field 'nestedScrollViewContainer'", LinearLayout.class);
    // From here on each view only gets a listener and no fragment field is set, so the description
    // string mentions just the method.
    view = Utils.findRequiredView(source, R.id.pingtaikefu, "method 'onViewClicked'");
    pingtaikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setContainerId and setIconId are two separate views that both call onViewClicked, each with
    // its own id.
    view = Utils.findRequiredView(source, R.id.setContainerId, "method 'onViewClicked'");
    setContainerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setIconId, "method 'onViewClicked'");
    setIconIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_concern, "method 'onViewClicked'");
    myConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_history, "method 'onViewClicked'");
    myHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four order-count containers are bound for clicks while their count TextViews above were
    // bound as plain fields, so the tip text and the tap target are different views.
    view = Utils.findRequiredView(source, R.id.noMoneyCountContainer, "method 'onViewClicked'");
    noMoneyCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noFaHuoCountContainer, "method 'onViewClicked'");
    noFaHuoCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noCommentCountContainer, "method 'onViewClicked'");
    noCommentCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelCountContainer, "method 'onViewClicked'");
    cancelCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yue_e_juan, offline_card and stop_car follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.yue_e_juan, "method 'onViewClicked'");
    yueEJuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_card, "method 'onViewClicked'");
    offlineCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_car, "method 'onViewClicked'");
    stopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two click sources; adding another means a new field, a block like this, and a
    // matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.xiaoxiContainerId, "method 'onViewClicked'");
    xiaoxiContainerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianhua, "method 'onViewClicked'");
    dianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment fields can still be cleared after this.target is nulled.
    PersonalCenterFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twenty-two view fields so the fragment no longer references its views; the
    // fragment must not touch them after this.
    target.customerImg = null;
    target.nickNameText = null;
    target.vipText = null;
    target.myCollectionCount = null;
    target.historyCount = null;
    target.myfavourite = null;
    target.allOrderCount = null;
    target.waitPayCount = null;
    target.deliveredCount = null;
    target.undeliverNum = null;
    target.waitCommentCount = null;
    target.cancelCount = null;
    target.messageTip = null;
    target.mXRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.app_bar = null;
    target.toolbar = null;
    target.buttonBarLayout = null;
    target.undeliverLayout = null;
    target.llPersonalCenterRecharge = null;
    target.nestedScrollView = null;
    target.nestedScrollViewContainer = null;

    // Removing the listeners stops the views from holding the fragment.
    userIconIdView.setOnClickListener(null);
    // Each click view is nulled only after its listener is removed, because setOnClickListener
    // needs the reference still set.
    userIconIdView = null;
    textView10View.setOnClickListener(null);
    textView10View = null;
    undeliverLayoutView.setOnClickListener(null);
    undeliverLayoutView = null;
    llPersonalCenterRechargeView.setOnClickListener(null);
    llPersonalCenterRechargeView = null;
    // From pingtaikefu on, these are the click-only views, so only their references here remain to
    // clear.
    pingtaikefuView.setOnClickListener(null);
    pingtaikefuView = null;
    setContainerIdView.setOnClickListener(null);
    setContainerIdView = null;
    setIconIdView.setOnClickListener(null);
    setIconIdView = null;
    myConcernView.setOnClickListener(null);
    myConcernView = null;
    myHistoryView.setOnClickListener(null);
    myHistoryView = null;
    noMoneyCountContainerView.setOnClickListener(null);
    noMoneyCountContainerView = null;
    noFaHuoCountContainerView.setOnClickListener(null);
    noFaHuoCountContainerView = null;
    noCommentCountContainerView.setOnClickListener(null);
    noCommentCountContainerView = null;
    cancelCountContainerView.setOnClickListener(null);
    cancelCountContainerView = null;
    yueEJuanView.setOnClickListener(null);
    yueEJuanView = null;
    offlineCardView.setOnClickListener(null);
    offlineCardView = null;
    stopCarView.setOnClickListener(null);
    stopCarView = null;
    xiaoxiContainerIdView.setOnClickListener(null);
    xiaoxiContainerIdView = null;
    // dianhuaView is the last of the eighteen; any view given a listener above needs a pair here,
    // or its listener keeps the fragment reachable.
    dianhuaView.setOnClickListener(null);
    dianhuaView = null;
  }
}
