/*
 * Helpers that drive the app through its real screens under Robolectric for the editor tests.
 * startApp builds the start screen and returns the intent it records for the main screen.
 * openEditorFromMainScreen carries that intent on to the editor and its face picker, and
 * chooseFromGallery walks the folder and picture grids and hands each result back up by hand.
 * Every wait goes through waitUntil or next, which step the main looper in 200 ms slices. photo is
 * called before the gallery is opened, so the folder grid has a picture to list.
 */
package com.nd.cosplay.ui.cosplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartActivity;
import com.nd.cosplay.ui.social.home.SocialDiscoveryFragment;
import com.nd.cosplay.ui.social.home.SocialUserHomePageFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The editor tests' steps: the app started as the user starts it (the replacement server, the
 * start screen unpacking the database and the editor's files), the editor opened from the main
 * screen's centre button, a picture chosen from the gallery, taps, waits on the main looper and
 * each step drawn to target/screens/&lt;name&gt;.png (ServerCalls.screenshot).
 */
public final class EditorScreens {

    /**
     * A condition polled by waitUntil. It is called before each idle step and once more for the
     * final assertion, so it is called many times and should only read state.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** The editor opened from the main screen's centre button, its shipped topic shown, the face picker open. */
    public static CosplayActivity openEditorFromMainScreen() throws Exception {
        // setup() runs create, start and resume, so the main screen is live before the centre
        // button is clicked. The click only records a started intent, which next picks up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startApp()).setup().get();
        main.findViewById(R.id.cosplay_takephoto_button).performClick();
        Intent intent = next(main);
        assertEquals(CosplayActivity.class.getName(), intent.getComponent().getClassName());
        CosplayActivity editor = Robolectric.buildActivity(CosplayActivity.class, intent).setup().get();
        // The editor's fragment is reached through its static instance, which exists once the
        // editor's setup has run. The wait needs both the topic background drawn and at least one
        // face spot, because the face view list is indexed right after.
        FragementCosplay cosplay = FragementCosplay.getInstance();
        waitUntil("the shipped topic with its face spot", () -> cosplay.backgroundView.getDrawable() != null
                && !cosplay.getImageLoader().getFaceViews().isEmpty());
        ServerCalls.screenshot(editor, "CosplayEditor-1-topic");
        // Tapping the first face spot with a touch pair opens the face picker. The picker counts
        // as open once its gallery button is shown.
        tap(cosplay.getImageLoader().getFaceViews().get(0));
        waitUntil("the face picker", () -> editor.findViewById(R.id.btn_open_galery).isShown());
        ServerCalls.screenshot(editor, "CosplayEditor-2-face-picker");
        return editor;
    }

    /** Gallery: the folder of the app's camera pictures, then its first picture, handed to the editor. */
    public static void chooseFromGallery(CosplayActivity editor) throws Exception {
        // Each screen is built from the intent its predecessor recorded. The activities therefore
        // exist side by side, and no result flows between them on its own.
        editor.findViewById(R.id.btn_open_galery).performClick();
        Intent foldersIntent = next(editor);
        ImageFolderGridActivity folders = Robolectric.buildActivity(ImageFolderGridActivity.class, foldersIntent).setup().get();
        AbsListView folderGrid = folders.findViewById(R.id.gv_folder);
        waitUntil("the camera folder", () -> folderGrid.getChildCount() > 0);
        ServerCalls.screenshot(folders, "CosplayEditor-3-folders");
        // Position 0 is the first folder the grid lays out.
        folderGrid.performItemClick(folderGrid.getChildAt(0), 0, 0);
        Intent imagesIntent = next(folders);
        ImageGridActivity images = Robolectric.buildActivity(ImageGridActivity.class, imagesIntent).setup().get();
        AbsListView imageGrid = images.findViewById(R.id.gv_image);
        // The wait needs a laid-out row and the first flag in selected to be set before the first
        // picture is clicked.
        waitUntil("the picture loaded", () -> imageGrid.getChildCount() > 0 && images.selected[0]);
        ServerCalls.screenshot(images, "CosplayEditor-4-pictures");
        imageGrid.performItemClick(imageGrid.getChildAt(0), 0, 0);
        // Results are passed up by hand. The picture grid's result goes to the folder screen under
        // imagesIntent, and the folder screen is then expected to finish with its own result,
        // which goes to the editor under foldersIntent. The intent objects returned by next are
        // reused so that receiveResult can match them to the started requests.
        ShadowActivity picked = shadowOf(images);
        shadowOf(folders).receiveResult(imagesIntent, picked.getResultCode(), picked.getResultIntent());
        waitUntil("the picture handed back", folders::isFinishing);
        ShadowActivity chosen = shadowOf(folders);
        shadowOf(editor).receiveResult(foldersIntent, chosen.getResultCode(), chosen.getResultIntent());
    }

    /** Runs the start screen until it opens the main screen; returns that intent. */
    public static Intent startApp() throws Exception {
        // The server calls are set up first. The first-start flag is stored before StartActivity
        // is built, so its setup already reads false.
        ServerCalls.start();
        SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_FIRST_START", false);
        // a start is a new process: the shared fragments (kept in statics) of the own page and the
        // Discover tab are made anew
        ServerCalls.forget(SocialUserHomePageFragment.class, "instance");
        ServerCalls.forget(SocialDiscoveryFragment.class, "sInstance");
        // next waits until the start screen, after its unpacking work, asks for the main screen.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return next(start);
    }

    static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            // Each step moves the main looper's clock on by 200 ms and runs whatever falls due. It
            // then sleeps 20 ms of real time so work on other threads can progress and post back.
            // Three steps thus cover 600 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    static void waitUntil(String what, Check check) throws Exception {
        // Polls up to 600 times, which is up to 120 s of looper time and at least 12 s of real
        // sleep, and stops as soon as the check holds. The check is then asked once more, so that
        // a failure reports what.
        for (int i = 0; i < 600 && !check.ok(); i++) {
            idle(1);
        }
        assertTrue(what, check.ok());
    }

    /** The next screen the app asked for, from any activity. */
    static Intent next(Activity from) throws Exception {
        // This uses the same 600-step budget as waitUntil. getNextStartedActivity removes the
        // intent it returns, so each started screen is handed out once.
        for (int i = 0; i < 600; i++) {
            Intent found = shadowOf(from).getNextStartedActivity();
            if (found != null) {
                return found;
            }
            idle(1);
        }
        throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
    }

    /** A finger down and up in the middle of the view. */
    static void tap(View v) {
        // Both events share the down time t, and the up event comes 50 ms later in event time. x
        // and y are the view's centre in its own coordinates, for example 150 and 200 for a
        // 300x400 view.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A 300x400 photo in the app's camera folder, blue, with a skin-toned area where a face is. */
    public static File photo(String name, boolean withFace) throws Exception {
        // The folder is created when absent, and a file of the same name is overwritten.
        File dir = new File(AppConfig2.sdPath + "/NDCosplay/COSMEDIA");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF1E3CC8);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(0xFFDCAA8C);
            // The filled rectangle spans x 100 to 200 and y 80 to 220, a 100 by 140 patch centred
            // across the 300-wide picture. Without withFace the picture is one plain colour.
            new Canvas(bmp).drawRect(100, 80, 200, 220, skin);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is saved as JPEG at quality 90, so the pixels read back may differ
            // slightly from the drawn colours.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private EditorScreens() {
    }
}
