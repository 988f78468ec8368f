/*
 * Drives the app screen by screen off a device: main turns the command line into system
 * properties, runs the start test through JUnit and exits with its result, and start builds each
 * activity, lets the main looper run and follows the next intent it fires. Properties carry the
 * choices because JUnitCore gives the test no access to main's arguments. For every screen settle,
 * show and print run in that order, so the picture and tree show the screen after its queued work
 * has run.
 */
package com.nd.cosplay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.nd.cosplay.common.utils.SettingsPrefs;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part only. Runs the app in Robolectric from its launcher (or from the
 * activity named as the first argument; "again" starts it as a start after the first run), launches each activity it starts as the system would,
 * draws every screen reached to target/screens/&lt;Activity&gt;.png and prints its view tree. The
 * replacement server (stubs/server) runs in the same JVM unless -Dcosplay.server points elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    static final String LAUNCHER = "com.nd.cosplay.ui.preference.StartActivity";

    public static void main(String[] args) throws Exception {
        try {
            // Checked first so a build without the Application class stops with a message before
            // any server starts.
            Class.forName("com.nd.cosplay.app.MyApplication");
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start: the Application app.MyApplication is not in the build yet");
            return;
        }
        if (System.getProperty("cosplay.server") == null) {
            // Starts the in-JVM server only when no address was given, and stores what start
            // returns as the address.
            System.setProperty("cosplay.server", cosplayserver.CosplayServer.start(0));
        }
        System.out.println("replacement server at " + System.getProperty("cosplay.server"));
        // For args ["again"] the launcher screen opens as a repeat start; for
        // ["com.nd.cosplay.ui.main.MainActivity"] that screen opens first as a plain start.
        boolean again = args.length > 0 && args[0].equals("again");
        System.setProperty("start.again", String.valueOf(again));
        System.setProperty("start.activity", args.length > 0 && !again ? args[0] : LAUNCHER);
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", LAUNCHER);
        // Boolean.getBoolean is true only when the property reads "true", ignoring case.
        if (Boolean.getBoolean("start.again")) {
            // a start after the first: the first-run wizard has been answered before
            SettingsPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "KEY_FIRST_START", false);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Follows at most 10 screens; the loop also stops once a screen starts nothing.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> cls = activityClass(name);
            // An unknown class ends the test without failing it, so main still exits 0.
            if (cls == null) {
                return;
            }
            // The intent a screen fired is reused, so its extras reach the next screen; only its
            // component is rewritten to this app's package.
            intent.setComponent(new ComponentName("com.nd.cosplay", name));
            // setup takes the activity through create, start and resume and makes it visible
            // before settle looks for a next screen.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = settle(activity);
            show(activity);
            if (intent != null) {
                name = intent.getComponent().getClassName();
                System.out.println(cls.getSimpleName() + " starts " + name);
            } else if (activity.isFinishing()) {
                System.out.println(cls.getSimpleName() + " finished without starting another screen");
            } else {
                System.out.println(cls.getSimpleName() + " stays");
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            // LinkageError is caught too, so a class whose dependencies fail to load is reported
            // like a missing one.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            System.out.println("cannot reach " + name + ": it is not in the build yet (" + e + ")");
            return null;
        }
    }

    /** Runs the main looper, as the system would, until the activity starts another or 10 s pass. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // 100 rounds of 100 ms give the 10 s limit; the sleep lets background threads post work
        // back to the looper.
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so an implicit intent with no
            // component is consumed and skipped here.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view not yet laid out has zero size and gets no picture, only its tree.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // Named by simple class name, so a screen reached twice overwrites its earlier
            // picture; the path is relative to the working directory.
            File out = new File("target/screens", activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screen " + out);
        }
        print(decor, "");
    }

    private static void print(View v, String indent) {
        // Views without an id report NO_ID, which is negative, so they print no name.
        String id = v.getId() > 0 ? idName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
