/*
 * ServerCalls points the app at the replacement server and resets cached singletons and Volley
 * queues so each test starts clean. send and account turn a callback-based call into a blocking
 * one. Both wait through await, which alternates between running the main looper and sleeping
 * until a condition holds. An instance acts as the callback itself and records the action, code
 * and body of the reply. signIn and newUser chain a device login with a third-party registration.
 */
package com.nd.cosplay.https;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.request.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.robolectric.Shadows;

import cosplayserver.CosplayServer;

/**
 * Test helper: the replacement server running in this JVM (the app's clients are built once, so
 * every test talks to the same one), a request sent through the app's own client (or its account
 * server's RequestFactory), the main looper run until what a step waits for has happened (Volley
 * delivers its replies there), and screens drawn to target/screens.
 */
public final class ServerCalls implements JsonResponseCallback {
    /**
     * All three stay at their defaults until onResponse runs, and send waits only for body to stop
     * being null.
     */
    public short action = -1;
    public int code = -1;
    public JsonObject body;

    /** Points the app at the server; the clients, built once a JVM, are built again if they point elsewhere. */
    public static String start() throws Exception {
        String base = CosplayServer.start(0);
        // Singletons are dropped only when the address has changed, so repeated calls within one
        // JVM keep the clients already built.
        if (!base.equals(System.getProperty("cosplay.server"))) {
            System.setProperty("cosplay.server", base);
            forget(ApiClient.class, "instance");
            forget(com.nd.cosplay.request.RequestFactory.class, "instance");
        }
        // Volley holds back a request while one with its cache key (every /api POST shares one) is
        // unanswered; a reply the last test left on the main looper, which Robolectric drops between
        // tests, would hold the next test's requests for good, so each test gets new queues
        for (String queue : new String[] {"requestQueue", "topicQueue", "creationQueue"}) {
            forget(RequestQueues.class, queue);
        }
        return base;
    }

    /** Drops what a static field of the app holds, as a new process starts without it. */
    public static void forget(Class<?> cls, String staticField) throws Exception {
        // getDeclaredField finds only fields declared on cls itself and throws if there is none;
        // setting the field to null on a null target clears the static.
        java.lang.reflect.Field field = cls.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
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
        // A reply whose body is null never satisfies this wait, so it ends in a timeout instead of
        // a return.
        await("a reply from the server", () -> reply.body != null);
        return reply;
    }

    /** The account server's answer to one request (RequestFactory): its response, or its failure text. */
    public static Object account(Consumer<ResultCallback> request) throws Exception {
        // A one-element array lets the anonymous callback hand back whichever of the two results
        // arrives.
        Object[] reply = new Object[1];
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(Object tag, Object response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Object tag, String error) {
                reply[0] = error;
            }
        });
        // A null success response counts as no answer, so it keeps the loop waiting.
        return await("the account server", () -> reply[0]);
    }

    /**
     * Runs the main looper (Volley replies and AsyncTask results land there) until the callable
     * gives a value other than null or false, and returns it; fails after 30 s.
     */
    public static <T> T await(String what, Callable<T> value) throws Exception {
        long end = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < end) {
            // The looper only runs when it is idled here, so Volley deliveries and AsyncTask
            // results arrive only during this loop.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            // Treating Boolean.FALSE like null lets boolean predicates keep the loop going, while
            // any other value is returned as the result.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            // The short sleep gives network and worker threads time to produce the next reply.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * A user signed in through a third-party account (action 53, the user made on first use),
     * after the device login: the login reply.
     */
    public static JsonObject signIn(String platformUserId, String nickName) throws Exception {
        // The device id is derived from the nickname, so each new name logs in as a different
        // device.
        ServerCalls device = send(cb -> ApiClient.getInstance().login("imei-" + nickName, null, cb));
        // what the screens keep of the device login (TopicUpdateManager.initZoneUpdateTime): the server time
        SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_INITCHANNAL_SERVERTIME", device.body.get("ServerTime").getAsString());
        ServerCalls user = send(cb -> ApiClient.getInstance().registerUser(platformUserId, nickName, "", 1, 1, null, cb));
        // A non-zero result ends the test with the server's reply as the message.
        if (user.code != 0) throw new AssertionError(user.body.toString());
        return user.body;
    }

    /** A new user, signed in through a third-party account of its own: the login reply. */
    public static JsonObject newUser(String name) throws Exception {
        // The nanoTime suffix makes the platform user id new on every call, so the server always
        // creates a fresh user.
        return signIn(name + System.nanoTime(), name);
    }

    /** Draws the activity's window to target/screens/NAME.png (nothing while it has no size). */
    public static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured window is skipped.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory the tests run in.
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    /**
     * This single-method interface lets each call site pass a lambda that fills in the callback.
     */
    public interface Request {
        void send(JsonResponseCallback callback) throws Exception;
    }
}
