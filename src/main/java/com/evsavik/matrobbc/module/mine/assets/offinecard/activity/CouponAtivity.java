/*
 * Hosts two swipeable coupon pages, all offline coupons and the customer's own coupons, under a
 * sliding tab bar. onInitView styles the title bar and reads the card id and starting page from
 * the intent. onInitData then fills the title and fragment lists, sets the pager adapter, links
 * the tabs and jumps to the chosen page. The inner adapter reads the activity's lists, so both are
 * filled before it is attached.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponAtivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.rl_guide_title)
    LinearLayout titleLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter adapter;
    /**
     * Pages in tab order; entry i pairs with mTitles[i].
     */
    private List<Fragment> mFagments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String[] mTitles;
    private int index;
    private String customerCardId;
    String  type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("线下优惠券");
        tl.backShow(true);

        if (getIntent() !=null){
            customerCardId = getIntent().getStringExtra("customerCardId");
            // Starting tab is 0 when the extra is absent; customerCardId stays null if its extra
            // is missing.
            index = getIntent().getIntExtra("index", 0);
        }
    }

    @Override
    protected void onInitData() {

        titles.add("优惠券");
        titles.add("我的优惠券");

        // Status "0" makes CouponFragment load the full list; the same card id goes to both pages.
        mFagments.add(CouponFragment.getInstance(customerCardId, "0"));
        mFagments.add(MineCouponFragment.getInstance(customerCardId,"1"));
        mTitles = new String[titles.size()];
        titles.toArray(mTitles);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Linked only after setAdapter, because the tab bar takes its tab count and titles from
        // the pager's adapter.
        tablayout.setViewPager(viewPager);
        // ViewPager clamps out-of-range values, so an index of 5 opens page 1.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CouponAtivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onInitData; FragmentPagerAdapter asks for an item
            // only when the manager holds no fragment for that position.
            return mFagments.get(position);
        }
    }
}
