/*
 * Static helpers for the social tests. call turns ApiClient's callback style into a blocking
 * return and checks the status. deviceLogin uses call and hands the reply to TopicUpdateManager.
 * host attaches a fragment to a bare FragmentActivity synchronously. shown and rows read what a
 * paged list fragment currently holds, and pull feeds a synthetic drag to a view.
 */
package com.nd.cosplay.ui.social;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewBaseFragment;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * What the home, discovery, album, artwork, dynamics, search and user page tests share: the device
 * session, a request made through ApiClient and its reply, a fragment shown in an activity, the
 * rows a paged list shows, and a finger's pull on a list.
 */
public final class SocialScreens {
    /**
     * Static helpers only; never instantiated.
     */
    private SocialScreens() {
    }

    /** Action 1, the device session every request rides on; its server time is kept as the start keeps it. */
    public static void deviceLogin() throws Exception {
        // The device id string is passed as it stands, and the whole login reply goes to
        // initZoneUpdateTime.
        TopicUpdateManager.initZoneUpdateTime(call(cb -> ApiClient.getInstance().login("000000000000000", null, cb)));
    }

    /**
     * Hands the request a callback that records status and body, then waits until a body arrives.
     * It fails with the body's text as the message unless the status is 0, so a failing call shows
     * what the server answered.
     */
    public static JsonObject call(Consumer<JsonResponseCallback> request) throws Exception {
        // One-slot arrays because the lambda may only capture effectively final locals, yet the
        // callback must write the result back.
        final JsonObject[] reply = new JsonObject[1];
        final int[] code = new int[1];
        request.accept((action, status, body, tag) -> {
            code[0] = status;
            reply[0] = body;
        });
        // Waits on the body alone; the callback sets the status before the body, so the status
        // read next belongs to the same answer.
        TopicScreens.waitFor("the server's reply", () -> reply[0] != null);
        assertEquals(String.valueOf(reply[0]), 0, code[0]);
        return reply[0];
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commit is asynchronous; the transaction is added under android.R.id.content, the
        // activity's root content container.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Forces the pending commit, so the fragment is attached and its view exists when host
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /** The list or grid a list-and-grid page (BaseMultiListFragment) shows now. */
    public static Fragment shown(Fragment page) {
        // Yields null until a child fragment sits in friend_content, which callers use in waitFor
        // conditions.
        return page.getChildFragmentManager().findFragmentById(R.id.friend_content);
    }

    public static List<?> rows(Fragment list) {
        // A null list or a list with no adapter yet gives an empty list instead of an exception,
        // so polls can call rows before the list is ready.
        Object adapter = list == null ? null : ((BasePullToRefreshViewBaseFragment<?, ?>) list).adapter;
        return adapter == null ? java.util.Collections.emptyList() : ((ListDataAdapter<?>) adapter).getItems();
    }

    /** A finger put on the view near the end it pulls, drawn by the distance given (down if positive) and lifted. */
    public static void pull(View view, float distance) {
        // Every event shares the down time t; moves follow 10 ms apart and the lift at 60 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A downward pull starts 10 px from the top, an upward one 10 px from the bottom; for
        // example, a height of 800 and a distance of -300 start at 790 and lift at 490.
        float y0 = distance > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Five equal steps; from y0 = 10 with a distance of 200 the moves land at 50, 90, 130, 170
        // and 210.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + distance * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y0 + distance, 0));
    }
}
