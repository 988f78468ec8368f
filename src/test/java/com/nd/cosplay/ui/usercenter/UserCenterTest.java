/*
 * Runs the account screens as real activities under Robolectric against the replacement server,
 * with every reply checked through toasts, the session and the stored settings. Each test begins
 * with a fresh session and the device login the app does at start. The helpers chain screens:
 * launch builds and sets up an activity, idles the main looper and saves a screenshot. started
 * takes the next intent a screen started, checks its target class and builds that activity.
 * returnResult hands a finished screen's result back to the screen that started it. Server replies
 * arrive on other threads, so waitFor polls through ServerCalls.await, while click only idles the
 * looper. Names and numbers drawn from System.nanoTime keep registrations apart in the shared
 * server store.
 */
package com.nd.cosplay.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cosplayserver.CosplayServer;

/**
 * The account jobs (log in, register, profile, reset password) through the
 * usercenter screens against the replacement server; the mobile registration from the start (smsCodeScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void deviceSession() throws Exception {
        ServerCalls.start();
        // This clears any login left by an earlier test in the same process. Without it, the
        // isLoggedIn checks could pass or fail because of that test.
        UserSession.resetSession();
        // the device login the start does before any screen
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().login(
                DeviceInfoUtils.getDeviceInfo(MyApplication.getAppContext()), null, cb)).code);
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.register_username_input, "starmale");
        type(login, R.id.register_password_input, "star2015");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);

        // The toast is read only after the screen has finished, which is the sign that the server
        // accepted the login.
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("明星脸男", UserSession.getInstance().userInfo.nickName);
        // The user name is stored encoded, so it is read back with getEncodedString and not
        // getString2.
        assertEquals("starmale", SettingsPrefs.getEncodedString(login, "KEY_USER_SESSION_USER_NAME"));
    }

    @Test
    public void wrongOrMissingPasswordIsRefused() throws Exception {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.register_username_input, "starmale");
        type(login, R.id.register_password_input, "");
        click(login, R.id.login_button);
        // No wait happens between the click and this check, because click only idles the main
        // looper. The refusal therefore has to come from the screen's own check, without a server
        // round trip.
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.register_password_input, "wrong99");
        click(login, R.id.login_button);
        // A wrong password needs the server's answer, so here the test waits for the message to
        // arrive on the main looper.
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("密码不正确。"));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void qqSignInLogsInThePlatformUser() throws Exception {
        // The share SDK is initialised before the QQ button is clicked.
        cn.sharesdk.framework.ShareSDK.initSDK(MyApplication.getAppContext());
        UserLoginActivity login = launch(UserLoginActivity.class);
        click(login, R.id.qq_login_button);
        waitFor(login::isFinishing);

        assertTrue(UserSession.getInstance().isLoggedIn());
        // A nickname with the "QQ_" prefix shows that the platform user was logged in, not a
        // registered account.
        assertTrue(UserSession.getInstance().userInfo.nickName.startsWith("QQ_"));
        assertEquals(3, SettingsPrefs.getInt2(login, "KEY_USER_SESSION_USER_LOGIN_TYPE", 0));
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registerByEmail() throws Exception {
        // The suffix runs from 0 to 99999: a nanoTime ending in ...123456789 gives "mail56789", so
        // names differ between runs that share the store.
        String name = "mail" + System.nanoTime() % 100000;
        UserRegisterActivity register = registerByName(name, name + "@test.example", "secret1");

        assertEquals("Registered, please check your e-mail", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals(name, UserSession.getInstance().userInfo.nickName);
        // Logging in with the e-mail as the account shows the new account works right after
        // registration.
        UserLoginActivity login = logIn(name + "@test.example", "secret1");
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerTakesAnEmailWithAHyphen() throws Exception {
        UserRegisterActivity register = launch(UserRegisterActivity.class);
        type(register, R.id.editText4, "jane-doe@mail-box.example");
        // No click happens here; the check is that setText alone leaves no error on the e-mail
        // field.
        assertEquals(null, ((EditText) register.findViewById(R.id.editText4)).getError());
    }

    @Test
    public void registerByMobileWithSmsCode() throws Exception {
        // The remainder plus 10000000 always has 8 digits (10000000 to 99999999). For example, a
        // remainder of 12345 gives "13810012345", an 11-digit number.
        String mobile = "138" + (10000000 + System.nanoTime() % 90000000);
        UserRegisterMobileNextActivity next = smsCodeScreen(mobile, "secret2");
        // This is the server's code plus one, wrapped to six digits, so it never matches the real
        // code: "000041" becomes "000042", and "999999" becomes 1000000 % 1000000 = 0, giving
        // "000000". This relies on the server's code being numeric.
        type(next, R.id.edit_captcha, String.format("%06d", (Integer.parseInt(CosplayServer.store().smsCode(mobile)) + 1) % 1000000));
        click(next, R.id.btn_next);
        waitFor(() -> "手机验证码错误。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(next.isFinishing());
        // logIn resets the session first. A refused login here shows the wrong code did not create
        // the account.
        assertFalse(logIn(mobile, "secret2").isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("用户不存在"));

        // The correct code is typed on the same SMS screen, which stayed open after the refusal.
        type(next, R.id.edit_captcha, CosplayServer.store().smsCode(mobile));
        click(next, R.id.btn_next);
        waitFor(next::isFinishing);
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, UserSession.getInstance().userInfo.userName);
        assertTrue(logIn(mobile, "secret2").isFinishing());
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void editNicknameDescriptionAndAvatar() throws Exception {
        String name = "prof" + System.nanoTime() % 100000;
        registerByName(name, name + "@test.example", "secret3");
        UserInformationActivity info = launch(UserInformationActivity.class);
        // This waits until the profile has loaded, with the user name shown as the name followed
        // by "cosplay".
        waitFor(() -> text(info, R.id.userinfo_username_text_view).equals(name + "cosplay"));

        click(info, R.id.userinfo_nickname_layout);
        EditUserInfoActivity edit = started(info, EditUserInfoActivity.class);
        // A nickname of spaces only is refused like an empty one. The check comes without a wait,
        // so it is made on the edit screen itself.
        type(edit, R.id.nickname, "  ");
        click(edit, R.id.finish);
        assertEquals("Nickname is empty", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.nickname, "N" + name);
        click(edit, R.id.finish);
        // The update toast is awaited only after the result reaches the information screen.
        returnResult(info, edit);
        waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N" + name, text(info, R.id.userinfo_nickname_text_view));

        click(info, R.id.userinfo_desc_layout);
        edit = started(info, EditUserInfoActivity.class);
        type(edit, R.id.desc, "likes cosplay");
        click(edit, R.id.finish);
        // Without this reset, the first edit's "Profile updated" toast would satisfy the next wait
        // at once, before the description was updated.
        ShadowToast.reset();
        returnResult(info, edit);
        waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("likes cosplay", text(info, R.id.userinfo_desc_text_view));

        // avatar: take a photo (on a device with an SD card), crop it, upload it
        AppConfig2.hasSdCard = true;
        click(info, R.id.userinfo_avatar_layout);
        // Clicking the avatar row shows a popup menu, which the application shadow hands back as
        // its latest popup window.
        PopupWindow menu = shadowOf(info.getApplication()).getLatestPopupWindow();
        assertTrue(menu.getContentView().findViewById(R.id.user_information_popup_avatar_take_photo).performClick());
        Intent camera = shadowOf(info).getNextStartedActivity();
        // The picture is written to the file the camera result points at (temp_photo.jpg under
        // AppConfig2.tempDir) before the camera result is delivered. The result then carries no
        // data intent, because the photo is taken from this file.
        File photo = new File(AppConfig2.tempDir, "temp_photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An empty Intent answers the crop request; this must happen before the upload toast can
        // appear.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "Avatar uploaded".equals(ShadowToast.getTextOfLatestToast()));
        String icon = SettingsPrefs.getString2(info, "KEY_USER_SESSION_USER_ICON_URL");
        // The icon URL must start with the test server's base address from the system property,
        // and fetching it must return bytes, which shows the upload reached that server.
        assertTrue(icon.startsWith(System.getProperty(AppConfig.SERVER_PROPERTY)));
        assertTrue(fetch(icon).length > 0);

        click(info, R.id.verifyEmailLayout);
        VerifyEmailActivity verify = started(info, VerifyEmailActivity.class);
        click(verify, R.id.btn_send);
        waitFor(verify::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        returnResult(info, verify);
        // After returnResult, the information screen shows the address the account was registered
        // with as the verified e-mail.
        assertEquals(name + "@test.example", text(info, R.id.verifyEmailTextView));
        snap(info);
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        String name = "pass" + System.nanoTime() % 100000;
        // An empty e-mail is passed, so the name-based registration is used here without an
        // address.
        registerByName(name, "", "secret4");
        UserInformationActivity info = launch(UserInformationActivity.class);
        waitFor(() -> text(info, R.id.userinfo_username_text_view).length() > 0);
        click(info, R.id.userinfo_password_layout);
        ChangePasswordActivity change = started(info, ChangePasswordActivity.class);
        type(change, R.id.old_password, "secret4");
        type(change, R.id.new_password, "secret5");
        // The mismatch toast is checked without a wait, so the empty confirmation is caught on the
        // screen before any server call.
        click(change, R.id.save_change); // the confirmation still empty
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_password, "secret5");
        click(change, R.id.save_change);
        waitFor(change::isFinishing);

        assertEquals("Password changed, please log in again", ShadowToast.getTextOfLatestToast());
        // Changing the password ends the session, so the next step logs in from scratch with the
        // new password.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(logIn(name, "secret5").isFinishing());
    }

    @Test
    public void bindAnotherMobile() throws Exception {
        String mobile = "139" + (10000000 + System.nanoTime() % 90000000);
        // The new number keeps the same eight trailing digits under another prefix: for example,
        // "13910012345" becomes "15810012345".
        String other = "158" + mobile.substring(3);
        registerByMobile(mobile, "secret6");
        UserInformationActivity info = launch(UserInformationActivity.class);
        waitFor(() -> text(info, R.id.userinfo_phone_text_view).equals(mobile));
        click(info, R.id.userinfo_phone_layout);
        VerifyMobileActivity verify = started(info, VerifyMobileActivity.class);
        type(verify, R.id.edit_mobile, other);
        // No SMS code is typed for the new number. Clicking next and the screen finishing are all
        // this flow needs.
        click(verify, R.id.btn_mobile_next);
        waitFor(verify::isFinishing);
        returnResult(info, verify);

        assertEquals(other, text(info, R.id.userinfo_phone_text_view));
        // The rebound number works as the login account with the unchanged password.
        assertTrue(logIn(other, "secret6").isFinishing());
    }

    // ---------------------------------------------------------------- reset password

    @Test
    public void resetPasswordByEmailAndOnTheWebPage() throws Exception {
        String name = "lost" + System.nanoTime() % 100000;
        registerByName(name, name + "@test.example", "secret7");
        // The session is reset so the login screen, and its forgot-password link, are reached
        // while logged out.
        UserSession.resetSession();
        UserLoginActivity login = launch(UserLoginActivity.class);
        click(login, R.id.forgot_password_link);
        ResetPasswordEmailActivity reset = started(login, ResetPasswordEmailActivity.class);
        click(reset, R.id.next);
        // The empty e-mail field is refused without a wait, so the check is made on the screen
        // itself.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.email, name + "@test.example");
        click(reset, R.id.next);
        waitFor(reset::isFinishing);
        assertEquals("重置密码的邮件已发送到" + name + "@test.example", ShadowToast.getTextOfLatestToast());

        // The earlier reset screen has finished, so a new one is built directly to reach the
        // web-mode switch.
        reset = Robolectric.buildActivity(ResetPasswordEmailActivity.class).setup().get();
        click(reset, R.id.switch_to_web_mode);
        ResetPasswordWebActivity web = started(reset, ResetPasswordWebActivity.class);
        String host = System.getProperty(AppConfig.SERVER_PROPERTY);
        String page = host + "/wapcenter/User_GetPassword.aspx";
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        // The page is also fetched from the server, to show it really serves a form with an Email
        // field.
        assertTrue(new String(fetch(page), "UTF-8").contains("name=\"Email\""));
        // The shadow web view only records loads, so the client's onPageFinished is called by
        // hand. The script load it triggers then shows up as the last loaded URL, checked with
        // contains.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, page);
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains(host + "/Scripts/inject.js"));
    }

    // ---------------------------------------------------------------- helpers

    /** Registers on UserRegisterActivity (name, e-mail, password twice) and waits until it closes. */
    static UserRegisterActivity registerByName(String name, String email, String password) throws Exception {
        UserRegisterActivity register = launch(UserRegisterActivity.class);
        type(register, R.id.editText2, name);
        type(register, R.id.editText4, email);
        type(register, R.id.editText5, password);
        type(register, R.id.editText6, password);
        // The screen finishing is the only success signal waited for; a refusal would leave this
        // wait polling.
        click(register, R.id.button3);
        waitFor(register::isFinishing);
        return register;
    }

    /** Registers on UserRegisterMobileActivity and its SMS step, with the code the server sent. */
    static UserRegisterMobileNextActivity registerByMobile(String mobile, String password) throws Exception {
        UserRegisterMobileNextActivity next = smsCodeScreen(mobile, password);
        // The code is read from the server's store, so no real SMS is needed.
        type(next, R.id.edit_captcha, CosplayServer.store().smsCode(mobile));
        click(next, R.id.btn_next);
        waitFor(next::isFinishing);
        return next;
    }

    /**
     * From the start (EditorScreens.startApp): the own page's login, its register button, the switch to
     * mobile registration, filled in and sent: the SMS step it opens.
     */
    static UserRegisterMobileNextActivity smsCodeScreen(String mobile, String password) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, EditorScreens.startApp()).setup().get();
        click(main, R.id.main_tab_4);
        // The login button is found by searching the whole decor view, and performClick must
        // report a handled click.
        assertTrue(TopicScreens.find(main.getWindow().getDecorView(), R.id.btnLogin).performClick());
        UserLoginActivity login = started(main, UserLoginActivity.class);
        click(login, R.id.register_button);
        UserRegisterActivity byName = started(login, UserRegisterActivity.class);
        click(byName, R.id.button4);
        UserRegisterMobileActivity register = started(byName, UserRegisterMobileActivity.class);
        type(register, R.id.editText7, mobile);
        type(register, R.id.editText5, password);
        type(register, R.id.editText6, password);
        click(register, R.id.button3);
        // The SMS step is started only after the server has answered, so it is awaited and not
        // read right after the click.
        Intent step2 = waitForStarted(register);
        // It is built straight from the intent, without started's class check; the snapshot below
        // is taken here instead.
        UserRegisterMobileNextActivity next = Robolectric.buildActivity(UserRegisterMobileNextActivity.class, step2).setup().get();
        snap(next);
        return next;
    }

    static UserLoginActivity logIn(String account, String password) throws Exception {
        // Resetting first means a finished screen here can only come from this login.
        UserSession.resetSession();
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.register_username_input, account);
        type(login, R.id.register_password_input, password);
        // The toast is reset after typing, so the wait below only sees a toast raised by this
        // click. A finished screen means success; a toast alone means refusal.
        ShadowToast.reset();
        click(login, R.id.login_button);
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    static <T extends Activity> T launch(Class<T> cls) throws Exception {
        // setup runs the activity through create, start and resume. idle then runs whatever those
        // steps posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        idle();
        snap(controller.get());
        return controller.get();
    }

    static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        // The started intent is taken off the shadow's queue, so the next call sees the screen
        // started after it.
        Intent intent = waitForStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        snap(activity);
        return activity;
    }

    /** Hands the result a finished screen set back to the screen that started it for that result. */
    static void returnResult(Activity to, Activity finished) throws Exception {
        // finished.getIntent() is the intent the calling screen started, which lets receiveResult
        // find the matching request code.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The loop reads until the stream reports its end (-1) and collects every chunk in
            // order.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static Intent waitForStarted(Activity activity) throws Exception {
        // peek leaves the intent in the queue while polling; the get below then removes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) throws Exception {
        // performClick returns true only when a click listener handled the click, so a view with
        // no listener fails the test here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the server threads). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Every wait in this class reports under the same label, "the account screen".
        ServerCalls.await("the account screen", done);
    }

    /** Draws the screen to target/screens/&lt;Activity&gt;.png. */
    static void snap(Activity activity) throws Exception {
        ServerCalls.screenshot(activity, activity.getClass().getSimpleName());
    }
}
