/*
 * Interleaves two protocols. RequestFactory talks to the account server through
 * ServerCalls.account, whose result is cast to the response class of each call. ApiClient talks to
 * the app server through ServerCalls.send. Each flow first runs requestClientRegister or
 * requestConfig, then the account call, then an ApiClient login, and finally hands the account's
 * token or session to the app server, which answers with the app user's Uin and names. The profile
 * and reset tests read back through getUserInfo, the account server and a plain HTTP form post
 * what each step changed.
 */
package com.nd.cosplay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cosplayserver.CosplayServer;

/**
 * On the replacement servers, through the app's RequestFactory and ApiClient: an account
 * registered on the account server becomes an app user (148), logs out, is refused with a wrong
 * password and logs in with the right one (15002, then 147); a mobile registers with its SMS code;
 * the profile is edited and given an avatar; a password is reset by e-mail and its page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void registerLogOutAndLogInWithPassword() throws Exception {
        RequestFactory accounts = RequestFactory.getInstance();
        // Every account flow in this class opens with requestClientRegister or requestConfig
        // before its account call.
        assertTrue(((ClientRegisterResponse) ServerCalls.account(cb -> accounts.requestClientRegister(0, null, cb))).isSuccess());

        LoginResponse registered = (LoginResponse) ServerCalls.account(cb ->
                accounts.requestPhotoRegister(0, "carolcosplay", "", "secret12", "", "", null, cb));
        // The server's error message is the assertion message, so a refusal shows its reason.
        assertTrue(registered.getErrorMessage(), registered.isSuccess());

        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-2", null, cb));
        // The account's verify token goes to the app server with an e-mail and a nick name. The
        // reply carries the new app user's Uin and the nick name given here.
        ServerCalls app = ServerCalls.send(cb -> ApiClient.getInstance().submitFeedback(registered.getVerifyToken(), "carol@mail.test", "", "carol", null, cb));
        assertEquals(0, app.code);
        // The Uin is kept to prove that the later password login reaches the same app user.
        long uin = app.body.get("Uin").getAsLong();
        assertEquals("carol", app.body.get("NickName").getAsString());

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().loginOut(null, cb)).code);
        // After loginOut, getUserInfo answers with code 21 instead of 0.
        assertEquals(21, ServerCalls.send(cb -> ApiClient.getInstance().getUserInfo(cb)).code);

        assertTrue(((ClientLoginResponse) ServerCalls.account(cb -> accounts.requestConfig(null, cb))).isSuccess());
        LoginResponse2 refused = (LoginResponse2) ServerCalls.account(cb ->
                accounts.requestPhoneRegister("carolcosplay", "nosuch12", "", null, cb));
        assertFalse(refused.isSuccess());
        // A wrong password is refused with error code 20042.
        assertEquals(20042, refused.getErrorCode());

        LoginResponse2 loggedIn = (LoginResponse2) ServerCalls.account(cb ->
                accounts.requestPhoneRegister("carolcosplay", "secret12", "", null, cb));
        assertTrue(loggedIn.isSuccess());
        // A fresh ApiClient login comes before the account's session id is handed over through
        // sendMessage. The reply must name the Uin from registration, and the e-mail given then is
        // read back.
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-2", null, cb));
        ServerCalls login = ServerCalls.send(cb -> ApiClient.getInstance().sendMessage(loggedIn.getSessionId2(), null, cb));
        assertEquals(uin, login.body.get("Uin").getAsLong());
        assertEquals("carol@mail.test", ServerCalls.send(cb -> ApiClient.getInstance().getUserInfo(cb))
                .body.getAsJsonObject("Data").get("Email").getAsString());
    }

    @Test
    public void mobileRegistersWithSmsCode() throws Exception {
        RequestFactory accounts = RequestFactory.getInstance();
        ServerCalls.account(cb -> accounts.requestClientRegister(1, null, cb));
        SubmitInfoResponse sent = (SubmitInfoResponse) ServerCalls.account(cb ->
                accounts.requestUserRegister("13900000002", "", "mobile12", "", "13900000002", null, cb));
        // The reply's error code must be 20186 rather than a success. The SMS code for the number
        // is then read from the server's store.
        assertEquals(20186, sent.getErrorCode());

        // The wrong code is chosen so it can never equal the stored one: "111111" if the stored
        // code is "000000", and "000000" otherwise.
        String wrongCode = "000000".equals(CosplayServer.store().smsCode("13900000002")) ? "111111" : "000000";
        assertFalse(((RegisterResponse) ServerCalls.account(cb ->
                accounts.requestPhoneLogin("13900000002", wrongCode, null, cb))).isSuccess());

        RegisterResponse verified = (RegisterResponse) ServerCalls.account(cb ->
                accounts.requestPhoneLogin("13900000002", CosplayServer.store().smsCode("13900000002"), null, cb));
        assertTrue(verified.isSuccess());
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-3", null, cb));
        // The token from the verified registration logs in to the app server, whose UserName is
        // the mobile number.
        ServerCalls login = ServerCalls.send(cb -> ApiClient.getInstance().sendMessage(verified.getToken(), null, cb));
        assertEquals("13900000002", login.body.get("UserName").getAsString());
    }

    @Test
    public void profileEditAndAvatar() throws Exception {
        ServerCalls.newUser("nova");
        // editUserInfo reports success as Code 1 in the body, not as 0.
        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().editUserInfo("Nova", 2, "hello", cb)).body.get("Code").getAsInt());
        // The avatar is a URL on the server named by the cosplay.server property. uploadHead
        // returns it as IconURL, and getUserInfo then reports the same URL as Icon.
        String icon = System.getProperty("cosplay.server") + "/files/pics/502_PicPath.png";
        assertEquals(icon, ServerCalls.send(cb -> ApiClient.getInstance().uploadHead("", icon, "", cb)).body.get("IconURL").getAsString());
        com.google.gson.JsonObject me = ServerCalls.send(cb -> ApiClient.getInstance().getUserInfo(cb)).body.getAsJsonObject("Data");
        assertEquals("Nova", me.get("NickName").getAsString());
        assertEquals("hello", me.get("Desc").getAsString());
        assertEquals(icon, me.get("Icon").getAsString());
    }

    @Test
    public void passwordResetByMailAndPage() throws Exception {
        RequestFactory accounts = RequestFactory.getInstance();
        ServerCalls.account(cb -> accounts.requestClientRegister(0, null, cb));
        String ticket = ((LoginResponse) ServerCalls.account(cb ->
                accounts.requestPhotoRegister(0, "davecosplay", "", "secret12", "", "", null, cb))).getVerifyToken();
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-4", null, cb));
        ServerCalls.send(cb -> ApiClient.getInstance().submitFeedback(ticket, "dave@mail.test", "", "dave", null, cb));

        // An address other than the one given at registration is refused with a non-zero code. The
        // registered address gets a Msg that names it.
        assertTrue(ServerCalls.send(cb -> ApiClient.getInstance().bindEmail("nobody@mail.test", null, cb)).code != 0);
        assertTrue(ServerCalls.send(cb -> ApiClient.getInstance().bindEmail("dave@mail.test", null, cb)).body.get("Msg").getAsString().contains("dave@mail.test"));
        // The reset page takes a form POST, enabled by setDoOutput, with the user name, the
        // URL-encoded e-mail and the new password. Its reply must contain the reset notice.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("cosplay.server")
                + "/wapcenter/User_GetPassword.aspx").openConnection();
        page.setDoOutput(true);
        page.getOutputStream().write("UserName=dave&Email=dave%40mail.test&Password=newpass12".getBytes("UTF-8"));
        // The \A delimiter matches only at the start of input, so next() returns the whole page as
        // one token.
        assertTrue(new java.util.Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("密码已重置"));

        // Logging in to the account server with the new password proves the page's reset reached
        // that server.
        ServerCalls.account(cb -> accounts.requestConfig(null, cb));
        assertTrue(((LoginResponse2) ServerCalls.account(cb ->
                accounts.requestPhoneRegister("davecosplay", "newpass12", "", null, cb))).isSuccess());
    }
}
