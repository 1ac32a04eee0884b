/*
 * Looks up twelve views inside a root view by resource id and stores each in the matching field of
 * a HomeNativeFragment, then nulls those fields again in unbind. The constructor does all lookups
 * in one pass, so the fragment's view fields are usable as soon as it returns. The only state is
 * the held target, which unbind clears. This means unbind works once per binding, and a second
 * call throws.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeNativeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null here is the marker that the
   * bindings were already cleared.
   */
  private HomeNativeFragment target;

  @UiThread
  public HomeNativeFragment_ViewBinding(HomeNativeFragment target, View source) {
    this.target = target;

    // Each lookup requires that the id exists under source and that the view is of the given
    // class; otherwise it throws, and the message includes the quoted field description.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.bannerIndeicatorContainer = Utils.findRequiredViewAsType(source, R.id.banner_native_indeicator_container, "field 'bannerIndeicatorContainer'", LinearLayout.class);
    target.youGouContainer = Utils.findRequiredViewAsType(source, R.id.home_yougou_scroll_view_container, "field 'youGouContainer'", LinearLayout.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.newsHeadImg = Utils.findRequiredViewAsType(source, R.id.news_head_img, "field 'newsHeadImg'", ImageView.class);
    target.goodsRecommandImg = Utils.findRequiredViewAsType(source, R.id.goods_recommand_img, "field 'goodsRecommandImg'", ImageView.class);
    target.youxuanImg = Utils.findRequiredViewAsType(source, R.id.youxuan_img, "field 'youxuanImg'", ImageView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNativeFragment target = this.target;
    // Guards against a second unbind on the same binding object, which would otherwise silently
    // null fields of a fragment that may already have rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the destroyed view hierarchy be released even while the
    // fragment instance itself stays alive.
    target.homeBanner = null;
    target.bannerIndeicatorContainer = null;
    target.youGouContainer = null;
    target.query = null;
    target.tl = null;
    target.homeVp = null;
    target.newsHeadImg = null;
    target.goodsRecommandImg = null;
    target.youxuanImg = null;
    target.picLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
