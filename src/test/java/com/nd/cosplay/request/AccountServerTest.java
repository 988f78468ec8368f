package com.nd.cosplay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cosplayserver.CosplayServer;

/**
 * J18/J19 on the replacement servers, through the app's RequestFactory and ApiClient: an account
 * registered on the account server becomes an app user (148), logs out, is refused with a wrong
 * password and logs in with the right one (15002, then 147); a mobile registers with its SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    /** The account server's reply (or failure text) handed to a ResultCallback. */
    static class Reply implements ResultCallback {
        Object response;

        @Override
        public void onSuccess(Object tag, Object response) {
            this.response = response;
        }

        @Override
        public void onFailure(Object tag, String error) {
            this.response = error;
        }

        Reply await() throws InterruptedException {
            for (int i = 0; i < 4000 && response == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return this;
        }
    }

    @Test
    public void registerLogOutAndLogInWithPassword() throws Exception {
        RequestFactory accounts = RequestFactory.getInstance();
        Reply init = new Reply();
        accounts.requestClientRegister(0, null, init);
        assertTrue(((ClientRegisterResponse) init.await().response).isSuccess());

        Reply register = new Reply();
        accounts.requestPhotoRegister(0, "carolcosplay", "", "secret12", "", "", null, register);
        LoginResponse registered = (LoginResponse) register.await().response;
        assertTrue(registered.getErrorMessage(), registered.isSuccess());

        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-2", null, cb));
        ServerCalls app = ServerCalls.send(cb -> ApiClient.getInstance().submitFeedback(registered.getVerifyToken(), "carol@mail.test", "", "carol", null, cb));
        assertEquals(0, app.code);
        long uin = app.body.get("Uin").getAsLong();
        assertEquals("carol", app.body.get("NickName").getAsString());

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().loginOut(null, cb)).code);
        assertEquals(21, ServerCalls.send(cb -> ApiClient.getInstance().getUserInfo(cb)).code);

        Reply config = new Reply();
        accounts.requestConfig(null, config);
        assertTrue(((ClientLoginResponse) config.await().response).isSuccess());
        Reply wrong = new Reply();
        accounts.requestPhoneRegister("carolcosplay", "nosuch12", "", null, wrong);
        LoginResponse2 refused = (LoginResponse2) wrong.await().response;
        assertFalse(refused.isSuccess());
        assertEquals(20042, refused.getErrorCode());

        Reply right = new Reply();
        accounts.requestPhoneRegister("carolcosplay", "secret12", "", null, right);
        LoginResponse2 loggedIn = (LoginResponse2) right.await().response;
        assertTrue(loggedIn.isSuccess());
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-2", null, cb));
        ServerCalls login = ServerCalls.send(cb -> ApiClient.getInstance().sendMessage(loggedIn.getSessionId2(), null, cb));
        assertEquals(uin, login.body.get("Uin").getAsLong());
        assertEquals("carol@mail.test", ServerCalls.send(cb -> ApiClient.getInstance().getUserInfo(cb))
                .body.getAsJsonObject("Data").get("Email").getAsString());
    }

    @Test
    public void mobileRegistersWithSmsCode() throws Exception {
        RequestFactory accounts = RequestFactory.getInstance();
        Reply init = new Reply();
        accounts.requestClientRegister(1, null, init);
        init.await();
        Reply submit = new Reply();
        accounts.requestUserRegister("13900000002", "", "mobile12", "", "13900000002", null, submit);
        SubmitInfoResponse sent = (SubmitInfoResponse) submit.await().response;
        assertEquals(20186, sent.getErrorCode());

        Reply wrong = new Reply();
        accounts.requestPhoneLogin("13900000002", "000000".equals(CosplayServer.store().smsCode("13900000002")) ? "111111" : "000000", null, wrong);
        assertFalse(((RegisterResponse) wrong.await().response).isSuccess());

        Reply verify = new Reply();
        accounts.requestPhoneLogin("13900000002", CosplayServer.store().smsCode("13900000002"), null, verify);
        RegisterResponse verified = (RegisterResponse) verify.await().response;
        assertTrue(verified.isSuccess());
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-3", null, cb));
        ServerCalls login = ServerCalls.send(cb -> ApiClient.getInstance().sendMessage(verified.getToken(), null, cb));
        assertEquals("13900000002", login.body.get("UserName").getAsString());
    }
}
