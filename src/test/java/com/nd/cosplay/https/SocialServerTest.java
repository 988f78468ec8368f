/*
 * Each test signs in its own new user on the shared replacement server and drives one social flow
 * through ApiClient and UploadDispatcher, reading the results back from the server's list replies.
 * Because the server lives for the whole JVM, counts are checked as lower bounds or by searching
 * wherever another test may have left data. Signing in as a different user switches the session
 * that later calls use. The last test relies on this by liking as a second user and then returning
 * to the owner with autoLogin. Publishing needs an upload, and an upload needs signatures that
 * arrive some time after login, so the picture test waits for those first.
 */
package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * The social jobs on the replacement server through the app's own clients: publishing a picture
 * (upload signatures, COS upload, album, picture) and seeing it first in the new feed; liking
 * and commenting; following a user; discovery's events, categories and recommended app;
 * an artwork in the artwork feed; the dynamics and notices of a user whose picture was liked.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialServerTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server once for the whole class; every test shares it.
        ServerCalls.start();
    }

    @Test
    public void publishedPictureIsListedFirst() throws Exception {
        // parseLogin takes in the login reply; the upload signatures that the next line waits for
        // appear in AppConfig afterwards.
        UserInfo.parseLogin(ServerCalls.newUser("painter"));
        // Until imageSign is non-empty, uploadBytes has nothing to sign with.
        ServerCalls.await("the upload signatures", () -> !AppConfig.imageSign.isEmpty());
        final UploadResult[] uploaded = new UploadResult[1];
        UploadDispatcher.getInstance().uploadBytes(new byte[] {1, 2, 3}, "pic.jpg", null, new UploadListener() {
            public void onProgress(Object tag, long uploaded, long total) {
            }

            public void onSucceed(Object tag, UploadResult result) {
                uploaded[0] = result;
            }

            public void onFailed(Object tag, int code, String message) {
                // Any failure message from the uploader ends the test with that message.
                throw new AssertionError(message);
            }
        });
        // Waits until onSucceed has stored a result.
        ServerCalls.await("the upload", () -> uploaded[0]);
        ServerCalls album = ServerCalls.send(cb -> ApiClient.getInstance().createCategory("", "my day", cb));
        // createCategory returns the album id at the top level as "ID", not inside Data.
        long albumId = album.body.get("ID").getAsLong();
        ServerCalls pic = ServerCalls.send(cb -> ApiClient.getInstance().addAlbumPic(albumId, "me", "as a knight", "", "knight",
                "paladin", 0, 300, 400, "0", 1, uploaded[0].url, null, cb));
        assertEquals(0, pic.code);

        ServerCalls feed = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumList(1, 10, null, 3, 3, null, cb));
        JsonObject first = feed.body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        // The newest picture heads the feed, so the one just added comes first, carrying the
        // uploaded URL and this user's name.
        assertEquals(uploaded[0].url, first.get("PicPath").getAsString());
        assertEquals("painter", first.get("Uname").getAsString());
        assertEquals(23, first.get("CategoryID").getAsLong());
    }

    @Test
    public void likeAndCommentShowOnThePicture() throws Exception {
        ServerCalls.newUser("fan");
        // Picture 501 already exists on the server; the third argument is 1 to like it and 0 to
        // remove the like, as the second half of this test shows.
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().supportAlbum(2, 501, 1, null, cb)).code);
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().commentAlbum(2, 501, "so cool", 0, null, cb)).code);

        JsonObject pic = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumPic(501, 5, 5, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        assertEquals(1, pic.get("IsSupport").getAsInt());
        // The check is a lower bound because other users of the shared server may have liked the
        // same picture.
        assertTrue(pic.get("AllPraiseNum").getAsInt() >= 1);
        assertEquals("so cool", pic.getAsJsonArray("CommentInfoList").get(0).getAsJsonObject().get("Content").getAsString());

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().supportAlbum(2, 501, 0, null, cb)).code);
        pic = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumPic(501, 5, 5, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject();
        // Removing the like clears IsSupport for this user.
        assertEquals(0, pic.get("IsSupport").getAsInt());
    }

    @Test
    public void followedUserCountsTheFan() throws Exception {
        long me = ServerCalls.newUser("follower").get("Uin").getAsLong();
        // User 1001 already exists on the server; the second argument is 1 to follow.
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().userAttention(1001, 1, null, cb)).code);

        JsonObject followed = ServerCalls.send(cb -> ApiClient.getInstance().getUserFocus(me, 20, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Users").get(0).getAsJsonObject();
        assertEquals(1001, followed.get("Id").getAsLong());
        assertEquals(1, followed.get("IsFollow").getAsInt());
        // The fan list may hold users from other tests, so the first page of up to 50 is searched
        // for this user's Uin.
        boolean fan = false;
        for (JsonElement u : ServerCalls.send(cb -> ApiClient.getInstance().getUserFans(1001, 50, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Users")) {
            fan |= u.getAsJsonObject().get("Id").getAsLong() == me;
        }
        assertTrue(fan);
    }

    @Test
    public void discoveryShowsEventsCategoriesAndApps() throws Exception {
        // Discovery only needs a device login, with no user registered.
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-discovery", null, cb));
        JsonObject events = ServerCalls.send(cb -> ApiClient.getInstance().getFieldSortedList("AutoId", 10, 1, 0, null, cb)).body.getAsJsonObject("Data");
        // Sorted by AutoId, the first event reads IsEnd "0" and the second "1".
        assertEquals("0", events.getAsJsonArray("Activitys").get(0).getAsJsonObject().get("IsEnd").getAsString());
        assertEquals("1", events.getAsJsonArray("Activitys").get(1).getAsJsonObject().get("IsEnd").getAsString());

        long big = ServerCalls.send(cb -> ApiClient.getInstance().getBigCategories(10, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Categorys").get(0).getAsJsonObject().get("AutoId").getAsLong();
        JsonObject category = ServerCalls.send(cb -> ApiClient.getInstance().getChildCategories(big, 10, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Category").get(0).getAsJsonObject();
        // Each child category's pictures carry that category's Id as their CategoryID.
        assertEquals(category.get("Id").getAsLong(), category.getAsJsonArray("Pics").get(0).getAsJsonObject().get("CategoryID").getAsLong());

        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().getPagedList(1, 10, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Apps").size());
    }

    @Test
    public void artworkIsListedFirst() throws Exception {
        ServerCalls.newUser("artist");
        // The artwork points at a picture file that the server already serves.
        ServerCalls art = ServerCalls.send(cb -> ApiClient.getInstance().uploadArtworkFile("", "my work", "w.png", 300, 400, "",
                System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png", "", null, cb));
        long id = art.body.get("ArtworkId").getAsLong();
        // The artwork feed lists the newest first, so the id just returned heads it.
        assertEquals(id, ServerCalls.send(cb -> ApiClient.getInstance().getArtworkList(10, null, 3, 3, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("ArtWork").get(0).getAsJsonObject().get("Id").getAsLong());
    }

    @Test
    public void likedOwnerSeesItInDynamics() throws Exception {
        // The owner's login reply is kept because its UserName and AutoLoginSign are needed later
        // to switch back.
        JsonObject owner = ServerCalls.newUser("owner");
        ServerCalls.send(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "", "", "male", "swordsman", 0, 240, 240, "0", 1,
                System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png", null, cb));
        // A one-item page of the feed gives the owner's newest picture.
        long pic = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumList(1, 1, null, 0, 0, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject().get("AlbumPicAutoID").getAsLong();
        // Signing in a second user moves the session to it, so the like below comes from "liker".
        ServerCalls.newUser("liker");
        ServerCalls.send(cb -> ApiClient.getInstance().supportAlbum(2, (int) pic, 1, null, cb));

        // autoLogin returns the session to the owner without registering again.
        ServerCalls back = ServerCalls.send(cb -> ApiClient.getInstance().autoLogin(owner.get("UserName").getAsString(),
                owner.get("AutoLoginSign").getAsString(), null, cb));
        assertEquals(owner.get("Uin").getAsLong(), back.body.get("Uin").getAsLong());
        // HasUnreadNews reads 1 before the update list is fetched and 0 afterwards, so fetching
        // that list marks the news as read; the order of these calls matters.
        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().getSettings(null, cb)).body.getAsJsonObject("Data").get("HasUnreadNews").getAsInt());
        JsonObject op = ServerCalls.send(cb -> ApiClient.getInstance().getUpdatedTopics(10, "", 2, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Operate").get(0).getAsJsonObject();
        // The newest operation names the liker and the liked picture, and the test expects
        // OperateCode 4 for it.
        assertEquals(4, op.get("OperateCode").getAsInt());
        assertEquals("liker", op.get("OperateNickName").getAsString());
        assertEquals(pic, op.getAsJsonArray("Pics").get(0).getAsJsonObject().get("AlbumPicAutoID").getAsLong());
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().getSettings(null, cb)).body.getAsJsonObject("Data").get("HasUnreadNews").getAsInt());
        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().getHotSearchPage(1, 10, null, cb)).body.getAsJsonObject("Data").get("DataCount").getAsInt());
    }
}
