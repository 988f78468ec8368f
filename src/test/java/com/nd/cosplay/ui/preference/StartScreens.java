/*
 * Wraps ServerCalls.await around Robolectric's queues of started activities. A test gets the next
 * intent a screen starts, even when the screen starts it only after a server reply comes back on
 * the main looper. Each call takes one intent off its queue.
 */
package com.nd.cosplay.ui.preference;

import android.app.Activity;
import android.content.Intent;

import com.nd.cosplay.https.ServerCalls;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What the start, wizard, main screen, settings, update and push tests share: the next screen the
 * app starts, waited for on the main looper as the system runs it (ServerCalls.await).
 */
public final class StartScreens {
    /**
     * Static helpers only; never instantiated.
     */
    private StartScreens() {
    }

    /** The next screen the activity starts. */
    public static Intent next(Activity activity) throws Exception {
        // The poll yields null while nothing has started, so await keeps waiting. The label names
        // the activity's class, so a timeout says which screen never moved on.
        return ServerCalls.await("the next screen of " + activity.getClass().getSimpleName(),
                () -> Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The next screen started from the application context (push clicks, the shared reply handler). */
    public static Intent nextFromApp() throws Exception {
        // The application's queue is separate from any activity's, so an intent started from the
        // application context is never seen by next(activity).
        return ServerCalls.await("a screen started by the application",
                () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
