package com.nd.cosplay.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;

import cosplayserver.CosplayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The social tests' setting: the replacement server on this machine, the device session and a
 * third-party sign-in made through ApiClient as the app makes them, and the main looper run until
 * what a test waits for has happened.
 */
public final class SocialTestSupport {
    private SocialTestSupport() {
    }

    public static void startServer() throws Exception {
        System.setProperty("cosplay.server", CosplayServer.start(0));
    }

    /** Action 1, the device session every request rides on; its server time is kept as the start keeps it. */
    public static void deviceLogin() {
        TopicUpdateManager.initZoneUpdateTime(call(cb -> ApiClient.getInstance().login("000000000000000", null, cb)));
    }

    /** Action 53, a third-party sign-in that makes the user on first use; the reply is read as the app reads it. */
    public static void signIn(String platformUserId, String nickName) throws Exception {
        deviceLogin();
        JsonObject reply = call(cb -> ApiClient.getInstance().registerUser(platformUserId, nickName, "", 1, 1, null, cb));
        UserInfo.parseLogin(reply);
    }

    private static JsonObject call(java.util.function.Consumer<JsonResponseCallback> request) {
        final JsonObject[] reply = new JsonObject[1];
        final int[] code = new int[1];
        request.accept((cmd, err, dat, tag) -> {
            code[0] = err;
            reply[0] = dat;
        });
        waitFor("the server's reply", () -> reply[0] != null);
        assertEquals(String.valueOf(reply[0]), 0, code[0]);
        return reply[0];
    }

    /** Runs the main looper, with its delayed messages, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(600));
    }

    /** Draws the activity's window to target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
