/*
 * Robolectric tests drive the album picture screens against the test server, signed in as a new
 * account before each test. Each test taps views, then polls with waitFor until the server's copy
 * of the picture (read back through onServer) or the screen shows the result, because the app's
 * requests finish asynchronously. An activity started by a tap is either checked by its intent's
 * class or built by hand from that intent to carry on to the next screen.
 */
package com.nd.cosplay.ui.social.ablum;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.tap;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.ui.social.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.topic.TopicScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album view of one picture shows it, its like (17), favourite and comment reach the
 * server, and a tap on its like count lists the likers (21); opened from the main screen's feed, its
 * head's Follow follows and unfollows the owner (20) and its avatar opens the owner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPictureTest {

    @Before
    public void setUp() throws Exception {
        // The server is started first because the sign-in that follows goes through it and
        // parseLogin consumes that reply.
        ServerCalls.start();
        // The nanoTime suffix gives each test its own account name, so the viewer's likes,
        // favourites and follows start apart from other tests'.
        UserInfo.parseLogin(ServerCalls.signIn("album-" + System.nanoTime(), "viewer"));
    }

    @Test
    public void pictureTakesALikeListedAmongItsLikersAFavouriteAndAComment() throws Exception {
        // The activity picks picture 501 from its "AlbumId" extra, and onServer() reads the same
        // id back, so the two ids must stay equal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleConcreteAlbumActivity.class).putExtra("AlbumId", 501L);
        // setup() runs create, start and resume, so the content fragment and its views exist
        // before they are looked up.
        SingleConcreteAlbumActivity view = Robolectric.buildActivity(SingleConcreteAlbumActivity.class, intent).setup().get();
        ConcreteAlbumFragment picture = (ConcreteAlbumFragment) view.contentFragment;
        // The picture info stays null until the load finishes; checking its id also rejects any
        // other picture.
        waitFor("the picture", () -> picture.getAlbumInfo() != null && picture.getAlbumInfo().getAlbumPicAutoId() == 501);
        ServerCalls.screenshot(view, "SingleConcreteAlbumActivity");
        // a tap on the picture opens it in the preview
        view.findViewById(R.id.retry_image_view).performClick();
        // Only the class of the started intent is checked; the preview itself is never built here.
        assertEquals(ImagePreviewActivity.class.getName(), started(view).getComponent().getClassName());

        // The like goes to the server; the wait below checks both the server's IsSupport flag and
        // that the likers' button has appeared.
        view.findViewById(R.id.toolbar_praise_button).performClick();
        // the likers' button shows once the app has taken the server's answer
        waitFor("the like", () -> onServer().get("IsSupport").getAsInt() == 1 && view.findViewById(R.id.praise_button).isShown());
        view.findViewById(R.id.praise_button).performClick();
        // StartScreens.next gives the intent the like count's tap started, and the likers' screen
        // is built from it.
        PraiserListActivity likers = Robolectric.buildActivity(PraiserListActivity.class, StartScreens.next(view)).setup().get();
        ListDataAdapter<?> rows = (ListDataAdapter<?>) likers.adapter;
        // The likers' rows arrive asynchronously, so the list is polled until it has at least one
        // row.
        waitFor("the likers", () -> !rows.getItems().isEmpty());
        // The viewer's own like is expected to head the likers' list.
        assertEquals(UserSession.getInstance().userInfo.uin, ((PraiserInfo) rows.getItems().get(0)).getUin());

        view.findViewById(R.id.toolbar_collect_button).performClick();
        // The favourite is checked on the server only, through its IsCollection flag.
        waitFor("the favourite", () -> onServer().get("IsCollection").getAsInt() == 1);

        view.findViewById(R.id.toolbar_comment_button).performClick();
        EditText box = view.findViewById(R.id.edittext_inputbox);
        box.setText("looks great");
        // Sending posts the text typed into the box; the server's comment list is then polled
        // until its first entry's Content matches, so the newest comment is expected first.
        view.findViewById(R.id.btn_send).performClick();
        waitFor("the comment", () -> onServer().getAsJsonArray("CommentInfoList").size() > 0
                && "looks great".equals(onServer().getAsJsonArray("CommentInfoList").get(0).getAsJsonObject().get("Content").getAsString()));
        // once posted, the box empties and keeps its hint
        waitFor("the box emptied", () -> box.getText().length() == 0);
        // The hint must be the write-comment string after the send, not only an empty text.
        assertEquals(view.getString(R.string.str_write_comment), String.valueOf(box.getHint()));
        // The fragment's own copy of the picture must also record the like, not just the server.
        assertEquals(1, picture.getAlbumInfo().getIsSupport());
    }

    @Test
    public void headFollowsAndUnfollowsTheOwnerAndOpensTheOwnersPage() throws Exception {
        MainActivity main = TopicScreens.mainScreen("fan");
        // find returns null until a photo_image view is in the main screen's view tree, so this
        // waits for the feed to load.
        waitFor("the feed's pictures", () -> find(decor(main), R.id.photo_image) != null);
        tap(find(decor(main), R.id.photo_image));
        // launch builds the album activity from the intent the feed's tap started.
        SocialConcreteAlbumActivity album = launch(started(main));
        waitFor("the picture's head", () -> find(decor(album), R.id.head_view_follow_button) != null);
        // The shown picture is read from the pager adapter at its current item, so the id and
        // owner match the head being tested.
        AlbumPicInfo shown = (AlbumPicInfo) ((BaseFragmentPagerAdapter<?>) album.adapter).getItems()
                .get(((ViewPager) album.refreshableView).getCurrentItem());
        // Both ids are kept before the taps: pic for the server reads, owner for the check on the
        // owner's page intent.
        long pic = shown.getAlbumPicAutoId(), owner = shown.getUin();
        ServerCalls.screenshot(album, "SocialConcreteAlbumActivity-head");

        TextView follow = (TextView) find(decor(album), R.id.head_view_follow_button);
        tap(follow);
        // Each tap toggles the follow; the server flag goes 1 then 0, and the button text swaps
        // between the un_follow and follow strings.
        waitFor("the follow", () -> onServer(pic).get("IsFollow").getAsInt() == 1);
        waitFor("the button followed", () -> album.getString(R.string.un_follow).equals(follow.getText().toString()));
        tap(follow);
        waitFor("the unfollow", () -> onServer(pic).get("IsFollow").getAsInt() == 0);
        waitFor("the button unfollowed", () -> album.getString(R.string.follow).equals(follow.getText().toString()));

        tap(find(decor(album), R.id.view_uerhead_user_icon));
        Intent home = started(album);
        assertEquals(SocialUserHomePageActivity.class.getName(), home.getComponent().getClassName());
        // getLongExtra defaults to 0, so an intent without USER_ID fails this check.
        assertEquals(owner, home.getLongExtra("USER_ID", 0));
    }

    @Test
    public void pictureThatFailedLoadsAgainOnRetry() throws Exception {
        // The picture at this URL is expected not to load, so its error container appears.
        String url = System.getProperty("cosplay.server") + "/files/pics/missing.png";
        // The new picture's id comes from the reply's Data.AlbumPicId and opens the album view
        // below.
        long id = SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "lost", "", "male", "swordsman", 0,
                240, 240, "[]", 1, url, null, cb)).getAsJsonObject("Data").get("AlbumPicId").getAsLong();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleConcreteAlbumActivity.class).putExtra("AlbumId", id);
        SingleConcreteAlbumActivity view = Robolectric.buildActivity(SingleConcreteAlbumActivity.class, intent).setup().get();
        RetryImageView picture = view.findViewById(R.id.retryImageView);
        // The load fails asynchronously, so the error container's visibility is polled.
        waitFor("the failed picture", () -> picture.errorContainer.getVisibility() == View.VISIBLE);

        // The retry swaps the containers at once, which is why the two checks after it do not
        // wait.
        picture.retryText.performClick();
        assertEquals(View.VISIBLE, picture.imageContainer.getVisibility());
        assertEquals(View.GONE, picture.errorContainer.getVisibility());
    }

    @Test
    public void previewSavesThePictureToTheGallery() throws Exception {
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        // A plain activity only serves as the launcher of the preview.
        android.app.Activity album = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImagePreviewActivity.launch(album, new ArrayList<String>(Arrays.asList(url)), 0, true);
        // getNextStartedActivity takes the intent that launch started, and the preview is built
        // from it.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        preview.getActionBar().getCustomView().findViewById(R.id.view_save).performClick();

        // The expected file is the URL's last path segment prefixed with COS_, under
        // Pictures/COSFiles of the storage path: 501_PicPath.png becomes COS_501_PicPath.png.
        File saved = new File(AppConfig2.storagePath, "Pictures/COSFiles/COS_501_PicPath.png");
        // length() is 0 while the file is absent, so the wait ends only once a non-empty file is
        // written.
        waitFor("the saved picture", () -> saved.length() > 0);
    }

    /**
     * Reads picture 501, the one the first test opens.
     */
    private static JsonObject onServer() throws Exception {
        return onServer(501);
    }

    /**
     * Fetches the picture again through the API each call and returns Data.Pics[0], so the
     * requested picture is expected first in that array.
     */
    private static JsonObject onServer(long pic) throws Exception {
        return SocialScreens.call(cb -> ApiClient.getInstance().getAlbumPic(pic, 5, 5, null, cb))
                .getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
    }
}
