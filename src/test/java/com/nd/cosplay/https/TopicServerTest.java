/*
 * Walks the topic endpoints in the order a sync uses them: the categories, then one zone's topics,
 * then one topic's files. The id read from each reply is fed into the next request. A file counts
 * as downloadable when the MD5 of every byte fetched from its FileUrl equals the IconCheckSum its
 * list gives. The purchase test sends two buyTopicList calls against one user's balance. It checks
 * the remaining credit after the first call, and checks that the second, refused call leaves its
 * first topic unbought.
 */
package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.utils.HashUtils;

import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Topics on the replacement server through the app's ApiClient: the background sync (the
 * categories, the topics of a zone, a topic's files, which download with the checksum the list
 * gives), buying topics with credits (the balance pays, a purchase it cannot pay is refused) and
 * the face library (a category's faces and the files of one).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicServerTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void syncGivesZonesTopicsAndFiles() throws Exception {
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-sync", null, cb));
        // The category list is requested with an empty time string, and at least four categories
        // must come back in the Data array.
        JsonArray categories = ServerCalls.send(cb -> ApiClient.getInstance().getAlbumUpdates("", AppConfig.updateTypeCategory, cb))
                .body.getAsJsonArray("Data");
        assertTrue(categories.size() >= 4);

        // The request names zone 21 in a JSON list of ZoneId and UpdateTime entries. The first
        // Data entry must be that zone, and the AutoId of its first topic becomes the id for the
        // file request.
        JsonObject zone = ServerCalls.send(cb -> ApiClient.getInstance().getZoneUpdates("2014-01-01 00:00:00",
                "[{\"ZoneId\":21,\"UpdateTime\":\"\"}]", cb)).body.getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals(21, zone.get("ZoneId").getAsLong());
        long topicId = zone.getAsJsonArray("Topics").get(0).getAsJsonObject().get("AutoId").getAsLong();

        // The topic id taken from the zone reply picks the files. Exactly two are expected, and
        // only the first is downloaded and hashed.
        JsonArray files = ServerCalls.send(cb -> ApiClient.getInstance().getTopicSizeUpdates("2014-01-01 00:00:00", topicId, 1, null, cb))
                .body.getAsJsonArray("Data");
        assertEquals(2, files.size());
        assertDownloads(files.get(0).getAsJsonObject());
    }

    /** A file of a list downloads with the checksum the list gives. */
    private static void assertDownloads(JsonObject file) throws Exception {
        try (InputStream in = new URL(file.get("FileUrl").getAsString()).openStream()) {
            // The file must fit in 1 << 20 = 1,048,576 bytes. The loop stops when read returns -1
            // at end of stream, or when the buffer is full, because a read of zero length returns
            // 0.
            byte[] data = new byte[1 << 20];
            int n = 0;
            for (int r; (r = in.read(data, n, data.length - n)) > 0; ) n += r;
            // Only the n bytes actually read are hashed. The file's own checksum sits under
            // IconCheckSum, the same key the list uses for it.
            assertEquals(file.get("IconCheckSum").getAsString(), HashUtils.md5Hex(java.util.Arrays.copyOf(data, n)));
        }
    }

    @Test
    public void faceOfACategoryDownloads() throws Exception {
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-face", null, cb));
        // Here Data is an object holding a Faces array, unlike the plain Data arrays of the sync
        // calls. Two faces are expected, and the first one's Id asks for its files.
        JsonArray faces = ServerCalls.send(cb -> ApiClient.getInstance().getCategoryFaceTopic(1, 1, 10, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Faces");
        assertEquals(2, faces.size());
        long face = faces.get(0).getAsJsonObject().get("Id").getAsLong();
        assertDownloads(ServerCalls.send(cb -> ApiClient.getInstance().getFaceTopicFiles(face, 1, null, cb))
                .body.getAsJsonArray("Data").get(0).getAsJsonObject());
    }

    @Test
    public void buyTopicsWithCredits() throws Exception {
        // The purchases below are charged to the user that newUser sets up as "buyer".
        ServerCalls.newUser("buyer");
        ServerCalls first = ServerCalls.send(cb -> ApiClient.getInstance().buyTopicList(2,
                "[{\"TopicId\":102,\"CategoryId\":20,\"ConsumeType\":1}]", null, cb));
        assertEquals(0, first.code);
        // After topic 102 is bought with ConsumeType 1, the reply reports 70 credits left, and
        // getTopicInfo then shows IsBuy 1 for that topic.
        assertEquals(70, first.body.getAsJsonObject("Data").get("RemainCredit").getAsLong());
        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, 102, 20, null, cb))
                .body.getAsJsonObject("Data").get("IsBuy").getAsInt());

        // Two topics are bought in one request and the request is refused with a non-zero code.
        // Topic 104, the first in the list, still reads IsBuy 0, so a refused list buys not even
        // its first entry.
        ServerCalls refused = ServerCalls.send(cb -> ApiClient.getInstance().buyTopicList(2,
                "[{\"TopicId\":104,\"CategoryId\":21,\"ConsumeType\":1},{\"TopicId\":105,\"CategoryId\":22,\"ConsumeType\":2}]", null, cb));
        assertTrue(refused.code != 0);
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, 104, 21, null, cb))
                .body.getAsJsonObject("Data").get("IsBuy").getAsInt());
    }
}
