package com.nd.cosplay.ui.social.activity;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: discovery lists the events (10) and opens one, and opens a category with its pictures (13). */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        SocialScreens.deviceLogin();
    }

    @Test
    public void eventListOpensTheEvent() throws Exception {
        ActivityMainActivity events = Robolectric.buildActivity(ActivityMainActivity.class).setup().get();
        ListDataAdapter<?> adapter = (ListDataAdapter<?>) events.adapter;
        waitFor("the events", () -> !adapter.getItems().isEmpty());
        Activity first = (Activity) adapter.getItems().get(0);
        assertFalse(first.getName().isEmpty());

        ListView list = (ListView) events.refreshableView;
        View row = adapter.getView(0, null, new FrameLayout(events));
        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(events).getNextStartedActivity();
        ActivityDetailedActivity event = Robolectric.buildActivity(ActivityDetailedActivity.class, opened).setup().get();
        assertEquals(first.getName(), ((TextView) event.findViewById(R.id.activity_header_title)).getText().toString());
        ServerCalls.screenshot(event, "ActivityDetailedActivity");
    }

    @Test
    public void categoryOpensWithItsPictures() throws Exception {
        android.app.Activity discovery = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CategoryRegionListActivity.start(discovery, 1, "动漫");
        Intent opened = shadowOf(discovery).getNextStartedActivity();
        CategoryRegionListActivity category = Robolectric.buildActivity(CategoryRegionListActivity.class, opened).setup().get();
        ListDataAdapter<?> adapter = (ListDataAdapter<?>) category.adapter;
        waitFor("the categories", () -> !adapter.getItems().isEmpty());
        ActivityCategory first = (ActivityCategory) adapter.getItems().get(0);
        assertEquals("男生", first.getName());
        assertFalse(first.getAlbumData().isEmpty());
        ServerCalls.screenshot(category, "CategoryRegionListActivity");
    }
}
