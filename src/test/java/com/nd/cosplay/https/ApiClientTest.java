/*
 * Builds a request with RequestPacket.encode and takes its bytes apart by hand to check the header
 * layout, the MD5 fragment and the 3DES body. It also builds a reply byte by byte, with the body
 * encrypted and then gzipped, and decodes it through ResponsePacket. That reply is fed to
 * JsonResponseListener to check that the callback receives it and that ApiClient keeps the session
 * id. A Volley NoConnectionError sent through JsonErrorListener must reach the callback with the
 * result -1 and a string message. A single generated key serves both directions, and the key's
 * first eight bytes act as the IV.
 */
package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.NoConnectionError;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.DesEdeCrypto;
import com.nd.cosplay.common.utils.GzipUtil;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.HexUtils;
import com.nd.cosplay.common.utils.UuidUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app protocol as ApiClient speaks it: the 64-byte header and 3DES body of a request, the
 * reply that gives the session token, and the transport error the screens get under the action id.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The key is a hex string, and keyBytes holds its decoded bytes for the direct DesEdeCrypto
     * calls.
     */
    private final String key = DesEdeCrypto.generateKey2();
    private final byte[] keyBytes = HexUtils.hexStringToBytes(key);

    @Test
    public void requestHeaderNamesTheActionAndDigestsTheBody() throws Exception {
        String token = UuidUtil.generateUuid();
        RequestPacket packet = new RequestPacket();
        packet.setCommand((short) 1);
        packet.setSequence((short) 52);
        packet.setEncryptType((byte) 2);
        packet.setKey(key);
        packet.setToken(token);
        packet.setBody("{\"UserName\":\"alice\"}");

        // Layout of the encoded packet: bytes 0-31 hold the token, byte 33 the encrypt type, bytes
        // 34-35 the sequence, byte 36 a position, bytes 37-40 a four-character digest fragment,
        // and the encrypted body starts at byte 64.
        byte[] data = packet.encode(false);
        assertEquals(token, new String(data, 0, 32, "UTF-8"));
        assertEquals(2, data[33]);
        assertEquals(52, HexUtils.bytesToShort(new byte[]{data[34], data[35]}));
        byte[] body = Arrays.copyOfRange(data, 64, data.length);
        int position = data[36];
        // For example, if byte 36 is 5, bytes 37-40 must equal characters 5 to 8 of the MD5 hex of
        // the encrypted body.
        assertEquals(HashUtils.md5Hex(body).substring(position, position + 4), new String(data, 37, 4, "UTF-8"));
        byte[] plain = DesEdeCrypto.decrypt(keyBytes, DesEdeCrypto.firstEightBytes(keyBytes), body);
        assertEquals("{\"UserName\":\"alice\"}", new String(plain, "UTF-8"));
    }

    @Test
    public void loginReplySetsTheSessionToken() throws Exception {
        byte[] json = "{\"ResultCode\":0,\"SessionId\":\"S0001\",\"ServerTime\":\"2014-05-01 10:00:00\"}".getBytes("UTF-8");
        // The body is encrypted first and compressed second, so decode has to gunzip before it
        // decrypts with the same key.
        byte[] body = GzipUtil.gzipCompress(DesEdeCrypto.encrypt(keyBytes, DesEdeCrypto.firstEightBytes(keyBytes), json));
        byte[] reply = new byte[32 + body.length];
        // The reply header is 32 bytes: byte 0 is set here, bytes 1-2 carry command 1, and
        // everything else in the header stays zero.
        reply[0] = 3;
        System.arraycopy(HexUtils.shortToBytes((short) 1), 0, reply, 1, 2);
        System.arraycopy(body, 0, reply, 32, body.length);
        ResponsePacket packet = new ResponsePacket();
        packet.decode(reply, key);

        ApiClient client = new ApiClient();
        Object tag = new Object();
        Capture capture = new Capture();
        // The listener passes the command, the result code and the caller's tag straight through,
        // and stores SessionId in client.clientInfo.
        new JsonResponseListener(client, capture, tag).onResponse(packet);
        assertEquals(1, capture.cmd);
        assertEquals(0, capture.err);
        assertSame(tag, capture.tag);
        assertEquals("S0001", client.clientInfo);
    }

    @Test
    public void transportErrorReportsTheActionWithResult() {
        RequestPacket packet = new RequestPacket();
        packet.setSequence((short) 1);
        Capture capture = new Capture();
        // The action reported on error is the packet's sequence, which is 1 here, because the
        // command was never set.
        new JsonErrorListener(new ApiClient(), capture, packet, null).onErrorResponse(new NoConnectionError());
        assertEquals(1, capture.cmd);
        assertEquals(-1, capture.err);
        assertEquals(-1, capture.json.get("ResultCode").getAsInt());
        // Only the type of Result is checked, because its message text is not fixed.
        assertEquals(String.class, capture.json.get("Result").getAsString().getClass());
    }

    /**
     * Keeps the arguments of the last callback so the tests can assert on them.
     */
    private static class Capture implements JsonResponseCallback {
        short cmd;
        int err;
        JsonObject json;
        Object tag;

        @Override
        public void onResponse(short cmd, int err, JsonObject dat, Object postdata) {
            this.cmd = cmd;
            this.err = err;
            this.json = dat;
            this.tag = postdata;
        }
    }
}
