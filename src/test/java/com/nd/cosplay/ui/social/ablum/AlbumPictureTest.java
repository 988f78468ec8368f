package com.nd.cosplay.ui.social.ablum;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J11: the album view of one picture shows it, its like (17), favourite and comment reach the
 * server, and a tap on its like count lists the likers (21).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPictureTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        UserInfo.parseLogin(ServerCalls.signIn("album-" + System.nanoTime(), "viewer"));
    }

    @Test
    public void pictureTakesALikeListedAmongItsLikersAFavouriteAndAComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleConcreteAlbumActivity.class).putExtra("AlbumId", 501L);
        SingleConcreteAlbumActivity view = Robolectric.buildActivity(SingleConcreteAlbumActivity.class, intent).setup().get();
        ConcreteAlbumFragment picture = (ConcreteAlbumFragment) view.contentFragment;
        waitFor("the picture", () -> picture.getAlbumInfo() != null && picture.getAlbumInfo().getAlbumPicAutoId() == 501);
        ServerCalls.screenshot(view, "SingleConcreteAlbumActivity");

        view.findViewById(R.id.toolbar_praise_button).performClick();
        waitFor("the like", () -> onServer().get("IsSupport").getAsInt() == 1);
        view.findViewById(R.id.praise_button).performClick();
        PraiserListActivity likers = Robolectric.buildActivity(PraiserListActivity.class, StartScreens.next(view)).setup().get();
        ListDataAdapter<?> rows = (ListDataAdapter<?>) likers.adapter;
        waitFor("the likers", () -> !rows.getItems().isEmpty());
        assertEquals(UserSession.getInstance().userInfo.uin, ((PraiserInfo) rows.getItems().get(0)).getUin());

        view.findViewById(R.id.toolbar_collect_button).performClick();
        waitFor("the favourite", () -> onServer().get("IsCollection").getAsInt() == 1);

        view.findViewById(R.id.toolbar_comment_button).performClick();
        ((EditText) view.findViewById(R.id.edittext_inputbox)).setText("looks great");
        view.findViewById(R.id.btn_send).performClick();
        waitFor("the comment", () -> onServer().getAsJsonArray("CommentInfoList").size() > 0
                && "looks great".equals(onServer().getAsJsonArray("CommentInfoList").get(0).getAsJsonObject().get("Content").getAsString()));
        assertEquals(1, picture.getAlbumInfo().getIsSupport());
    }

    @Test
    public void previewSavesThePictureToTheGallery() throws Exception {
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        android.app.Activity album = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImagePreviewActivity.launch(album, new ArrayList<String>(Arrays.asList(url)), 0, true);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        preview.getActionBar().getCustomView().findViewById(R.id.view_save).performClick();

        File saved = new File(AppConfig2.storagePath, "Pictures/COSFiles/COS_501_PicPath.png");
        waitFor("the saved picture", () -> saved.length() > 0);
    }

    private static JsonObject onServer() throws Exception {
        return SocialScreens.call(cb -> ApiClient.getInstance().getAlbumPic(501, 5, 5, null, cb))
                .getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
    }
}
