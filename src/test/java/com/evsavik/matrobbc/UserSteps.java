package com.evsavik.matrobbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screen steps of the tests, as a user takes them: start the app, follow to the screen
 * opened, type, click and tap, read the texts shown, find a text or a list's row, and read the
 * tips (QMUITipDialog) and prompts shown.
 */
public final class UserSteps {

    /** A phone's screen, for a layout pass of a whole window. */
    private static final int WIDTH = 1080;
    private static final int SCREEN_HEIGHT = 1920;
    /** A screen tall enough for every row of a list. */
    private static final int LIST_HEIGHT = 20000;

    private UserSteps() {
    }

    /** Starts the launcher activity and lets the splash run its delayed jump. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = create(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** The activity that {@code from} started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Activity next = create(shadowOf(from).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return (T) next;
    }

    /** The screen that the answer to the last click opens: waits until it is started, then follows it. */
    public static <T extends Activity> T followWhenStarted(Activity from) {
        TestShop.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Types the text into the screen's field with the id. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks once the looper has run (ButterKnife drops a second click within one pass). */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the innermost clickable view under root that shows the text (itself or inside). */
    public static void tap(View root, String text) {
        layOut(root.getRootView(), SCREEN_HEIGHT);
        View hit = tappable(root, text);
        if (hit == null) {
            throw new AssertionError("no \"" + text + "\" to tap in " + texts(root));
        }
        tap(hit);
    }

    /**
     * The texts of the shown TextViews (and buttons, tabs) under a view, in order; a whole window
     * (a root view) is laid out on a phone's screen first.
     */
    public static List<String> texts(View view) {
        if (view.getRootView() == view) {
            layOut(view, SCREEN_HEIGHT);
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

    /** A TextView's text; under any other view the texts shown, each followed by a space. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (String shown : texts(view)) {
            out.append(shown).append(' ');
        }
        return out.toString();
    }

    /** The text of the screen's TextView with the id. */
    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The texts shown on the activity's screen. */
    public static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Whether a dialog shown so far (a tip, a prompt) carried the text. */
    public static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the latest dialog shown (a tip, a prompt); none while no dialog has shown. */
    public static List<String> dialogTexts() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null ? new ArrayList<>() : texts(latest.getWindow().getDecorView());
    }

    /** The TextView under the view that shows exactly the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A list laid out on a tall screen, so that all its rows are there. */
    public static View lay(View list) {
        layOut(list, LIST_HEIGHT);
        return list;
    }

    /**
     * The row of the list that shows the text (or a longer text holding it), after a layout pass;
     * null if none.
     */
    public static View row(View list, String text) {
        ViewGroup rows = (ViewGroup) lay(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String shown : texts(rows.getChildAt(i))) {
                if (shown.contains(text)) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The row of the screen's list (R.id.recycler_view) that shows the text; null if none. */
    public static View row(Activity screen, String text) {
        return row(screen.findViewById(R.id.recycler_view), text);
    }

    /**
     * The personal centre's order list opened on the tab of the type ("" all, "0" to pay, ...),
     * once it shows its orders.
     */
    public static Activity orders(String type) {
        Activity list = Robolectric.buildActivity(AllOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class).putExtra("type", type)).setup().get();
        TestShop.until(() -> row(list, "合计") != null);
        return list;
    }

    private static Activity create(Intent intent) {
        try {
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, height);
    }

    private static View tappable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = tappable(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        boolean shows = view instanceof TextView ? ((TextView) view).getText().toString().equals(text) : texts(view).contains(text);
        return shows && view.hasOnClickListeners() ? view : null;
    }
}
