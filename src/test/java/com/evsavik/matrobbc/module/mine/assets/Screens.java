package com.evsavik.matrobbc.module.mine.assets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * What the tests of the card and parking screens do as a user: follow to the next screen, read
 * the texts shown, tap the row or view that shows a text.
 */
public final class Screens {

    private Screens() {
    }

    /** The activity that {@code from} started, created and resumed. */
    public static Activity follow(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The texts of the shown TextViews under a view, after a layout pass of a phone's size. */
    public static List<String> texts(View view) {
        if (view.getRootView() == view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        List<String> out = new ArrayList<>();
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

    /** The texts shown on the activity's screen. */
    public static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the innermost clickable view under root that shows the text (itself or inside). */
    public static void tap(View root, String text) {
        texts(root.getRootView());
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError("no \"" + text + "\" to tap in " + texts(root));
        }
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        boolean shows = view instanceof TextView ? ((TextView) view).getText().toString().equals(text) : texts(view).contains(text);
        return shows && view.hasOnClickListeners() ? view : null;
    }
}
