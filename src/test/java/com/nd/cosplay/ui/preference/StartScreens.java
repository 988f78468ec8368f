package com.nd.cosplay.ui.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What the start, wizard, main screen, settings, update and push tests share: the main looper run
 * as the system runs it until the app has done what a step waits for.
 */
public final class StartScreens {
    private StartScreens() {
    }

    /** Runs the main looper (Volley replies and AsyncTask results land there) until the supplier gives a value. */
    public static <T> T await(String what, Supplier<T> value) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next screen the activity starts. */
    public static Intent next(Activity activity) {
        return await("the next screen of " + activity.getClass().getSimpleName(),
                () -> Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The next screen started from the application context (push clicks, the shared reply handler). */
    public static Intent nextFromApp() {
        return await("a screen started by the application",
                () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
