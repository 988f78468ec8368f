package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.common.upload.UploadListener;
import com.nd.cosplay.common.upload.UploadResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The social jobs on the replacement server through the app's own clients: publishing a picture
 * (J13: upload signatures, COS upload, album, picture) and seeing it first in the new feed; liking
 * and commenting (J11); following a user (J16).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialServerTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void publishedPictureIsListedFirst() throws Exception {
        UserInfo.parseLogin(ServerCalls.newUser("painter"));
        for (int i = 0; i < 4000 && AppConfig.tempDir.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        final UploadResult[] uploaded = new UploadResult[1];
        UploadDispatcher.getInstance().uploadBytes(new byte[] {1, 2, 3}, "pic.jpg", null, new UploadListener() {
            public void onProgress(Object tag, long uploaded, long total) {
            }

            public void onSucceed(Object tag, UploadResult result) {
                uploaded[0] = result;
            }

            public void onFailed(Object tag, int code, String message) {
                throw new AssertionError(message);
            }
        });
        for (int i = 0; i < 4000 && uploaded[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        ServerCalls album = ServerCalls.send(cb -> ApiClient.getInstance().createCategory("", "my day", cb));
        long albumId = album.body.get("ID").getAsLong();
        ServerCalls pic = ServerCalls.send(cb -> ApiClient.getInstance().addAlbumPic(albumId, "me", "as a knight", "", "knight",
                "paladin", 0, 300, 400, "0", 1, uploaded[0].url, null, cb));
        assertEquals(0, pic.code);

        ServerCalls feed = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumList(1, 10, null, 3, 3, null, cb));
        JsonObject first = feed.body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        assertEquals(uploaded[0].url, first.get("PicPath").getAsString());
        assertEquals("painter", first.get("Uname").getAsString());
        assertEquals(23, first.get("CategoryID").getAsLong());
    }

    @Test
    public void likeAndCommentShowOnThePicture() throws Exception {
        ServerCalls.newUser("fan");
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().supportAlbum(2, 501, 1, null, cb)).code);
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().commentAlbum(2, 501, "so cool", 0, null, cb)).code);

        JsonObject pic = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumPic(501, 5, 5, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        assertEquals(1, pic.get("IsSupport").getAsInt());
        assertTrue(pic.get("AllPraiseNum").getAsInt() >= 1);
        assertEquals("so cool", pic.getAsJsonArray("CommentInfoList").get(0).getAsJsonObject().get("Content").getAsString());

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().supportAlbum(2, 501, 0, null, cb)).code);
        pic = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumPic(501, 5, 5, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        assertEquals(0, pic.get("IsSupport").getAsInt());
    }

    @Test
    public void followedUserCountsTheFan() throws Exception {
        long me = ServerCalls.newUser("follower").get("Uin").getAsLong();
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().userAttention(1001, 1, null, cb)).code);

        JsonObject followed = ServerCalls.send(cb -> ApiClient.getInstance().getUserFocus(me, 20, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Users").get(0).getAsJsonObject();
        assertEquals(1001, followed.get("Id").getAsLong());
        assertEquals(1, followed.get("IsFollow").getAsInt());
        boolean fan = false;
        for (JsonElement u : ServerCalls.send(cb -> ApiClient.getInstance().getUserFans(1001, 50, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Users")) {
            fan |= u.getAsJsonObject().get("Id").getAsLong() == me;
        }
        assertTrue(fan);
    }
}
