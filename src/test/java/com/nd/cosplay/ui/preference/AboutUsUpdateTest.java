/*
 * Checks the update flow end to end against the test server. The server starts once for the class.
 * Each test raises the stored version code above the installed one. The after-hook puts the store
 * back to version 1, unforced. The first test reaches the offer through the about screen's update
 * row, the second through the start screen alone. Both confirm the two-button dialog and follow
 * the intents that result, ending at an installer intent whose file exists and is not empty.
 */
package com.nd.cosplay.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.update.TwoButtonDialog;
import com.nd.cosplay.update.UpdateServices;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cosplayserver.CosplayServer;

/**
 * The manual check on the about screen (31) offers the newer version the server has; taking
 * it downloads the package in UpdateServices and hands it to the installer. A forced version is
 * offered at the start; taking it downloads the package (VersionDownload) and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsUpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for all tests in the class; both tests then change the server's state through
        // CosplayServer.store().
        ServerCalls.start();
    }

    @After
    public void sameVersionAgain() {
        // The store is static server state, so without this reset a newer or forced version would
        // still be offered to tests that run later in the same process.
        CosplayServer.store().versionCode = 1;
        CosplayServer.store().versionForced = false;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Any code above the reset value of 1 makes the check report a newer version; 2 is the
        // smallest such code.
        CosplayServer.store().versionCode = 2;
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        about.findViewById(R.id.about_us_update_layout).performClick();
        // The poll yields null until the latest dialog is a TwoButtonDialog, so await keeps
        // waiting past any other dialog shown first.
        Dialog offer = ServerCalls.await("the update offer",
                () -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(offer.isShowing());

        // Takes the service intent off the shadow's queue; a second call would not return it
        // again.
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateServices.class.getName(), download.getComponent().getClassName());
        assertEquals(CosplayServer.store().versionUrl, download.getStringExtra("url"));
        // Robolectric does not run a started service by itself, so the test builds UpdateServices
        // from the captured intent and calls startCommand with flags 0 and start id 1 to make the
        // download happen.
        Robolectric.buildService(UpdateServices.class, download).create().startCommand(0, 1);
        Intent install = StartScreens.nextFromApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data is a URI; its path is compared as a File with the savepath extra
        // the service was given, so the package installed is the one downloaded.
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        assertEquals(new File(download.getStringExtra("savepath")), apk);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void forcedVersionAtTheStartIsDownloadedAndInstalled() throws Exception {
        CosplayServer.store().versionCode = 2;
        // With the forced flag set, the offer comes up during start with no tap on any update row.
        CosplayServer.store().versionForced = true;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog offer = ServerCalls.await("the forced update offer",
                () -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog ? ShadowDialog.getLatestDialog() : null);
        offer.findViewById(R.id.tv_dialog_confirm).performClick();

        // Here the installer intent comes from the StartActivity's own queue, not from the
        // application's as in the first test.
        Intent install = StartScreens.next(start);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        // The forced download always lands at this fixed path under AppConfig2.rootPath.
        assertEquals(new File(AppConfig2.rootPath, "NDCosplay/cosplay.apk"), apk);
        assertTrue(apk.length() > 0);
    }
}
