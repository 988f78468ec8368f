/*
 * Helpers shared by the Robolectric screen tests. start, mainScreen and headlessFragment set up
 * the server, user and hosts. launch builds the activity an intent names, and started takes the
 * intent a screen sent. idle and waitFor advance the main looper by hand, and tap, tapAt, find,
 * text and decor reach views within a window. Tests chain them as started(x) then launch(...), and
 * waitFor both polls a condition and lets queued server replies run.
 */
package com.nd.cosplay.ui.topic;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.dao.ShippedDatabaseTest;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * What the topic, face library, credit and social tests share: the replacement server with a
 * signed-in user, the shipped database where the start puts it, activities started as the system
 * would start the intents the screens send, the hosts those screens are started from, the main
 * looper run (its clock moved on) until a condition holds, and the views shown.
 */
public final class TopicScreens {
    private TopicScreens() {
    }

    /** The server, the shipped database and a new user signed in. */
    public static void start(String user) throws Exception {
        ServerCalls.start();
        // The shipped database is copied after the server starts and before the user is created.
        ShippedDatabaseTest.copyShippedDatabase();
        UserInfo.parseLogin(ServerCalls.newUser(user));
    }

    /** The app started as the user starts it (EditorScreens.startApp), a new user signed in, on its main screen. */
    public static MainActivity mainScreen(String user) throws Exception {
        // The user signs in after the app has been started but before the main screen is built, so
        // the main screen opens signed in.
        Intent main = EditorScreens.startApp();
        UserInfo.parseLogin(ServerCalls.newUser(user));
        return launch(main);
    }

    /**
     * A fragment without a view in a plain activity (its getActivity()), as the editor's fragments
     * are when they start a screen for their result.
     */
    public static BaseFragment headlessFragment(String tag) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, tag).commit();
        // Running the pending transactions attaches the fragment now, so getActivity() is not null
        // when it is returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The intent must name an explicit component; the activity class is loaded from that name.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // a device lays a new screen out before any server reply comes in: replies (plain
        // messages) wait behind a barrier until the first frame (an asynchronous message) is drawn
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        // While the barrier stands, only asynchronous messages such as frames run, and plain
        // messages such as server replies wait.
        int barrier = queue.postSyncBarrier();
        T activity;
        try {
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // 50 ms of looper time lets the first frame run while replies are held back.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        } finally {
            // The barrier is removed in finally, so a failing setup does not leave the main queue
            // blocked for later tests.
            queue.removeSyncBarrier(barrier);
        }
        // With the barrier gone, the held replies now run before the activity is returned.
        idle();
        return activity;
    }

    /** The next activity the given one started. */
    public static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no screen was started from " + from.getClass().getSimpleName());
        return next;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, as the app runs, until the condition holds (20 s at most). */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The deadline is 20000 ms of real time. A condition that already holds skips the loop and
        // only gets the final 600 ms settle.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("waited in vain for " + what);
            // Each round moves the looper's clock on 100 ms and sleeps 20 ms of real time, so work
            // on other threads can post its replies.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Once the condition holds, another 600 ms of looper time lets the work it set off, such
        // as posted layout or callbacks, run before the test reads views.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** A finger down and up on the middle of the view, given to its window: whatever view takes a tap there gets it. */
    public static void tap(View v) {
        // The middle of the view, in its own coordinates.
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A finger down and up at x, y of the view, given to its window. */
    public static void tapAt(View v, float x, float y) {
        int[] at = new int[2];
        // The view's position in its window turns x and y into window coordinates, and the root
        // view dispatches the events, so whichever view is on top at that point receives the tap.
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // The up event shares the down time t and comes 50 ms later, which makes it a short tap.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        idle();
    }

    /** The first shown view under root with this id. */
    public static View find(View root, int id) {
        // The search is depth-first in child order. isShown is false beneath any hidden ancestor,
        // so nothing under a hidden view matches.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view under root showing this text. */
    public static TextView text(View root, String text) {
        // The whole text must equal the string exactly; a view containing it as part of a longer
        // text does not match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View decor(Activity activity) {
        // Searching from the decor view covers the whole window, not only the content view.
        return activity.getWindow().getDecorView();
    }
}
