package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.ablum.SocialConcreteAlbumActivity;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewBaseFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J09: a picture just published leads the home feed's new tab, and a tap opens it in the album view,
 * which loads the feed's next page when its last picture is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        UserInfo.parseLogin(ServerCalls.signIn("feed-" + System.nanoTime(), "feeder"));
    }

    @Test
    public void publishedPictureLeadsTheNewFeedAndTheAlbumViewLoadsTheNextPage() throws Exception {
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        for (int i = 0; i < 12; i++) {
            SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "day", "", "male", "swordsman", 0, 240, 240,
                    "0", 1, url, null, cb));
        }

        SocialNewFragment feed = new SocialNewFragment();
        FragmentActivity home = SocialScreens.host(feed);
        waitFor("the new feed", () -> !SocialScreens.rows(SocialScreens.shown(feed)).isEmpty());
        Fragment grid = SocialScreens.shown(feed);
        int firstPage = SocialScreens.rows(grid).size();
        AlbumPicInfo first = (AlbumPicInfo) SocialScreens.rows(grid).get(0);
        assertEquals(url, first.getPicPath());
        ServerCalls.screenshot(home, "SocialNewFragment");

        ListDataAdapter<?> adapter = (ListDataAdapter<?>) ((BasePullToRefreshViewBaseFragment<?, ?>) grid).adapter;
        View row = adapter.getView(0, null, new FrameLayout(home));
        row.findViewById(R.id.photo_image).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialConcreteAlbumActivity.class.getName(), opened.getComponent().getClassName());

        SocialConcreteAlbumActivity album = Robolectric.buildActivity(SocialConcreteAlbumActivity.class, opened).setup().get();
        BaseFragmentPagerAdapter<?> pages = (BaseFragmentPagerAdapter<?>) album.adapter;
        AlbumPicInfo shown = (AlbumPicInfo) pages.getItems().get(0);
        assertEquals(first.getAlbumPicAutoId(), shown.getAlbumPicAutoId());
        ServerCalls.screenshot(album, "SocialConcreteAlbumActivity");
        assertEquals(firstPage, pages.getCount());

        // at its last picture the album view loads the feed's next page
        ((ViewPager) album.refreshableView).setCurrentItem(firstPage - 1);
        waitFor("the next page", () -> pages.getCount() > firstPage);
        assertEquals(pages.getCount(), SocialScreens.rows(grid).size());
    }
}
