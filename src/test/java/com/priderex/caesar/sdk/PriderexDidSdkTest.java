/*
 * Checks that the device-id SDK reports failure with status 201 through its callback when
 * generateDeviceId is called before init. After init with the Robolectric application, the same
 * call must succeed with a non-null message. The anonymous callback stores the last message of
 * each kind in two fields. The test reads those fields and resets them between the two phases.
 */
package com.priderex.caesar.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriderexDidSdkTest {

    private PriderexDidMessage succeeded;
    private PriderexDidMessage failed;

    private final PriderexDidCallback callback = new PriderexDidCallback() {
        @Override
        public void actionSucceed(PriderexDidMessage didMessage) {
            succeeded = didMessage;
        }

        @Override
        public void actionFailed(PriderexDidMessage didMessage) {
            failed = didMessage;
        }
    };

    @Test
    public void deviceIdNeedsInitThenComesThroughTheLoadedSdk() {
        PriderexDidSdk sdk = PriderexDidSdk.getInstance();
        sdk.generateDeviceId("order-1", callback);
        assertEquals(201, failed.getStatus());
        assertNull(succeeded);

        // Cleared so that the failure from the first call cannot make the later assertNull fail.
        failed = null;
        sdk.init((Application) RuntimeEnvironment.getApplication(), "app-id", "app-key");
        sdk.generateDeviceId("order-1", callback);
        // Runs the tasks queued on the main looper, so that a callback posted there has fired
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed);
        assertNotNull(succeeded);
        assertNotNull(succeeded.getMessage());
    }
}
