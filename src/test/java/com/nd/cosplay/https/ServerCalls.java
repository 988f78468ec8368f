package com.nd.cosplay.https;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;

import org.robolectric.Shadows;

import cosplayserver.CosplayServer;

/**
 * Test helper: the replacement server running in this JVM (the app's clients are built once, so
 * every test talks to the same one), and a request sent through the app's own client, waited for
 * on the main looper where Volley delivers its reply.
 */
public final class ServerCalls implements JsonResponseCallback {
    public short action = -1;
    public int code = -1;
    public JsonObject body;

    /** Points the app at the server; the clients, built once a JVM, are built again if they point elsewhere. */
    public static String start() throws Exception {
        String base = CosplayServer.start(0);
        if (!base.equals(System.getProperty("cosplay.server"))) {
            System.setProperty("cosplay.server", base);
            for (Class<?> c : new Class<?>[] {ApiClient.class, com.nd.cosplay.request.RequestFactory.class}) {
                java.lang.reflect.Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        }
        return base;
    }

    @Override
    public void onResponse(short action, int code, JsonObject body, Object tag) {
        this.action = action;
        this.code = code;
        this.body = body;
    }

    /** Sends one request (the lambda calls the client with this callback) and waits for its reply. */
    public static ServerCalls send(Request request) throws Exception {
        ServerCalls reply = new ServerCalls();
        request.send(reply);
        waitFor(reply);
        return reply;
    }

    /** Runs the main looper until the callback got its reply. */
    public static void waitFor(ServerCalls reply) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (reply.body == null && System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (reply.body == null) throw new AssertionError("no reply from the server");
    }

    /** A new user, signed in through a third-party account (action 53): the login reply. */
    public static JsonObject newUser(String name) throws Exception {
        ServerCalls device = send(cb -> ApiClient.getInstance().login("imei-" + name, null, cb));
        // what the screens keep of the device login (TopicUpdateManager.initZoneUpdateTime): the server time
        SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_INITCHANNAL_SERVERTIME", device.body.get("ServerTime").getAsString());
        ServerCalls user = send(cb -> ApiClient.getInstance().registerUser(name + System.nanoTime(), name, "", 1, 1, null, cb));
        if (user.code != 0) throw new AssertionError(user.body.toString());
        return user.body;
    }

    public interface Request {
        void send(JsonResponseCallback callback) throws Exception;
    }
}
