package com.evsavik.matrobbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private static void startApp() throws Exception {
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

    /** Starts the launcher activity and lets the splash run its delayed jump. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** The activity that {@code from} started, created and resumed. */
    public static Activity follow(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The texts of the shown TextViews (and buttons, tabs) under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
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
