package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J01 on the replacement server: the device login (action 1, the 3DES session key sent RSA-encrypted)
 * gives the session every later packet carries, and the version check (31) answers through it.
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
        assertEquals(login.body.get("SessionId").getAsString(), ApiClient.getInstance().clientInfo);

        ServerCalls version = ServerCalls.send(cb -> ApiClient.getInstance().checkVersion("1", null, cb));
        assertEquals(31, version.action);
        assertEquals(0, version.code);
        assertEquals(0, version.body.getAsJsonObject("Data").get("IsNew").getAsInt());
    }
}
