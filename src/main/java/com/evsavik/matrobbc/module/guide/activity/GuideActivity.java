package com.evsavik.matrobbc.module.guide.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;

/**
 * Guide shown once, on the first launch: a few pages swiped through, the last of which has the
 * button that opens the main screen and closes the guide.
 */
public class GuideActivity extends BaseActivity {

    /** Title and text of each page. */
    private static final String[][] PAGES = {
            {"逛商城", "海量好物，分类浏览，一搜即得"},
            {"找门店", "附近门店，店铺优惠，一键关注"},
            {"享会员", "会员卡、积分与优惠券，尽在个人中心"},
    };

    private ViewPager vpGuide;
    private Button btnGuideStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onInitView() {
        hideTitleBar();
        vpGuide = findViewById(R.id.vp_guide);
        btnGuideStart = findViewById(R.id.btn_guide_start);
        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button is offered on the last page only.
                btnGuideStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnGuideStart.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        btnGuideStart.setOnClickListener(v -> {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        });
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not leave the guide, so the first launch always ends in the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.item_guide_page, container, false);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(PAGES[position][0]);
            ((TextView) page.findViewById(R.id.tv_guide_desc)).setText(PAGES[position][1]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
