/*
 * Publishes a picture through the app's own screens against the server that ServerCalls starts.
 * The test writes a JPEG work with embedded JSON metadata and a PNG artwork to disk, picks the
 * work through LocalCosWorksActivity, then captions and publishes it from PicPublishActivity. It
 * then polls the album list until the caption turns up, checks the entry's owner, path and width,
 * and asks for the artworks linked to that album entry. setUp must run first, because publishing
 * needs a signed-in user and the upload signatures in AppConfig.imageSign.
 */
package com.nd.cosplay.ui.social.publish;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.JpgEmbeddedText;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.localworks.home.LocalCosWorksActivity;
import com.nd.cosplay.ui.localworks.home.LocalWorksTest;
import com.nd.cosplay.ui.preference.StartScreens;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A local work picked from the local works grid on the publish screen goes up through the COS
 * replacement to the replacement server (5, then 6 with the stored file's URL) and is listed among
 * the new pictures (9); the artwork it was made with, published with it (57), is linked to it (86).
 */
@RunWith(RobolectricTestRunner.class)
public class PicPublishTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        UserInfo.parseLogin(ServerCalls.signIn("publisher-1", "发布者"));
        // The signatures arrive in replies handled on the main looper, so waitFor has to run it;
        // the test fails after 20 seconds if AppConfig.imageSign stays empty.
        waitFor("the upload signatures", () -> !AppConfig.imageSign.isEmpty());
    }

    @Test
    public void publishedPictureLandsOnTheServerAndIsListed() throws Exception {
        // a local work as the editor saves it: a JPEG carrying its area and topic
        Robolectric.setupContentProvider(LocalWorksTest.MediaStandIn.class, MediaStore.AUTHORITY);
        // The test relies on the local works grid listing files from this folder under the storage
        // root; the grid is checked for a selectable work further down.
        File work = new File(AppConfig2.storageRoot + "/NDCosplay/COSPLAYMEDIA", "cos_0001.jpg");
        work.getParentFile().mkdirs();
        // The bitmap is 64 by 48 pixels, and its width of 64 is the PicWidth the server's listing
        // must report at the end.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 120));
        try (FileOutputStream out = new FileOutputStream(work)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The artwork lives in the app's files directory, so only the path embedded in the work
        // ties it to the work.
        File artwork = new File(RuntimeEnvironment.getApplication().getFilesDir(), "art_0001.png");
        try (FileOutputStream out = new FileOutputStream(artwork)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The embedded array holds two entries: type 1 carries the area, theme and size codes, and
        // type 2 carries the artwork's absolute path.
        JpgEmbeddedText.writeEmbeddedText(work.getPath(), "[{\"type\":1,\"areacode\":\"male\",\"themecode\":\"swordsman\",\"sizetype\":1},"
                + "{\"type\":2,\"original\":\"" + artwork.getPath() + "\"}]");

        // the home page's publish button opens the publish screen; its add cell opens the local works to pick from
        PicPublishActivity activity = Robolectric.buildActivity(PicPublishActivity.class).setup().get();
        AdapterView<?> pictures = activity.findViewById(R.id.form_add_pictures);
        // Before anything is picked, the grid shows exactly one child, the add cell, so position 0
        // is that cell.
        waitFor("the add cell", () -> pictures.getChildCount() == 1);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // The works screen is built from the intent that StartScreens.next takes from the publish
        // screen, so it opens as the add cell's click asked.
        LocalCosWorksActivity works = Robolectric.buildActivity(LocalCosWorksActivity.class, StartScreens.next(activity)).setup().get();
        AbsListView grid = works.findViewById(R.id.stickyGridView);
        waitFor("the work in the grid", () -> grid.findViewById(R.id.select_icon) != null);
        grid.findViewById(R.id.select_icon).performClick();
        works.findViewById(R.id.send_btn).performClick();
        // Sending closes the pick, and the publish grid's adapter must then hold exactly the one
        // picked work.
        waitFor("the picked work", () -> activity.picGridAdapter.getItems().size() == 1);
        ServerCalls.screenshot(activity, "PicPublishActivity");

        ((EditText) activity.findViewById(R.id.edit_input_caption)).setText("剑客登场");
        activity.findViewById(R.id.cb_sync_cos).performClick(); // publish the artwork too
        activity.getActionBar().getCustomView().findViewById(R.id.btn_cosplay_publish).performClick();

        // The one-element array lets the reply callback, a lambda, hand its result back to the
        // polling loop.
        final JsonObject[] listed = new JsonObject[1];
        // Each poll is in one of three states: null means no request is out yet, so one is sent
        // and polling goes on; an empty object means the last reply had no picture with this
        // caption, so it is reset to null to ask again; a non-empty object is the entry found.
        waitFor("the picture listed among the new ones", () -> {
            if (listed[0] == null) {
                ApiClient.getInstance().getAlbumList(1, 20, null, 0, 0, null, (cmd, err, dat, tag) -> {
                    JsonObject found = null;
                    for (JsonElement e : dat.getAsJsonObject("Data").getAsJsonArray("Pics")) {
                        if ("剑客登场".equals(e.getAsJsonObject().get("Desc").getAsString())) {
                            found = e.getAsJsonObject();
                        }
                    }
                    listed[0] = found != null ? found : new JsonObject();
                });
                return false;
            }
            if (listed[0].size() == 0) {
                listed[0] = null;
                return false;
            }
            return true;
        });
        assertEquals(UserSession.getInstance().userInfo.uin, listed[0].get("Uin").getAsLong());
        // The stored path must start with the server's base URL from the cosplay.server system
        // property followed by /files/.
        assertTrue(listed[0].get("PicPath").getAsString().startsWith(System.getProperty("cosplay.server") + "/files/"));
        assertEquals(64, listed[0].get("PicWidth").getAsInt());
        // A successful publish finishes the publish screen.
        assertTrue(activity.isFinishing());
        // The album entry's AlbumPicAutoID selects its artworks, and exactly one must come back,
        // carrying the same caption.
        JsonObject arts = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumArtworkList(listed[0].get("AlbumPicAutoID").getAsInt(), 10, 1, 0, 0, null, cb))
                .body.getAsJsonObject("Data");
        assertEquals(1, arts.get("DataCount").getAsInt());
        assertEquals("剑客登场", arts.getAsJsonArray("Arts").get(0).getAsJsonObject().get("Desc").getAsString());
    }
}
