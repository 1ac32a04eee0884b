/*
 * Checks that a new intent with page 3 and UPDATE_CART_EXTRA selects the cart tab, shows
 * ShoppingCartFragment and posts exactly one CartUpdateEvent. The test object subscribes to the
 * default EventBus only around the new intent, and onCartUpdate counts what arrives in that
 * window.
 */
package com.evsavik.matrobbc.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.cart.event.CartUpdateEvent;
import com.evsavik.matrobbc.module.cart.fragment.ShoppingCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private int cartUpdates;

    @Subscriber(mode = ThreadMode.MAIN)
    public void onCartUpdate(CartUpdateEvent event) {
        cartUpdates++;
    }

    @Test
    public void pageThreeWithTheUpdateFlagShowsTheCartAndAsksForOneRefresh() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling after setup, then registering, keeps events from the first launch out of the
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);
        try {
            // as GoodsDetailActivity and AllOrderActivity send the user to the cart
            controller.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("page", 3).putExtra(MainActivity.UPDATE_CART_EXTRA, true)).resume();
            // Idling delivers MAIN-mode events before the test unregisters.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The default bus is shared, so the finally block unregisters even when the intent
            // step throws.
            EventBus.getDefault().unregister(this);
        }
        MainActivity main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.rg_main_column);
        assertTrue(((RadioButton) tabs.getChildAt(3)).isChecked());
        Fragment shown = null;
        // Keeps the last fragment that is not hidden, which must be the cart fragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof ShoppingCartFragment);
        assertEquals(1, cartUpdates);
    }
}
