/*
 * One Robolectric test walks the home tab: the recommend page's goods strip and its ad, the new
 * feed refreshed by a pull after twelve pictures are published, the album view opened from a row
 * and its paging into the next page, and a support tap whose row is reused before the reply. The
 * feed grid's rows and the album pager's items are compared, which shows the album view paging
 * through the same list the feed holds.
 */
package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.CategoryRegionListActivity;
import com.nd.cosplay.ui.social.ablum.SocialConcreteAlbumActivity;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewBaseFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.wizard.WizardState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's recommend page shows the goods strip (124) above its feed, whose ad opens its goods; a picture just
 * published leads the new tab after a pull, and a tap opens it in the album view, which loads the
 * feed's next page when its last picture is shown; a support tap marks the picture tapped even
 * when its row shows another before the reply comes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        // Starts the test server and signs in a new account named with the current nanoTime.
        ServerCalls.start();
        UserInfo.parseLogin(ServerCalls.signIn("feed-" + System.nanoTime(), "feeder"));
    }

    @Test
    public void goodsStripShowsAndAPublishedPictureLeadsTheNewFeedAfterAPull() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The wizard state and the ONCEBOOT extra are set before setup(), which runs onCreate at
        // once, so both are in place when the home screen starts.
        WizardState.addState(app, 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("ONCEBOOT", false)).setup().get();
        // Index 0 of the home fragment's list is the recommend page and index 1 the new feed.
        SocialRecommendFragment recommend = (SocialRecommendFragment) HomeMainFragment.getInstance().fragments.get(0);
        ViewPager strip = recommend.bannerHolders.get(1).viewPager; // the grid's strip
        // Each poll first advances the main looper's clock, since the strip is only filled after a
        // delay.
        waitFor("the goods strip", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the strip is filled 100 ms after the reply
            return strip.getAdapter().getCount() == 1;
        });
        // A height above zero shows the strip was laid out and not only filled.
        assertTrue(strip.getHeight() > 0);
        ServerCalls.screenshot(home, "SocialRecommendFragment");
        strip.getChildAt(0).performClick(); // the seed's goods ad (type 1) opens its category's goods
        assertEquals(CategoryRegionListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.getActionBar().getTabAt(1).select();
        // A second of looper time lets the switch to the new tab run before its rows are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SocialNewFragment feed = (SocialNewFragment) HomeMainFragment.getInstance().fragments.get(1);
        waitFor("the new feed", () -> !SocialScreens.rows(SocialScreens.shown(feed)).isEmpty());

        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        long newest = 0;
        // Twelve pictures are published; only the last id is kept, as the newest.
        for (int i = 0; i < 12; i++) {
            newest = SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "day", "", "male", "swordsman", 0, 240, 240,
                    "[]", 1, url, null, cb)).getAsJsonObject("Data").get("AlbumPicId").getAsLong();
        }
        Fragment grid = SocialScreens.shown(feed);
        // Pulling the grid's view by 400 pixels starts a refresh that must bring the published
        // pictures.
        SocialScreens.pull(grid.getView().findViewById(R.id.gridview_pulltorefreshgridview), 400);
        // Copied into a variable assigned once, since the lambda below cannot capture newest,
        // which the loop assigns many times.
        long published = newest;
        waitFor("the published picture first", () -> ((AlbumPicInfo) SocialScreens.rows(grid).get(0)).getAlbumPicAutoId() == published);
        // The first page's size is kept so the album view's page count and later growth can be
        // compared to it.
        int firstPage = SocialScreens.rows(grid).size();
        AlbumPicInfo first = (AlbumPicInfo) SocialScreens.rows(grid).get(0);
        ServerCalls.screenshot(home, "SocialNewFragment");

        ListDataAdapter<?> adapter = (ListDataAdapter<?>) ((BasePullToRefreshViewBaseFragment<?, ?>) grid).adapter;
        // A fresh row for position 0 is inflated so its picture can be tapped.
        View row = adapter.getView(0, null, new FrameLayout(home));
        row.findViewById(R.id.photo_image).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialConcreteAlbumActivity.class.getName(), opened.getComponent().getClassName());

        SocialConcreteAlbumActivity album = Robolectric.buildActivity(SocialConcreteAlbumActivity.class, opened).setup().get();
        BaseFragmentPagerAdapter<?> pages = (BaseFragmentPagerAdapter<?>) album.adapter;
        AlbumPicInfo shown = (AlbumPicInfo) pages.getItems().get(0);
        assertEquals(first.getAlbumPicAutoId(), shown.getAlbumPicAutoId());
        ServerCalls.screenshot(album, "SocialConcreteAlbumActivity");
        // The album view starts with exactly the rows the feed has loaded.
        assertEquals(firstPage, pages.getCount());

        // at its last picture the album view loads the feed's next page
        ((ViewPager) album.refreshableView).setCurrentItem(firstPage - 1);
        waitFor("the next page", () -> pages.getCount() > firstPage);
        // After the next page loads, the album pages and the feed rows must hold the same count.
        assertEquals(pages.getCount(), SocialScreens.rows(grid).size());

        // a support tap on another's picture, its row shown again for the first picture before the reply (17) comes
        int others = 0;
        while (((AlbumPicInfo) SocialScreens.rows(grid).get(others)).getUin() == UserSession.getInstance().userInfo.uin) others++;
        AlbumPicInfo tapped = (AlbumPicInfo) SocialScreens.rows(grid).get(others);
        // A fresh view for that picture is tapped, then reused at once for row 0 before the
        // support reply arrives.
        View supported = adapter.getView(others, null, new FrameLayout(home));
        supported.findViewById(R.id.support_count_text).performClick();
        adapter.getView(0, supported, new FrameLayout(home));
        AlbumPicInfo nowShown = (AlbumPicInfo) SocialScreens.rows(grid).get(0);
        // Waiting on either flag ends the wait whichever picture the reply marks; the checks below
        // require it to be the tapped one.
        waitFor("the support reply", () -> tapped.getIsSupport() == 1 || nowShown.getIsSupport() == 1);
        assertEquals(1, tapped.getIsSupport());
        assertEquals(0, nowShown.getIsSupport());
    }
}
