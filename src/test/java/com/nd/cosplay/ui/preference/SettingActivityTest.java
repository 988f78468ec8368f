/*
 * One test walks the settings screen in a fixed order with a newly created user logged in:
 * feedback, about, clear cache, logout. Each step is checked by the intent it starts, the toast it
 * shows or the session state. The settings activity stays alive throughout. Each screen it starts
 * is built separately from the captured intent, because Robolectric only records the start. The
 * after-hook clears the session, so the login does not carry over even when an assertion fails
 * partway.
 */
package com.nd.cosplay.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen opens feedback (sent with action 32) and about (the installed version),
 * clears the cache after its confirm dialog and logs out (50).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @After
    public void logOut() {
        // Runs after every test, pass or fail, so a later test never starts with this test's user
        // still logged in.
        UserSession.clearSession(true);
    }

    @Test
    public void feedbackAboutClearCacheAndLogout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Logging a new server user in first is what makes the button below carry the logout
        // label.
        UserInfo.parseLogin(ServerCalls.newUser("set"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Button logout = (Button) settings.findViewById(R.id.settings_logout_btn);
        assertEquals(app.getString(R.string.common_logout), logout.getText().toString());

        settings.findViewById(R.id.settings_feedback_layout).performClick();
        // Waits until settings has started a screen and takes that one intent from its queue.
        Intent next = StartScreens.next(settings);
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content_text)).setText("More themes, please");
        // The submit button lives in the action bar's custom view, not in the activity's content,
        // so it is reached through getActionBar().
        feedback.getActionBar().getCustomView().findViewById(R.id.submitButton).performClick();
        // The feedback screen finishes itself once the server has answered, and only then is the
        // success toast read.
        ServerCalls.await("the feedback sent", feedback::isFinishing);
        assertEquals(app.getString(R.string.feedback_sumbit_content_success_prompt), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.settings_about_layout).performClick();
        next = StartScreens.next(settings);
        AboutUs about = Robolectric.buildActivity(AboutUs.class, next).setup().get();
        // The about screen shows the installed version in this "V x.y.z" form.
        assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.about_us_version_text)).getText().toString());

        settings.findViewById(R.id.settings_clear_cache_layout).performClick();
        // Relies on the clear-cache confirm being the last dialog shown; its positive button does
        // the clearing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.positive).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(app.getString(R.string.common_clear_cache_success), ShadowToast.getTextOfLatestToast());

        logout.performClick();
        // Logout ends after a server round trip; settings finishes when it is done, and only then
        // is the session checked.
        ServerCalls.await("the logout", settings::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
