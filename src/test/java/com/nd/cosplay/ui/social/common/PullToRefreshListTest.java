/*
 * Drives the paged lists through real screens against the server that setUp starts. The fans
 * screen covers the pull from the start, and the users page of the search screen covers the next
 * page, the empty result and the retry. Each test seeds accounts through ServerCalls first, then
 * builds the screen with Robolectric. It then polls with waitFor until the asynchronous load
 * lands, so no assertion runs against a list that is still loading. The search helper stores the
 * activity it built in the shared field, and emptyResultShowsTheNoDataContent later reads its
 * string resource from there.
 */
package com.nd.cosplay.ui.social.common;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.SocialSupportActivity;
import com.nd.cosplay.ui.social.home.SocialFanFragment;
import com.nd.cosplay.ui.social.search.SearchUserFragment;
import com.nd.cosplay.ui.social.search.SocialSearchActivity;
import com.nd.cosplay.ui.social.search.SocialSearchFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The rules the paged lists (BasePullToRefreshListFragment) rest on, seen on the fans list and the
 * user search page: a pull from the start reloads the first page, a pull from the end loads the next
 * page, an empty result shows the no-data content, and with no network the retry view shows until
 * the retry finds the network back.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListTest {
    /**
     * Set by search on each call, so it only holds this test's screen after search has run.
     */
    private SocialSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before the device login, so every test begins with both in place.
        ServerCalls.start();
        SocialScreens.deviceLogin();
    }

    @Test
    public void pullFromTheStartReloadsTheFirstPage() throws Exception {
        // The sign-in result becomes the current user, so the userAttention call below follows
        // 1001 as 粉丝一号. That is why the new row's nickname is checked.
        UserInfo.parseLogin(ServerCalls.signIn("fan-1", "粉丝一号"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialSupportActivity.class)
                .putExtra("USER_ID", 1001L).putExtra("ACTIONID", (short) 29);
        SocialSupportActivity fans = Robolectric.buildActivity(SocialSupportActivity.class, intent).setup().get();
        // The fragment is added and its adapter set asynchronously, so both are polled. The cast
        // runs only after the list is known to be non-empty, which avoids an index error on the
        // early polls.
        waitFor("the fans list", () -> !fans.getSupportFragmentManager().getFragments().isEmpty()
                && ((SocialFanFragment) fans.getSupportFragmentManager().getFragments().get(0)).adapter != null);
        SocialFanFragment page = (SocialFanFragment) fans.getSupportFragmentManager().getFragments().get(0);
        // The no-data content is attached under contentContainer only once the first load returns
        // empty, so its parent marks that load as finished.
        waitFor("the empty first load", () -> page.contentLayout.getParent() == page.contentContainer);
        assertTrue(SocialScreens.rows(page).isEmpty());

        // The follow is made after the first load and uses a no-op callback. The list can only
        // show it after the pull asks the server again.
        ApiClient.getInstance().userAttention(1001, 1, null, (cmd, err, dat, tag) -> { });
        // A positive distance drags down from the top, which is the pull from the start.
        SocialScreens.pull((View) page.rootView.findViewById(R.id.fanListView), 300);
        waitFor("the new fan after the pull", () -> SocialScreens.rows(page).size() == 1);
        assertEquals("粉丝一号", ((Fan) SocialScreens.rows(page).get(0)).getNickname());
        // A reload keeps the page number at 1 rather than advancing it.
        assertEquals(1, page.pageNumber);
    }

    @Test
    public void pullFromTheEndLoadsTheNextPage() throws Exception {
        // Twelve matching accounts is two more than a first page of ten holds. So exactly one more
        // page exists, and the rows go from 10 to 12.
        for (int i = 1; i <= 12; i++) {
            UserInfo.parseLogin(ServerCalls.signIn("pager-" + i, "翻页用户" + i));
        }
        SearchUserFragment page = search("翻页用户");
        waitFor("the first page", () -> page.adapter.getItems().size() == 10);
        // totalCount comes from the server's count, not from the rows shown.
        assertEquals(12, page.totalCount);

        PullToRefreshListView pull = (PullToRefreshListView) page.rootView.findViewById(R.id.search_result_list);
        ListView list = pull.getRefreshableView();
        // The end pull only loads once the last row is visible, so the list is scrolled first and
        // the wait confirms the scroll.
        list.setSelection(list.getCount() - 1);
        waitFor("the list scrolled to its end", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        // A negative distance drags up from the bottom, which is the pull from the end.
        SocialScreens.pull(pull, -300);
        waitFor("the second page", () -> page.adapter.getItems().size() == 12);
        // The page number goes from 1 to 2 for the second page, which holds the remaining two
        // rows.
        assertEquals(2, page.pageNumber);
    }

    @Test
    public void emptyResultShowsTheNoDataContent() throws Exception {
        // A key that no account matches yields zero rows, so the no-data content is attached.
        SearchUserFragment page = search("没有这个人");
        waitFor("the no-data content", () -> page.contentLayout.getParent() == page.contentContainer);
        assertEquals(0, page.adapter.getItems().size());
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        // The hint must be the search_hint string, read through the activity that search stored.
        assertEquals(activity.getString(R.string.search_hint),
                ((TextView) page.contentLayout.findViewById(R.id.empty_hint)).getText().toString());
    }

    @Test
    public void withoutNetworkTheRetryViewShowsUntilTheRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored before the retry.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi info makes the screen see no active network. The search therefore
        // shows emptyLayout, the retry view, and the list stays empty.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        SearchUserFragment page = search("明星");
        waitFor("the retry view", () -> page.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(page.adapter.getItems().isEmpty());

        // The network is restored before the click, so the retry searches 明星 again and this time
        // reaches the server, which returns two users.
        shadowOf(cm).setActiveNetworkInfo(connected);
        page.retryButton.performClick();
        waitFor("the users found on retry", () -> page.adapter.getItems().size() == 2);
        // emptyLayout is hidden again once the rows arrive.
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
    }

    /**
     * Opens a fresh search screen, submits the key and returns the first pager page, the users
     * page, once its adapter exists. The pager adapter and its fragment only appear after the
     * submit is handled, so each is null-checked in turn inside the poll. assertSame ties the page
     * to the stored activity.
     */
    private SearchUserFragment search(String key) throws Exception {
        activity = Robolectric.buildActivity(SocialSearchActivity.class).setup().get();
        activity.searchView.setQuery(key, true);
        SocialSearchFragment results = (SocialSearchFragment) activity.searchFragment;
        waitFor("the users page", () -> results.getPagerAdapter() != null && results.getPagerAdapter().getFragment(0) != null
                && ((SearchUserFragment) results.getPagerAdapter().getFragment(0)).adapter != null);
        SearchUserFragment page = (SearchUserFragment) results.getPagerAdapter().getFragment(0);
        assertSame(activity, page.getActivity());
        return page;
    }
}
