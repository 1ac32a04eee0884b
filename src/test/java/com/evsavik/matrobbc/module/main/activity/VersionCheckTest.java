/*
 * Tests the update check that MainActivity runs on launch. With appVersion as the server holds it,
 * no prompt shows. After appVersion's code, name and content are changed, a second launch shows a
 * dialog with the new name and content. The RxJava IO scheduler is swapped for the test and
 * restored afterwards.
 */
package com.evsavik.matrobbc.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Rule
    public TestShop shop = new TestShop();

    @After
    public void resetHooks() {
        // RxJavaHooks is global state, so the reset keeps the immediate scheduler from reaching
        // other tests.
        RxJavaHooks.reset();
    }

    @Test
    public void theAppsOwnVersionShowsNothingANewerOneShowsTheUpdatePrompt() {
        // requests run at once on the main thread, so an idle looper has seen every answer
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updatePrompt());

        // The appVersion object in the server's db is edited before the second launch requests it.
        JsonObject version = shop.server.db().getAsJsonObject("appVersion");
        version.addProperty("code", 1010002);
        version.addProperty("name", "1.0.2");
        version.addProperty("content", "修复了已知问题");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = updatePrompt();
        assertEquals("1.0.2", ((TextView) prompt.findViewById(R.id.version_title)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) prompt.findViewById(R.id.content_text)).getText().toString());
    }

    private static Dialog updatePrompt() {
        // Returns the first showing dialog that holds version_title, skipping any other dialog, or
        // null when no such dialog is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.version_title) != null) {
                return dialog;
            }
        }
        return null;
    }
}
