/*
 * Each test starts the server and opens a device session, with no user account. The first test
 * lists events and clicks the first row. It obtains the row view from the adapter and hands it to
 * performItemClick. The second works from the main screen's Discover tab and finds cards and rows
 * by their visible "男生" label. Each screen reached is built from the intent its parent started.
 */
package com.nd.cosplay.ui.social.activity;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.tap;
import static com.nd.cosplay.ui.topic.TopicScreens.text;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.topic.TopicScreens;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Discovery lists the events (10) and opens one; from the main screen's Discover tab a tap on a
 * category card, and on a category row of a big category (13), opens that category's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        // Only the device session is opened; no user is signed in here.
        SocialScreens.deviceLogin();
    }

    @Test
    public void eventListOpensTheEvent() throws Exception {
        ActivityMainActivity events = Robolectric.buildActivity(ActivityMainActivity.class).setup().get();
        ListDataAdapter<?> adapter = (ListDataAdapter<?>) events.adapter;
        // Polls until the event list has loaded rows; items are read from the screen's adapter
        // field.
        waitFor("the events", () -> !adapter.getItems().isEmpty());
        Activity first = (Activity) adapter.getItems().get(0);
        // A non-empty name is required, because it is compared with the event screen's header
        // title below.
        assertFalse(first.getName().isEmpty());

        ListView list = (ListView) events.refreshableView;
        // The row view is built from the adapter with a fresh FrameLayout as its parent, then used
        // as the clicked view.
        View row = adapter.getView(0, null, new FrameLayout(events));
        list.performItemClick(row, 0, 0);
        // Read at once, without waiting, so the click must start the event screen synchronously.
        Intent opened = shadowOf(events).getNextStartedActivity();
        ActivityDetailedActivity event = Robolectric.buildActivity(ActivityDetailedActivity.class, opened).setup().get();
        assertEquals(first.getName(), ((TextView) event.findViewById(R.id.activity_header_title)).getText().toString());
        ServerCalls.screenshot(event, "ActivityDetailedActivity");
    }

    @Test
    public void cardAndCategoryRowOpenTheCategoryPage() throws Exception {
        MainActivity main = TopicScreens.mainScreen("finder");
        // Switches to the tab whose category cards are checked next.
        main.findViewById(R.id.main_tab_1).performClick();
        // text() yields null until a view with that label is shown, so the wait ends when the card
        // appears.
        waitFor("the category cards", () -> text(decor(main), "男生") != null);
        ServerCalls.screenshot(main, "SocialDiscoveryFragment");
        tap(text(decor(main), "男生"));
        Intent card = started(main);
        assertEquals(ActivityCategoryActivity.class.getName(), card.getComponent().getClassName());
        // The card with that label must open category 20; the default of 0 makes a missing extra
        // fail.
        assertEquals(20, card.getIntExtra("CategoryId", 0));

        // the big category 动漫 of the grid, then its row 男生
        GridView grid = (GridView) find(decor(main), R.id.grid);
        // The grid fills after a server reply, so the test waits for child views before clicking.
        waitFor("the big categories", () -> grid.getChildCount() > 0);
        // Clicks the first big category, at position 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        CategoryRegionListActivity category = launch(started(main));
        waitFor("the categories", () -> text(decor(category), "男生") != null);
        // The first category row must carry album data.
        ActivityCategory first = (ActivityCategory) ((ListDataAdapter<?>) category.adapter).getItems().get(0);
        assertFalse(first.getAlbumData().isEmpty());
        ServerCalls.screenshot(category, "CategoryRegionListActivity");
        // The row with the same label must open the same category 20 as the card did.
        tap(text(decor(category), "男生"));
        ActivityCategoryActivity page = launch(started(category));
        assertEquals(20, page.getIntent().getIntExtra("CategoryId", 0));
        // The category page is taken as loaded once its btn_follow view appears.
        waitFor("the category page", () -> find(decor(page), R.id.btn_follow) != null);
        ServerCalls.screenshot(page, "ActivityCategoryActivity");
    }
}
