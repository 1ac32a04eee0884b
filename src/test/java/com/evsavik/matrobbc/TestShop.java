package com.evsavik.matrobbc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import shopserver.ShopServer;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * A fresh shop server stand-in for one test (use it as a @Rule): started from the seed on a free
 * port with matrobbc.baseUrl pointed at it, stopped afterwards.
 */
public class TestShop extends ExternalResource {

    /** The seeded customer (README): phone and password. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    public ShopServer server;
    private String savedUrl;

    @Override
    protected void before() throws Throwable {
        // ButterKnife drops every click until an earlier click's posted re-enable has run; a test
        // that ended before it ran must not eat the first click of the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = ShopServer.start(0);
        savedUrl = System.getProperty("matrobbc.baseUrl");
        System.setProperty("matrobbc.baseUrl", server.url());
    }

    @Override
    protected void after() {
        if (savedUrl != null) {
            System.setProperty("matrobbc.baseUrl", savedUrl);
        }
        try {
            server.stop();
        } catch (IOException e) {
            // a request the screen still had in flight when the test ended; the test is done
            System.err.println("shop server: " + e.getMessage());
        }
    }

    /** Leaves the seeded customer signed in, as a login leaves SP_AppStatus. */
    public void signIn() {
        SP_AppStatus.setKeyToken(server.signIn(PHONE));
        SP_AppStatus.setCustomerId("1");
        SP_AppStatus.setPhone(PHONE);
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on io threads), letting its
     * clock go on as time would; fails after 10 s.
     */
    public static void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the screen did not show the answer in 10 s");
    }
}
