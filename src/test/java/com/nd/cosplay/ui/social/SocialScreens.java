package com.nd.cosplay.ui.social;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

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
 * session, a request made through ApiClient and its reply, a fragment shown in an activity, and
 * the rows a paged list shows.
 */
public final class SocialScreens {
    private SocialScreens() {
    }

    /** Action 1, the device session every request rides on; its server time is kept as the start keeps it. */
    public static void deviceLogin() throws Exception {
        TopicUpdateManager.initZoneUpdateTime(call(cb -> ApiClient.getInstance().login("000000000000000", null, cb)));
    }

    public static JsonObject call(Consumer<JsonResponseCallback> request) throws Exception {
        final JsonObject[] reply = new JsonObject[1];
        final int[] code = new int[1];
        request.accept((action, status, body, tag) -> {
            code[0] = status;
            reply[0] = body;
        });
        TopicScreens.waitFor("the server's reply", () -> reply[0] != null);
        assertEquals(String.valueOf(reply[0]), 0, code[0]);
        return reply[0];
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /** The list or grid a list-and-grid page (BaseMultiListFragment) shows now. */
    public static Fragment shown(Fragment page) {
        return page.getChildFragmentManager().findFragmentById(R.id.friend_content);
    }

    public static List<?> rows(Fragment list) {
        Object adapter = list == null ? null : ((BasePullToRefreshViewBaseFragment<?, ?>) list).adapter;
        return adapter == null ? java.util.Collections.emptyList() : ((ListDataAdapter<?>) adapter).getItems();
    }
}
