/*
 * Builds the home page as a vertical stack of floor views from the layout data returned by the
 * presenter's frontPage call. onInitView makes pull-to-refresh reload through onInitData and makes
 * the search box open SearchGoodActivity. Each successful reply clears llHome, adds one component
 * view per floor and sets the page background from an image or a colour. ButterKnife fills the
 * view fields in onCreateView and clears them in onDestroyView.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.component.view.CommonBannerView;
import com.evsavik.matrobbc.component.view.CommonBlankGoodView;
import com.evsavik.matrobbc.component.view.CommonBrandView;
import com.evsavik.matrobbc.component.view.CommonGoodListView;
import com.evsavik.matrobbc.component.view.CommonOneGoodView;
import com.evsavik.matrobbc.component.view.CommonOneScaleTwoGoodView;
import com.evsavik.matrobbc.component.view.CommonThreeGoodView;
import com.evsavik.matrobbc.component.view.CommonTwoGoodView;
import com.evsavik.matrobbc.component.view.CommonTwoScaleOneGoodView;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.home.presenter.HomeCommonPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class HomeCommonFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbinding a second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onInitView with this fragment, so onInitData must not run before onInitView.
     */
    HomeCommonPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_home;
    }

    @Override
    protected void onInitView(View view) {
        presenter = new HomeCommonPresenter(this);
        // A pull-down reruns the full page load; the success or failure callback ends the refresh
        // indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onInitData();
            }
        });
        // Only pull-down refresh is used, because the page is rebuilt in one request rather than
        // paged.
        refreshLayout.setEnableLoadMore(false);
        query.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SearchGoodActivity.class));
        });
    }

    @Override
    protected void onInitData() {
        presenter.frontPage(new MyCallBack<BaseBean<CommonLayoutBean>>() {
            @Override
            public void callback(BaseBean<CommonLayoutBean> obj) {
                // Only code "0" counts as success; for any other code this callback touches no
                // floor views and only ends the refresh.
                if (obj.getCode().equals("0")) {
                    // Clearing the previous floors first keeps a refresh from stacking a second
                    // copy of every floor under the first.
                    mBaseLoadService.showSuccess();
                    llHome.removeAllViews();
                    // Ends the refresh animation after a 500 ms delay instead of at once.
                    refreshLayout.finishRefresh(500);
                    // one view per floor, chosen by the floor's component key
                    for (int i = 0; i < obj.getData().getFloors().size(); i++) {
                        // The switch has no default, so a floor whose key matches none of these
                        // cases adds no view and is skipped. For example, keys "comp-blank" then
                        // "comp-goodsList" give a blank view followed by a goods list.
                        switch (obj.getData().getFloors().get(i).getKey()) {
                            case "comp-imgs-carousel":
                                llHome.addView(new CommonBannerView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-blank":
                                llHome.addView(new CommonBlankGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-img-1row":
                                llHome.addView(new CommonOneGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-img-1row-11":
                                llHome.addView(new CommonTwoGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-img-1row-21":
                                llHome.addView(new CommonTwoScaleOneGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-img-1row-111":
                                llHome.addView(new CommonThreeGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-img-1row-12":
                                llHome.addView(new CommonOneScaleTwoGoodView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-brands-rows":
                                llHome.addView(new CommonBrandView(mContext, obj.getData().getFloors().get(i)));
                                break;
                            case "comp-goodsList":
                                llHome.addView(new CommonGoodListView(mContext, obj.getData().getFloors().get(i)));
                                break;
                        }
                        // This sits inside the floor loop, so it runs once per floor and not at
                        // all when the floor list is empty. A non-empty image URL takes precedence
                        // over the colour.
                        if (StringUtils.isEmpty(obj.getData().getBackGroundImg())) {
                            if(!StringUtils.isEmpty(obj.getData().getBackGroundColor())){
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, such as a colour without its leading '#'.
                                layout.setBackgroundColor(Color.parseColor(obj.getData().getBackGroundColor()));
                            }
                        } else {
                            // Loads the image as the background of the outer layout, not of
                            // llHome.
                            ImageUtils.LoadImgToBackground(getActivity(),
                                    obj.getData().getBackGroundImg(), layout);
                        }
                    }
                } else {
                    // A reply with a non-"0" code leaves the floors from the last successful load
                    // on screen.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void failed(BaseBean<CommonLayoutBean> obj) {
                // A failed request only stops the refresh indicator; the page content is left as
                // it was.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Until this runs, the @BindView fields are null, so any code that uses them must run
        // after this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so the reply callback must not reach them after
        // the view is destroyed.
        unbinder.unbind();
    }

}
