package com.nd.cosplay.ui.topic;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.dao.DatabaseManager;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.https.ServerCalls;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * What the topic, face library and credit tests share: the replacement server with a signed-in
 * user, the shipped database where the start puts it, activities started as the system would
 * start the intents the screens send, the main looper run until a condition holds, and screen
 * pictures in target/screens.
 */
public final class TopicScreens {
    private TopicScreens() {
    }

    /** The server, the shipped database and a new user signed in. */
    public static void start(String user) throws Exception {
        ServerCalls.start();
        Context context = MyApplication.getAppContext();
        FileUtils.saveFileByStream2(context.getAssets().open("databases/cosplay.db"),
                context.getFilesDir().getParent() + "/databases", "cosplay.db");
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new DatabaseOpenHelper(context);
        UserInfo.parseLogin(ServerCalls.newUser(user));
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // a device lays a new screen out before any server reply comes in: replies (plain
        // messages) wait behind a barrier until the first frame (an asynchronous message) is drawn
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        int barrier = queue.postSyncBarrier();
        T activity;
        try {
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        } finally {
            queue.removeSyncBarrier(barrier);
        }
        idle();
        return activity;
    }

    /** The next activity the given one started. */
    public static Intent started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no screen was started from " + from.getClass().getSimpleName());
        return next;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, as the app runs, until the condition holds (20 s at most). */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("waited in vain for " + what);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** The first shown view under root with this id. */
    public static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view under root showing this text. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Draws the activity's window to target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View decor = decor(activity);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
