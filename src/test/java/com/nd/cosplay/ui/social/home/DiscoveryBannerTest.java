package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.InfiniteAutoScollViewPager;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The discovery page's event banner turns to the next event every 5 seconds, and from the last back
 * to the first; a tap on an event opens that event.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryBannerTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        SocialScreens.deviceLogin();
    }

    @Test
    public void bannerTurnsThroughTheEventsAndATapOpensOne() throws Exception {
        SocialDiscoveryFragment discovery = new SocialDiscoveryFragment();
        FragmentActivity host = SocialScreens.host(discovery);
        final InfiniteAutoScollViewPager banner = (InfiniteAutoScollViewPager) host.findViewById(R.id.activity_pager);
        waitFor("the events in the banner", () -> banner.getAdapter().getCount() == 2);
        int first = banner.getCurrentItem();

        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(5000));
        assertEquals((first + 1) % 2, banner.getCurrentItem());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(5000));
        assertEquals(first, banner.getCurrentItem());

        View page = banner.getChildAt(0);
        page.performClick();
        ActivityDetailedActivity event = Robolectric.buildActivity(ActivityDetailedActivity.class, StartScreens.next(host)).setup().get();
        assertEquals(((TextView) page.findViewById(R.id.tv_activity_desc)).getText().toString(),
                ((TextView) event.findViewById(R.id.activity_header_title)).getText().toString());
    }
}
