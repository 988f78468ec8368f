/*
 * Runs the first-run wizard as a first run and follows the app into the cosplay screen. The button
 * container is hidden on the first page and shown on the last one. Choosing female there stores
 * KEY_FEMALE, clears KEY_FIRST_START and finishes the wizard, whose next screen is the main
 * screen. With no face stored, the main screen shows a guide popup. A touch on that popup over the
 * centre button dismisses it, sets WizardState 1 and starts CosplayActivity with Gender 0. The
 * server is started once for the class.
 */
package com.nd.cosplay.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The first-run wizard pages through the shipped pictures, the last page's gender choice is
 * kept and opens the main screen, where the guide on the centre button leads to the cosplay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void genderChoiceOpensTheMainScreenWhoseGuideOpensTheCosplayScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class,
                new Intent(app, WizardActivity.class).putExtra("IsFirstRun", true)).setup().get();
        ViewPager pager = (ViewPager) wizard.findViewById(1); // WizardActivity gives its pager the id 1
        // The page count comes from the wizards asset folder. Requiring last > 0 ensures at least
        // two pages, so the first and last pages are different pages.
        int last = app.getAssets().list("wizards").length - 1;
        assertTrue(last > 0);
        WizardAdapter pages = (WizardAdapter) pager.getAdapter();
        assertEquals(View.GONE, pages.getItem(0).getView().findViewById(R.id.wizard_button_container).getVisibility());
        pager.setCurrentItem(last);
        // The last page's view exists only once the pager has built that page after the jump, so
        // it is awaited before use.
        ServerCalls.await("the last page", () -> pages.getItem(last).getView());
        View lastPage = pages.getItem(last).getView();
        assertEquals(View.VISIBLE, lastPage.findViewById(R.id.wizard_button_container).getVisibility());

        lastPage.findViewById(R.id.wizard_img_btn_female).performClick();
        assertTrue(SettingsPrefs.getBooleanOrFalse(app, "KEY_FEMALE"));
        assertFalse(SettingsPrefs.getBoolean2(app, "KEY_FIRST_START", true));
        assertTrue(wizard.isFinishing());
        Intent next = StartScreens.next(wizard);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // no face stored yet: the main screen shows its guide over the centre button
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        PopupWindow guide = ServerCalls.await("the guide", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(guide.isShowing());
        View button = main.findViewById(R.id.cosplay_takephoto_button);
        Rect frame = new Rect();
        Rect target = new Rect();
        main.getWindow().getDecorView().getGlobalVisibleRect(frame);
        button.getGlobalVisibleRect(target);
        long now = SystemClock.uptimeMillis();
        // The event's coordinates are relative to the decor view's visible frame: a button centred
        // at (360, 1200) in a frame whose left and top are (0, 50) is touched at (360, 1150).
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                target.centerX() - frame.left, target.centerY() - frame.top, 0);
        // The touch goes to the popup's root view, so the guide receives it and the button
        // underneath does not.
        guide.getContentView().getRootView().dispatchTouchEvent(tap);

        assertFalse(guide.isShowing());
        assertTrue(WizardState.hasState(app, 1));
        Intent cosplay = StartScreens.next(main);
        assertEquals(CosplayActivity.class.getName(), cosplay.getComponent().getClassName());
        // The default of -1 makes a missing Gender extra fail, rather than passing as 0 by chance.
        assertEquals(0, cosplay.getIntExtra("Gender", -1)); // the female choice
    }
}
