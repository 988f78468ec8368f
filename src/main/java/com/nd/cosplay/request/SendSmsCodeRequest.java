/*
 * Builds the request that asks the server to send an SMS code to a phone number, using command
 * 15007 and registration type 1. The phone is set and optionally DES-encrypted with account as
 * key, and both the signing string and the payload are built from its current value.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

public class SendSmsCodeRequest extends RegTypeRequest {
    private String phone;

    public SendSmsCodeRequest(String url, ProtocolResponse response, boolean isCacheResponse,
            Response.Listener<ProtocolResponse> listener, Response.ErrorListener errorListener) {
        super(url, response, isCacheResponse, listener, errorListener);
        setCommand(15007);
        setRegType(1);
    }

    /**
     * Replaces phone in place, so a second call encrypts the already encrypted text. Call it after
     * setPhone and before the request is signed or serialized.
     */
    public void encryptPhone() {
        phone = DesMd5Codec.encryptDes(phone, account);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected String getSignKey() {
        return String.format("%s%s%s", getRegTypeBody(), phone, account);
    }

    @Override
    protected byte[] getPayload() {
        byte[] regTypeBodyData = getRegTypeBody().getBytes(utf8Charset());
        byte[] phoneData = phone.getBytes(utf8Charset());
        // The layout is a two-byte length, the reg type body, a two-byte length, then the phone.
        // For example, a 3-byte body and a 24-byte phone give 2+3+2+24 = 31 bytes.
        byte[] payload = new byte[2 + regTypeBodyData.length + 2 + phoneData.length];
        int pos = 0;
        System.arraycopy(ByteUtils.intToBytes(regTypeBodyData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (regTypeBodyData.length > 0) {
            System.arraycopy(regTypeBodyData, 0, payload, pos, regTypeBodyData.length);
            pos += regTypeBodyData.length;
        }
        System.arraycopy(ByteUtils.intToBytes(phoneData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (phoneData.length > 0) {
            System.arraycopy(phoneData, 0, payload, pos, phoneData.length);
        }
        return payload;
    }
}
