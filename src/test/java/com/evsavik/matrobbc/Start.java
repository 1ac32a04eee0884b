package com.evsavik.matrobbc;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.launch;
import static com.evsavik.matrobbc.UserSteps.texts;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Starts the shop server stand-in (stubs/server) on this machine, then the app as its host would: the launcher activity of the manifest, then whatever screen it
 * opens after the splash delay, printing which screen shows and the texts on it. A second start
 * shows a later launch. Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // the shop server stand-in on the address the pom's matrobbc.baseUrl names
        ShopServer shop = ShopServer.start(18080);
        try {
            startApp();
        } finally {
            shop.stop();
        }
    }

    private static void startApp() {
        Activity shown = launch();
        print("first launch", shown);
        // the guide ends in the main screen: its last page has the button
        ViewPager pages = shown.findViewById(R.id.vp_guide);
        if (pages != null) {
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            shown.findViewById(R.id.btn_guide_start).performClick();
            print("after the guide", follow(shown));
        }
        print("later launch", launch());
    }

    private static void print(String when, Activity activity) {
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName());
        View tabs = activity.findViewById(R.id.rg_main_column);
        if (tabs != null) {
            System.out.println("   tabs: " + texts(tabs));
        }
        System.out.println("   shows: " + texts(activity.getWindow().getDecorView()));
    }
}
