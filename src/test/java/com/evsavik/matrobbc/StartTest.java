package com.evsavik.matrobbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evsavik.matrobbc.module.guide.activity.GuideActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheGuideThenLaterLaunchesGoStraightToTheTabs() throws Exception {
        Activity guide = Start.launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(Start.follow(guide) instanceof MainActivity);

        Activity main = Start.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals("[首页, 分类, 门店, 购物车, 我的]", Start.texts(main.findViewById(R.id.rg_main_column)).toString());
    }

    @Test
    public void personalCentreWithoutSignedInUserOpensLogin() throws Exception {
        Start.launch();
        Activity main = Start.launch();
        RadioGroup tabs = main.findViewById(R.id.rg_main_column);
        ((RadioButton) tabs.getChildAt(4)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(4, login.getIntExtra("index", -1));
    }
}
