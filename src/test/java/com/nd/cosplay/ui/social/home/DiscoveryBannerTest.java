/*
 * Checks the discovery page's event banner and the event screen it opens. The auto-turn is driven
 * by stepping the main looper's clock by hand in 5-second steps. The event is found among the
 * banner's pages by its description and tapped. On the event screen a picture is published through
 * ApiClient, and a pull must show it next to the event's existing picture. ids turns the list rows
 * into picture ids for these checks.
 */
package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.InfiniteAutoScollViewPager;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The discovery page's event banner turns to the next event every 5 seconds, and from the last back
 * to the first; a tap on an event opens that event, whose list shows the event's pictures (12) and
 * a pull shows one published since.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryBannerTest {

    @Test
    public void bannerTurnsThroughTheEventsAndATapOpensOne() throws Exception {
        MainActivity main = TopicScreens.mainScreen("banner");
        main.findViewById(R.id.main_tab_1).performClick();
        // The discovery tab builds its views after the click, so the banner is polled for before
        // it is cast.
        waitFor("the banner", () -> find(decor(main), R.id.activity_pager) != null);
        final InfiniteAutoScollViewPager banner = (InfiniteAutoScollViewPager) find(decor(main), R.id.activity_pager);
        // Two events are expected, so the turns below wrap modulo 2.
        waitFor("the events in the banner", () -> banner.getAdapter().getCount() == 2);
        int first = banner.getCurrentItem();

        // Advances the clock by exactly one interval. Starting at 0, the first turn shows 1, and
        // the second wraps back to 0, which is first again.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(5000));
        assertEquals((first + 1) % 2, banner.getCurrentItem());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(5000));
        assertEquals(first, banner.getCurrentItem());

        // the seed's event 1, which holds the seed's picture 501
        View page = null;
        // The banner's children are its current pages in no set order, so the event is picked by
        // its description text rather than by position.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if ("夏日变装".equals(((TextView) child.findViewById(R.id.tv_activity_desc)).getText().toString())) page = child;
        }
        page.performClick();
        // StartScreens.next gives the intent the tap started, so the event screen opened is the
        // one the banner asked for.
        ActivityDetailedActivity event = launch(StartScreens.next(main));
        assertEquals("夏日变装", ((TextView) event.findViewById(R.id.activity_header_title)).getText().toString());
        Fragment all = ((FragmentPagerAdapter) ((ViewPager) event.findViewById(R.id.activity_detailed_pager)).getAdapter()).getItem(0);
        // The event's list loads asynchronously, so the check waits until picture 501 is among its
        // ids.
        waitFor("the event's picture", () -> ids(SocialScreens.rows(SocialScreens.shown(all))).contains(501L));
        ServerCalls.screenshot(event, "ActivityDetailedActivity");

        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        // call waits for the reply, and the new picture's id is read from Data.AlbumPicId to look
        // for it after the pull.
        long posted = SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "summer", "", "male", "swordsman", 1, 240, 240,
                "[]", 1, url, null, cb)).getAsJsonObject("Data").get("AlbumPicId").getAsLong();
        Fragment grid = SocialScreens.shown(all);
        // A distance of 400 drags down from the top of the grid and reloads it from the server.
        SocialScreens.pull(grid.getView().findViewById(R.id.gridview_pulltorefreshgridview), 400);
        waitFor("the picture published since", () -> ids(SocialScreens.rows(grid)).contains(posted));
        // The two rows are picture 501 and the one just published.
        assertEquals(2, SocialScreens.rows(grid).size());
    }

    /**
     * Every row must be an AlbumPicInfo, or the cast fails.
     */
    private static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) ids.add((long) ((AlbumPicInfo) row).getAlbumPicAutoId());
        return ids;
    }
}
