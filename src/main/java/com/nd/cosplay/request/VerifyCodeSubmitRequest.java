/*
 * Builds the request that submits the SMS verification code together with the phone number, using
 * command 15008 and registration type 1. Setters fill code and phone, encryptFields DES-encrypts
 * the non-empty ones with account as key, and getSignKey and getPayload then read the same values.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

public class VerifyCodeSubmitRequest extends RegTypeRequest {
    private String code;
    private String phone;

    public VerifyCodeSubmitRequest(String url, ProtocolResponse response, boolean isCacheResponse,
            Response.Listener<ProtocolResponse> listener, Response.ErrorListener errorListener) {
        super(url, response, isCacheResponse, listener, errorListener);
        setCommand(15008);
        setRegType(1);
    }

    /**
     * Encrypts in place, so call it once, before signing. Empty values stay empty and are sent
     * with a zero length, while a null value throws at equals.
     */
    public void encryptFields() {
        if (!code.equals("")) {
            code = DesMd5Codec.encryptDes(code, account);
        }
        if (!phone.equals("")) {
            phone = DesMd5Codec.encryptDes(phone, account);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected String getSignKey() {
        // The order is reg type body, code, phone, then account. This matches the payload, except
        // that the payload adds the fixed 1 and leaves out account.
        return String.format("%s%s%s%s", getRegTypeBody(), code, phone, account);
    }

    @Override
    protected byte[] getPayload() {
        byte[] regTypeBodyData = getRegTypeBody().getBytes(utf8Charset());
        byte[] codeData = this.code.getBytes(utf8Charset());
        byte[] phoneData = phone.getBytes(utf8Charset());

        // Three length prefixes plus the fixed 1 take 8 bytes. For example, body 3, code 24 and
        // phone 24 give 8+3+24+24 = 59.
        int len = 2 + regTypeBodyData.length + 2 + 2 + codeData.length + 2 + phoneData.length;

        byte[] payload = new byte[len];
        int pos = 0;
        // regbody
        System.arraycopy(ByteUtils.intToBytes(regTypeBodyData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (regTypeBodyData.length > 0) {
            System.arraycopy(regTypeBodyData, 0, payload, pos, regTypeBodyData.length);
            pos += regTypeBodyData.length;
        }
        // fixed value 1
        System.arraycopy(ByteUtils.intToBytes(1, 2), 0, payload, pos, 2);
        pos += 2;

        // code
        System.arraycopy(ByteUtils.intToBytes(codeData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (codeData.length > 0) {
            System.arraycopy(codeData, 0, payload, pos, codeData.length);
            pos += codeData.length;
        }

        // phone
        System.arraycopy(ByteUtils.intToBytes(phoneData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (phoneData.length > 0) {
            System.arraycopy(phoneData, 0, payload, pos, phoneData.length);
            pos += phoneData.length;
        }
        return payload;
    }
}
