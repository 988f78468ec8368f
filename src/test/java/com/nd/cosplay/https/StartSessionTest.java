/*
 * Starts the server once for the class. Each test then drives ApiClient through ServerCalls.send,
 * which runs a lambda that issues one request with its callback and hands back the reply's action,
 * code and JSON body. Every test logs in first, because the login reply's session id is kept in
 * ApiClient and the later calls go out on it. The version test changes the server store's shared
 * versionCode and puts it back afterwards, so the other tests still see the value they expect.
 */
package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cosplayserver.CosplayServer;

import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the replacement server: the device login (action 1, the 3DES session key sent RSA-encrypted)
 * gives the session every later packet carries, and the version check (31) answers through it; a
 * newer version is offered with its package; feedback is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void deviceLoginThenVersionCheck() throws Exception {
        ServerCalls login = ServerCalls.send(cb -> ApiClient.getInstance().login("imei-1", null, cb));
        assertEquals(0, login.code);
        assertFalse(login.body.get("SessionId").getAsString().isEmpty());
        // The session id is both returned in the login body and stored in ApiClient's clientInfo;
        // the two must be equal.
        assertEquals(login.body.get("SessionId").getAsString(), ApiClient.getInstance().clientInfo);

        ServerCalls version = ServerCalls.send(cb -> ApiClient.getInstance().checkVersion("1", null, cb));
        // With the store's versionCode left at 1 and "1" sent by the client, the reply comes back
        // on action 31 with IsNew 0.
        assertEquals(31, version.action);
        assertEquals(0, version.code);
        assertEquals(0, version.body.getAsJsonObject("Data").get("IsNew").getAsInt());
    }

    @Test
    public void newerVersionIsOfferedWithItsPackage() throws Exception {
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-1", null, cb));
        // The version is raised above the "1" the client sends, so the same call now reports IsNew
        // 1 together with a package Url.
        CosplayServer.store().versionCode = 2;
        try {
            ServerCalls version = ServerCalls.send(cb -> ApiClient.getInstance().checkVersion("1", null, cb));
            assertEquals(1, version.body.getAsJsonObject("Data").get("IsNew").getAsInt());
            // The Url must serve a zip archive: getNextEntry returns null when the stream holds no
            // entry, so a non-null first entry proves it is a package.
            try (InputStream in = new URL(version.body.getAsJsonObject("Data").get("Url").getAsString()).openStream()) {
                assertTrue(new ZipInputStream(in).getNextEntry() != null);
            }
        } finally {
            // The store is restored even when an assertion fails. deviceLoginThenVersionCheck
            // expects IsNew 0, and JUnit does not fix the order of tests.
            CosplayServer.store().versionCode = 1;
        }
    }

    @Test
    public void feedbackNeedsItsText() throws Exception {
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-1", null, cb));
        // Text made only of a space is refused with a non-zero code, so blank text counts as
        // missing; real text is accepted with 0.
        assertTrue(ServerCalls.send(cb -> ApiClient.getInstance().sendFeedback("me@mail.test", " ", null, cb)).code != 0);
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().sendFeedback("me@mail.test", "more topics", null, cb)).code);
    }
}
