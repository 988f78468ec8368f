/*
 * Checks RequestFactory's account protocol at the byte level without a server. The login test
 * fills a LoginRequest2, encrypts it, and reads the body back at fixed offsets. Those are a 2-byte
 * command, the timestamp, the site flag, three length-prefixed strings, two more bytes and a
 * 32-character lowercase MD5 signature at the very end. Replies are built by reply(), which writes
 * only the fields LoginResponse2 reads and leaves the rest zero. ErrorRelayListener turns Volley
 * errors into a JSON string with ResultCode and Result, passed to onFailure together with the
 * caller's tag.
 */
package com.nd.cosplay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account server protocol (request.RequestFactory): the login packet as the server reads it,
 * the reply as the login screen reads it, and the failure the screens get from a transport error.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProtocolTest {
    /**
     * Used both to decode the strings in the packet and to digest the signature text, so the two
     * must agree.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Test
    public void loginPacketCarriesEncryptedPasswordAndSignature() throws Exception {
        String token = "tk345678";
        LoginRequest2 request = new LoginRequest2("http://127.0.0.1/account", new LoginResponse2(), true, null, null);
        request.setUserName("");
        request.setTimestamp(1400000000L);
        request.setType(AppConfig.getAccountSiteFlag());
        request.setAccount(token);
        request.setDeviceType(AppConfig.getAccountSiteFlag());
        request.setUserName2("alice");
        request.setPassword("secret");
        request.setVerifyCode("");
        // encryptFields runs after every setter. The body then holds the password encrypted with
        // the account token as key, which the decryptDes check below proves.
        request.encryptFields();

        byte[] packet = request.getBody();
        // Bytes 0–2 hold the command 15002 and bytes 2–6 a four-byte timestamp; 1400000000 fits in
        // those four bytes. Bytes 6–14 are not checked, and bytes 14–16 carry the site flag.
        assertEquals(15002, ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 0, 2)));
        assertEquals(1400000000L, ByteUtils.bytesToLong(Arrays.copyOfRange(packet, 2, 6)));
        assertEquals(AppConfig.getAccountSiteFlag(), ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 14, 16)));

        // From offset 17 each string is a 2-byte length followed by that many UTF-8 bytes, so pos
        // moves by 2 + len. For example, "alice" moves pos from 17 to 24.
        int pos = 17;
        String[] fields = new String[3];
        for (int i = 0; i < 3; i++) {
            int len = ByteUtils.bytesToInt(Arrays.copyOfRange(packet, pos, pos + 2));
            fields[i] = new String(packet, pos + 2, len, UTF8);
            pos += 2 + len;
        }
        assertEquals("alice", fields[0]);
        // The second string is the DES ciphertext; decrypting it with the token as key gives back
        // "secret".
        assertEquals("secret", DesMd5Codec.decryptDes(fields[1], token));
        assertEquals("", fields[2]);
        // Two more bytes follow the three strings before the signature; their value is not
        // checked.
        pos += 2;

        // The signed text joins, in this order: the command, the timestamp, the empty user name,
        // the site flag, a literal 1, the user name, the encrypted password, the empty verify
        // code, the device type and the token. It therefore begins "150021400000000". Changing any
        // field or its order in the request changes the digest.
        String signed = String.format("%d%d%s%d%d%s%s%s%d%s", 15002, 1400000000L, "", AppConfig.getAccountSiteFlag(), 1,
                "alice", fields[1], "", AppConfig.getAccountSiteFlag(), token);
        // The digest is compared as lowercase hex, 32 characters long, and must end the packet
        // exactly, which the next line checks.
        assertEquals(DesMd5Codec.md5Digest(signed, UTF8).toLowerCase(), new String(packet, pos, 32, UTF8));
        assertEquals(pos + 32, packet.length);
    }

    @Test
    public void loginReplyGivesSessionOrCaptcha() {
        LoginResponse2 ok = new LoginResponse2();
        // Error code 20080 counts as success, and the session id is read from the eight bytes at
        // offset 8.
        ok.parse(reply(20080, "S7654321", new byte[0]));
        assertTrue(ok.isSuccess());
        assertEquals("S7654321", ok.getSessionId2());

        LoginResponse2 captcha = new LoginResponse2();
        // Error code 20054 makes isSuccess false. The three data bytes still come back from
        // getData, and the error message is picked by the code, since the reply itself carries an
        // empty message.
        captcha.parse(reply(20054, "S7654321", new byte[]{1, 2, 3}));
        assertFalse(captcha.isSuccess());
        assertEquals(3, captcha.getData().length);
        assertEquals("登录的验证码不正确。", captcha.getErrorMessage());
    }

    @Test
    public void transportErrorsReachTheCallbackAsResultJson() {
        final Object tag = new Object();
        final Object[] got = new Object[2];
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object t, Object json) {
            }

            @Override
            public void onFailure(Object t, String msg) {
                got[0] = t;
                got[1] = msg;
            }
        };
        // A timeout becomes ResultCode -1 with a fixed message, and the tag is handed back
        // unchanged as the first argument.
        new ErrorRelayListener(new RequestFactory(), callback, tag).onErrorResponse(new TimeoutError());
        assertSame(tag, got[0]);
        JsonObject body = new Gson().fromJson((String) got[1], JsonObject.class);
        assertEquals(-1, body.get("ResultCode").getAsInt());
        assertEquals("网络连接超时！", body.get("Result").getAsString());

        // For a ServerError that carries a response, ResultCode is the HTTP status, 503 here.
        NetworkResponse response = new NetworkResponse(503, new byte[0], null, false);
        new ErrorRelayListener(new RequestFactory(), callback, tag).onErrorResponse(new ServerError(response));
        body = new Gson().fromJson((String) got[1], JsonObject.class);
        assertEquals(503, body.get("ResultCode").getAsInt());
    }

    /** A reply as the account server sends it: code, time, error code, session id, message, data, token. */
    private static byte[] reply(int errorCode, String sessionId, byte[] data) {
        // Layout: code at 0–2, time at 2–6, error code at 6–8, session id at 8–16, message length
        // at 16–18, data length at 18–20, then the data, then a 2-byte token length. Message and
        // token lengths stay zero, so both read as empty. With three data bytes the reply is
        // 16+2+2+3+2 = 25 bytes.
        byte[] out = new byte[16 + 2 + 2 + data.length + 2];
        System.arraycopy(ByteUtils.intToBytes(errorCode, 2), 0, out, 6, 2);
        // Exactly eight bytes are copied, so the session id must be at least eight bytes long in
        // UTF-8; "S7654321" is exactly eight.
        System.arraycopy(sessionId.getBytes(UTF8), 0, out, 8, 8);
        System.arraycopy(ByteUtils.intToBytes(data.length, 2), 0, out, 18, 2);
        System.arraycopy(data, 0, out, 20, data.length);
        return out;
    }
}
