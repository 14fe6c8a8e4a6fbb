package com.talrivel.saidi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.function.BooleanSupplier;

/** Test helpers: the backend stand-in, a signed-in user, and waiting for answers from Schedulers.io(). */
public final class Host {

    private Host() {
    }

    /** The backend stand-in, up on the app's base URL, with its seeded state. */
    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Signs the seeded user in the way the app stores a login. */
    public static void signIn(int userId) {
        PreferencesUtils.putInt(DemoApplication.getAppContext(), Constant.USERIDKEY, userId);
    }

    /** Idles the main looper until the condition holds (answers arrive from a background thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
