/*
 * Builds the account login request from three strings and a device type. The password must be
 * DES-encrypted through encryptFields, keyed by the inherited account, before sending, so that the
 * signing string and the body both carry the cipher text. getSignKey joins the fields for signing.
 * getPayload lays them out as length-prefixed byte fields.
 */
package com.nd.cosplay.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;
import java.util.Locale;

/**
 * 帐号登录请求（命令15002）。
 * 数据体：用户名、密码（加密）、验证码，各为2字节长度加数据，最后2字节设备类型。
 */
public class LoginRequest2 extends ProtocolRequest {
    /**
     * The fields start empty so signing and serialising never meet null. A setter given null would
     * make encryptFields or getPayload throw.
     */
    private String userName2 = "";
    private String password = "";
    private String verifyCode = "";
    private int deviceType;

    public LoginRequest2(String url, ProtocolResponse response, boolean retry,
                         Response.Listener<ProtocolResponse> listener,
                         Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, response, retry, listener, errorListener);
        setCommand(15002);
    }

    public void setUserName2(String userName2) {
        this.userName2 = userName2;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Call this once, after setPassword and before the request is signed or serialised. A second
     * call encrypts the cipher text again. An empty password stays empty.
     */
    public void encryptFields() {
        if (!password.equals("")) {
            password = DesMd5Codec.encryptDes(password, account);
        }
    }

    @Override
    protected String getSignKey() {
        // For example, name "ab", encrypted password "P", empty code and device type 3 give "abP3"
        // followed by the account.
        return String.format(Locale.US, "%s%s%s%d%s", userName2, password, verifyCode, deviceType, account);
    }

    @Override
    protected byte[] getPayload() {
        byte[] nameData = userName2.getBytes(utf8Charset());
        byte[] passwordData = password.getBytes(utf8Charset());
        byte[] codeData = verifyCode.getBytes(utf8Charset());
        // There are four 2-byte slots: three length prefixes and the trailing device type. The
        // lengths count UTF-8 bytes, so "ab", a 3-byte password and an empty code give
        // 2+2+2+3+2+0+2 = 13 bytes.
        byte[] payload = new byte[2 + nameData.length + 2 + passwordData.length + 2 + codeData.length + 2];
        int pos = 0;
        // Writes name, password and code in that order. Each field is its 2-byte length followed
        // by its bytes, and pos moves past both.
        for (byte[] field : new byte[][]{nameData, passwordData, codeData}) {
            System.arraycopy(ByteUtils.intToBytes(field.length, 2), 0, payload, pos, 2);
            pos += 2;
            System.arraycopy(field, 0, payload, pos, field.length);
            pos += field.length;
        }
        // pos now sits on the last two bytes, which are reserved for the device type.
        System.arraycopy(ByteUtils.intToBytes(deviceType, 2), 0, payload, pos, 2);
        return payload;
    }
}
