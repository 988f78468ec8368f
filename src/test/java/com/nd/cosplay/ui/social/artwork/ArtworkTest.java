/*
 * One Robolectric test uploads an artwork and two album pictures tagged with its id, then follows
 * it from the artwork feed to its pager, on to the editor and to its related pictures' list. Ids
 * taken from the server's replies tie each screen back to what was uploaded. Rows and cells are
 * made directly through the adapters' getView to check their sizes, their tags and the taps they
 * start.
 */
package com.nd.cosplay.ui.social.artwork;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewBaseFragment;
import com.nd.cosplay.ui.social.home.SocialArtworkFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An uploaded artwork leads the artwork feed (59) and opens in the artwork pager with the
 * pictures made with it, 3 a row (39), from where its cos share opens the editor with it and its
 * related pictures open in their list, each cell as tall as its picture and with only its own event tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtworkTest {

    @Before
    public void setUp() throws Exception {
        // Starts the test server, then parses the login of a new account whose name carries the
        // current nanoTime.
        ServerCalls.start();
        UserInfo.parseLogin(ServerCalls.signIn("art-" + System.nanoTime(), "artist"));
    }

    @Test
    public void artworkLeadsTheFeedAndOpensInThePager() throws Exception {
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        // The artwork's id is read from the reply's top-level ArtworkId, whereas addAlbumPic puts
        // its id under Data.
        long id = SocialScreens.call(cb -> ApiClient.getInstance().uploadArtworkFile("", "my work", "w.png", 300, 400, "", url, "",
                null, cb)).get("ArtworkId").getAsLong();
        // The "[id]" array links this picture to the artwork; it is added first, so it is expected
        // after made in the related list.
        SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "made with it too", "", "male", "swordsman", 1,
                240, 240, "[" + id + "]", 1, url, null, cb));
        // A 240 by 320 picture, 3:4, tagged with the same artwork and expected first among the
        // related pictures.
        long made = SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "made with it", "", "male", "swordsman", 0,
                240, 320, "[" + id + "]", 1, url, null, cb)).getAsJsonObject("Data").get("AlbumPicId").getAsLong();

        SocialArtworkFragment feed = new SocialArtworkFragment();
        // host attaches the feed fragment to an activity so that it gets a view.
        FragmentActivity home = SocialScreens.host(feed);
        // the home pager tells the artwork tab it is shown
        waitFor("the artwork tab", () -> SocialScreens.shown(feed) != null && SocialScreens.shown(feed).getView() != null);
        // Triggers the feed's load, whose rows are then polled for.
        feed.onLoadMore();
        waitFor("the artworks", () -> !SocialScreens.rows(SocialScreens.shown(feed)).isEmpty());
        Fragment grid = SocialScreens.shown(feed);
        assertEquals(id, ((ArtworkInfo) SocialScreens.rows(grid).get(0)).getId());

        ListDataAdapter<?> adapter = (ListDataAdapter<?>) ((BasePullToRefreshViewBaseFragment<?, ?>) grid).adapter;
        // A null convertView makes the adapter inflate a new row; the FrameLayout parent lets it
        // build layout params.
        View row = adapter.getView(0, null, new FrameLayout(home));
        // The 300 by 400 artwork is 3:4, so the height is the column width times 4/3; on a
        // 480-wide screen, (480 / 2 - 10) * 4 / 3 = 230 * 4 / 3 = 306.
        int tall = (MyApplication.getScreenWidth() / 2 - 10) * 4 / 3; // a 3:4 picture in its column
        assertEquals(tall, row.findViewById(R.id.photo_image).getLayoutParams().height);
        row.findViewById(R.id.photo_image).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        SocialConcreteArtworkActivity pager = Robolectric.buildActivity(SocialConcreteArtworkActivity.class, opened).setup().get();
        // The pager's first item must be the artwork whose row was tapped.
        assertEquals(id, ((ArtworkInfo) ((BaseFragmentPagerAdapter<?>) pager.adapter).getItems().get(0)).getId());
        GridView used = pager.findViewById(R.id.gridview_album);
        // Both tagged pictures must show, so the grid waits for exactly two children.
        waitFor("the pictures made with it", () -> used.getChildCount() == 2);
        // side by side in one row, a third of the grid's width each
        assertEquals(used.getChildAt(0).getTop(), used.getChildAt(1).getTop());
        // The second cell's left edge must sit one third across, give or take a tenth of a column.
        assertEquals(used.getWidth() / 3f, used.getChildAt(1).getLeft(), used.getWidth() / 30f);
        ServerCalls.screenshot(pager, "SocialConcreteArtworkActivity");

        pager.findViewById(R.id.toolbar_camera_button).performClick();
        Intent cos = StartScreens.next(pager);
        assertEquals(CosplayActivity.class.getName(), cos.getComponent().getClassName());
        // The editor gets the artwork itself as the serializable "ArtworkName" extra.
        assertEquals(id, ((ArtworkInfo) cos.getSerializableExtra("ArtworkName")).getId());

        pager.findViewById(R.id.toolbar_related_button).performClick();
        // The related button opens a popup; its source item starts the related pictures' list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photowall_detail_popupwindow_source).performClick();
        ArtworkAlbumListActivity related = Robolectric.buildActivity(ArtworkAlbumListActivity.class, StartScreens.next(pager)).setup().get();
        Fragment list = related.getSupportFragmentManager().findFragmentById(R.id.content_view);
        waitFor("the related pictures", () -> !SocialScreens.rows(SocialScreens.shown(list)).isEmpty());
        assertEquals(made, ((AlbumPicInfo) SocialScreens.rows(SocialScreens.shown(list)).get(0)).getAlbumPicAutoId());
        // the event's tag of one picture leaves with it when its cell shows the next, 3:4 picture
        adapter = (ListDataAdapter<?>) ((BasePullToRefreshViewBaseFragment<?, ?>) SocialScreens.shown(list)).adapter;
        // Position 1 is inflated fresh and is expected to carry an event tag longer than one
        // character.
        View cell = adapter.getView(1, null, new FrameLayout(related));
        assertTrue(((TextView) cell.findViewById(R.id.tag_text)).getText().length() > 1);
        // The same cell is reused for position 0, so the tag must be cleared and the height worked
        // out again for the 3:4 picture, giving the feed's value.
        cell = adapter.getView(0, cell, new FrameLayout(related));
        assertEquals("", ((TextView) cell.findViewById(R.id.tag_text)).getText().toString());
        assertEquals(tall, cell.findViewById(R.id.photo_image).getLayoutParams().height);
    }
}
