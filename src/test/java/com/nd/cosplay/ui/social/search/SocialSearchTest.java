/*
 * Searches through SocialSearchActivity against the server that ServerCalls starts after a device
 * login. A query for one key fills the users page of the results pager. A second query, followed
 * by a tap on the second tab, fills the topics page. The history fragment must then hold both
 * keys. The private helpers read what the results show: page fetches a pager fragment by position,
 * and nickNames, topicNames and tags collect nicknames, topic names and hot-word texts.
 */
package com.nd.cosplay.ui.social.search;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The social search screen finds a user (35) and a topic (130) on the replacement server,
 * offers its hot words (135) and keeps the keys searched.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSearchTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        SocialScreens.deviceLogin();
    }

    @Test
    public void searchFindsAUserAndATopic() throws Exception {
        SocialSearchActivity activity = Robolectric.buildActivity(SocialSearchActivity.class).setup().get();
        // The hot words come from the server, so the test polls until the tag view's children
        // include 公主.
        waitFor("the hot words", () -> tags(activity.findViewById(R.id.hot_words)).contains("公主"));

        // Passing true submits the query, so the search runs rather than only filling the box.
        activity.searchView.setQuery("明星", true);
        SocialSearchFragment results = (SocialSearchFragment) activity.searchFragment;
        // page returns null until the results pager has its adapter, so that check must come
        // before the names are read.
        waitFor("the users found", () -> page(results, 0) != null && !nickNames(page(results, 0)).isEmpty());
        assertTrue(nickNames(page(results, 0)).contains("明星脸男"));
        ServerCalls.screenshot(activity, "SocialSearchActivity");

        activity.searchView.setQuery("公主", true);
        // The tab at position 1 is the topics page, and its fragment is the one page(results, 1)
        // reads.
        results.getTabIndicator().getChildAt(1).performClick();
        waitFor("the topics found", () -> !topicNames(page(results, 1)).isEmpty());
        // Exactly one topic matches 公主.
        assertEquals(1, topicNames(page(results, 1)).size());
        assertEquals("公主", topicNames(page(results, 1)).get(0));
        ServerCalls.screenshot(activity, "SocialSearchActivity_topics");

        // the keys searched are kept, newest first
        SearchHistoryFragment history = (SearchHistoryFragment) activity.historyFragment;
        // Newest first means index 0 holds the last key searched and index 1 the one before it.
        assertEquals("公主", history.historyWords.get(0));
        assertEquals("明星", history.historyWords.get(1));
    }

    /**
     * Returns null while the pager adapter is not yet set, which lets callers keep polling instead
     * of failing.
     */
    private static BaseSocialSearchFragment<?> page(SocialSearchFragment results, int position) {
        if (results.getPagerAdapter() == null)
            return null;
        Fragment fragment = results.getPagerAdapter().getFragment(position);
        return (BaseSocialSearchFragment<?>) fragment;
    }

    /**
     * There is no null check here, so call this only once page returned a fragment; every item is
     * cast to Fan.
     */
    private static List<String> nickNames(BaseSocialSearchFragment<?> page) {
        List<String> names = new ArrayList<String>();
        for (Object item : ((ListDataAdapter<?>) page.adapter).getItems()) {
            names.add(((Fan) item).getNickname());
        }
        return names;
    }

    private static List<String> topicNames(BaseSocialSearchFragment<?> page) {
        List<String> names = new ArrayList<String>();
        // A null page or adapter gives an empty list, which waitFor treats as not found yet.
        if (page != null && page.adapter != null) {
            for (Object item : ((ListDataAdapter<?>) page.adapter).getItems()) {
                names.add(((TopicCategoryTopic) item).getName());
            }
        }
        return names;
    }

    /**
     * Every child of the view must be a TextView, or the cast throws.
     */
    private static List<String> tags(View tagsView) {
        List<String> texts = new ArrayList<String>();
        ViewGroup group = (ViewGroup) tagsView;
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
