/*
 * One test runs the start screen twice in the same app. The first run, with the first-start flag
 * not yet set, must lead to the wizard. It must also leave behind the unpacked database and a
 * stored server time. The test then clears the first-start flag itself, and a second start must
 * lead to the main screen.
 */
package com.nd.cosplay.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.wizard.WizardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start unpacks the shipped database, logs the device in (1), checks the version (31) and
 * opens the wizard on the first run, the main screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void firstRunOpensTheWizardLaterRunsTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = StartScreens.next(start);
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());
        // The default of false makes a missing extra fail the check.
        assertTrue(next.getBooleanExtra("IsFirstRun", false));
        // The start screen finishes itself after handing over to the next screen.
        assertTrue(start.isFinishing());
        assertTrue(app.getDatabasePath("cosplay.db").isFile());
        // The server time comes from the device login the start performs, so an empty value means
        // that login did not complete.
        assertFalse(SettingsPrefs.getString2(app, "KEY_INITCHANNAL_SERVERTIME", "").isEmpty());

        // Marks the first start as done directly in the preferences instead of going through the
        // wizard.
        SettingsPrefs.putBoolean2(app, "KEY_FIRST_START", false);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        next = StartScreens.next(start);
        // The ONCEBOOT extra is read below with a default of true, so only an explicit false
        // passes.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the server offers no newer version, so the main screen does not check again
        assertFalse(next.getBooleanExtra("ONCEBOOT", true));
    }
}
