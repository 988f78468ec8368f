/*
 * Builds the body for command 15001. The same register-type body that is signed is sent as a
 * two-byte length followed by its UTF-8 bytes.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.ByteUtils;

/**
 * 客户端注册请求。
 *
 */
public class LoginRequest extends RegTypeRequest {

    public LoginRequest(String serverUrl, ProtocolResponse result, boolean useSign,
                        Response.Listener<ProtocolResponse> listener,
                        Response.ErrorListener errorListener) {
        super(serverUrl, result, useSign, listener, errorListener);
        setCommand(15001);
    }

    /*
     * 用于签名的字符串。
     */
    @Override
    protected String getSignKey() {
        String dataBody = this.getRegTypeBody();
        // The signed string is the encrypted register-type body followed by the account. For any
        // register type other than 1 the body is empty, so only the account is signed.
        return String.format("%s%s", dataBody, this.account);
    }

    /*
     * 把数据编码后返回：2字节长度加数据。
     */
    @Override
    protected byte[] getPayload() {
        String body = getRegTypeBody();
        byte[] dataBody = body.getBytes(utf8Charset());
        int bodyLength = dataBody.length;
        byte[] bodyBytes = ByteUtils.intToBytes(bodyLength, 2);

        // Two bytes hold the length, so a 40-byte body gives a 42-byte payload.
        int dataLength = 2 + bodyLength;
        byte[] data = new byte[dataLength];
        int offset = 0;

        System.arraycopy(bodyBytes, 0, data, offset, 2);
        offset += 2;
        if (bodyLength > 0) {
            System.arraycopy(dataBody, 0, data, offset, bodyLength);
        }
        return data;
    }
}
