/*
 * Tests the main screen's tab bar, its login gate and its automatic login, against the server
 * ServerCalls starts once for the class. A tab's page counts as shown when the fragment tagged
 * with its class name is visible once pending transactions have run. The session is cleared after
 * every test, so each one starts logged out, which the login-gate check in the first test depends
 * on.
 */
package com.nd.cosplay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.request.LoginResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.activity.DynamicMainFragment;
import com.nd.cosplay.ui.social.home.HomeMainFragment;
import com.nd.cosplay.ui.social.home.SocialDiscoveryFragment;
import com.nd.cosplay.ui.social.home.SocialUserHomePageFragment;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nd.cosplay.ui.wizard.WizardState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main screen's tab bar opens the home feed, discovery, the followed users' activity (the
 * login screen first when logged out) and the own home page; the centre button opens the cosplay screen.
 * An account kept from an earlier login logs in again when the main screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @After
    public void logOut() {
        // Clearing the session after each test keeps one test's login from reaching the next.
        UserSession.clearSession(true);
    }

    private static boolean shows(MainActivity main, Class<? extends Fragment> tab) {
        // Tab clicks commit fragment transactions asynchronously; running them first keeps
        // findFragmentByTag from missing a page that was just opened.
        main.getSupportFragmentManager().executePendingTransactions();
        // Pages are looked up by a tag equal to the fragment's full class name.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return f != null && f.isVisible();
    }

    @Test
    public void tabsOpenTheirPagesAndTheCentreButtonTheCosplayScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A client login is sent before the screen starts, while no user account is logged in yet.
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-main", null, cb));
        WizardState.addState(app, 1); // the guide was seen
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("ONCEBOOT", false)).setup().get();
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.main_tab_bar);
        assertTrue(shows(main, HomeMainFragment.class));

        main.findViewById(R.id.main_tab_1).performClick();
        assertTrue(shows(main, SocialDiscoveryFragment.class));
        assertFalse(shows(main, HomeMainFragment.class));

        main.findViewById(R.id.main_tab_4).performClick();
        assertTrue(shows(main, SocialUserHomePageFragment.class));

        // logged out, the followed users' tab asks for the login first
        main.findViewById(R.id.main_tab_3).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen is started for a result with request code 10002.
        assertEquals(10002, login.requestCode);
        shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // A cancelled login puts the tab bar back on the tab that was checked before, the own
        // page.
        assertEquals(R.id.main_tab_4, bar.getCheckedRadioButtonId());

        // Once a user is logged in, the same tab opens the followed users' page directly.
        UserInfo.parseLogin(ServerCalls.newUser("main"));
        main.findViewById(R.id.main_tab_3).performClick();
        assertTrue(shows(main, DynamicMainFragment.class));
        assertFalse(shows(main, SocialUserHomePageFragment.class));

        main.findViewById(R.id.cosplay_takephoto_button).performClick();
        Intent cosplay = StartScreens.next(main);
        assertEquals(CosplayActivity.class.getName(), cosplay.getComponent().getClassName());
        // The default of 0 tells the expected -1 apart from a missing Gender extra.
        assertEquals(-1, cosplay.getIntExtra("Gender", 0));
    }

    @Test
    public void keptAccountLogsInAgainOnStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // nanoTime % 100000 gives a suffix from 0 to 99999, so repeated runs don't collide with
        // names already on the shared server.
        String name = "dora" + System.nanoTime() % 100000;
        // registered as the register screen does it: an account, then its app user (148)
        ServerCalls.account(cb -> RequestFactory.getInstance().requestClientRegister(0, null, cb));
        // The photo registration's LoginResponse carries the verify token used below to set the
        // nick name.
        LoginResponse registered = (LoginResponse) ServerCalls.account(cb ->
                RequestFactory.getInstance().requestPhotoRegister(0, name, "", "secret12", "", "", null, cb));
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-dora", null, cb));
        // submitFeedback sends the verify token with the nick name, which the automatic login
        // later stores in the settings.
        ServerCalls.send(cb -> ApiClient.getInstance().submitFeedback(registered.getVerifyToken(), "", "", "Dora", null, cb));
        // Logging out means the start below has to log in on its own from the kept name and
        // password.
        ServerCalls.send(cb -> ApiClient.getInstance().loginOut(null, cb));
        // The name and password are stored encoded under the keys the main screen reads when it
        // starts.
        SettingsPrefs.putEncodedString(app, "KEY_USER_SESSION_TRUE_USER_NAME", name);
        SettingsPrefs.putEncodedString(app, "KEY_USER_SESSION_PASSWORD", "secret12");
        WizardState.addState(app, 1);

        // Only setup is needed; the screen's start triggers the login, and the activity itself is
        // not kept.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The login runs asynchronously, so the session is polled until it reports a logged-in
        // user.
        ServerCalls.await("the auto-login", () -> UserSession.getInstance().isLoggedIn());
        // The stored nick name matches the one set at registration, which shows the login used the
        // kept account.
        assertEquals("Dora", SettingsPrefs.getString3(app, "KEY_USER_SESSION_NICK_NAME"));
    }
}
