/*
 * Builds the request that updates an existing profile under command 15005. Unlike the submit
 * request, its constructor sets no registration type. Fields are filled by setters, DES-encrypted
 * with account by encryptFields, and then read by getSignKey and getPayload. These produce the
 * same signing string and byte layout as the submit request. Signature, extra and sex come from
 * overridable hooks with empty or zero defaults.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;
import java.util.Locale;

public class UpdateProfileRequest extends RegTypeRequest {
    private String sessionToken;
    private String nickName;
    private String province;
    private String city;
    private String phone;

    public UpdateProfileRequest(String url, ProtocolResponse response, boolean isCacheResponse,
            Response.Listener<ProtocolResponse> listener, Response.ErrorListener errorListener) {
        super(url, response, isCacheResponse, listener, errorListener);
        setCommand(15005);
    }

    /**
     * Overridable. The empty default still costs a two-byte zero length in the payload and adds
     * nothing to the signing string.
     */
    protected String getSignature() {
        return "";
    }

    protected String getExtra() {
        return "";
    }

    /**
     * Sent as a raw two-byte value in the payload and as decimal text in the signing string; the
     * default is 0.
     */
    protected int getSex() {
        return 0;
    }

    /**
     * Reuses the submit request's escaping for nickName only; all other keys are fixed. The result
     * is encrypted with account and rebuilt on each call, once for signing and once for the
     * payload.
     */
    protected String buildProfileJson() {
        String profileJon = String.format(
                "{\"nickName\":\"%s\",\"tel\":\"%s\",\"sex\":\"%s\",\"qq\":\"%s\",\"birthday\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", SubmitProfileRequest.escapeJson(nickName), "",
                "1", "", "", "", "");
        return DesMd5Codec.encryptDes(profileJon, account);
    }

    /**
     * Encrypts in place, so call it exactly once, after the setters and before signing. An empty
     * province or city is left empty and sent with a zero length, while a null one throws at
     * equals.
     */
    public void encryptFields() {
        sessionToken = DesMd5Codec.encryptDes(sessionToken, account);
        phone = DesMd5Codec.encryptDes(phone, account);
        if (!province.equals("")) {
            province = DesMd5Codec.encryptDes(province, account);
        }

        if (!city.equals("")) {
            city = DesMd5Codec.encryptDes(city, account);
        }
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    protected String getSignKey() {
        String signCode = getSignature();
        String extra = getExtra();
        String profileJson = buildProfileJson();
        int sex = getSex();
        // Same order as the payload: reg type body, token, phone twice, signature, extra,
        // province, profile, sex, city, then account. Locale.US keeps the digits ASCII.
        String str = String.format(Locale.US, "%s%s%s%s%s%s%s%s%d%s%s", getRegTypeBody(), sessionToken, phone, phone, signCode, extra, province, profileJson,
                sex, city, account);

        return str;
    }

    @Override
    protected byte[] getPayload() {

        byte[] regTypeBodyData = getRegTypeBody().getBytes(utf8Charset());

        byte[] sessionTokenData = sessionToken.getBytes(utf8Charset());
        byte[] phoneData = phone.getBytes(utf8Charset());
        String signature = getSignature();
        String extra = getExtra();
        String profile = buildProfileJson();
        int sex = getSex();
        byte[] signatureData = signature.getBytes(utf8Charset());
        byte[] extraData = extra.getBytes(utf8Charset());
        byte[] provinceData = province.getBytes(utf8Charset());
        byte[] profileData = profile.getBytes(utf8Charset());
        byte[] cityData = city.getBytes(utf8Charset());

        int pos = 0;
        // Nine length prefixes plus the fixed 1 and sex make 22 bytes of framing. For example, a
        // 3-byte body, a 24-byte token and phone, a 200-byte profile and empty other fields total
        // 22+3+24+48+200 = 297.
        int len = 2 + regTypeBodyData.length + 2 + 2 + sessionTokenData.length + 2 + phoneData.length + 2 + phoneData.length + 2 + signatureData.length
                + 2 + extraData.length + 2 + provinceData.length + 2 + profileData.length + 2 + 2 + cityData.length;

        byte[] payload = new byte[len];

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

        // token
        System.arraycopy(ByteUtils.intToBytes(sessionTokenData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (sessionTokenData.length > 0) {
            System.arraycopy(sessionTokenData, 0, payload, pos, sessionTokenData.length);
            pos += sessionTokenData.length;
        }

        // phone
        System.arraycopy(ByteUtils.intToBytes(phoneData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (phoneData.length > 0) {
            System.arraycopy(phoneData, 0, payload, pos, phoneData.length);
            pos += phoneData.length;
        }

        // phone, written a second time
        System.arraycopy(ByteUtils.intToBytes(phoneData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (phoneData.length > 0) {
            System.arraycopy(phoneData, 0, payload, pos, phoneData.length);
            pos += phoneData.length;
        }

        // Signature
        System.arraycopy(ByteUtils.intToBytes(signatureData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (signatureData.length > 0) {
            System.arraycopy(signatureData, 0, payload, pos, signatureData.length);
            pos += signatureData.length;
        }

        // Extra
        System.arraycopy(ByteUtils.intToBytes(extraData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (extraData.length > 0) {
            System.arraycopy(extraData, 0, payload, pos, extraData.length);
            pos += extraData.length;
        }

        // Province
        System.arraycopy(ByteUtils.intToBytes(provinceData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (provinceData.length > 0) {
            System.arraycopy(provinceData, 0, payload, pos, provinceData.length);
            pos += provinceData.length;
        }

        // Profile
        System.arraycopy(ByteUtils.intToBytes(profileData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (profileData.length > 0) {
            System.arraycopy(profileData, 0, payload, pos, profileData.length);
            pos += profileData.length;
        }

        // sex
        System.arraycopy(ByteUtils.intToBytes(sex, 2), 0, payload, pos, 2);
        pos += 2;

        // city
        System.arraycopy(ByteUtils.intToBytes(cityData.length, 2), 0, payload, pos, 2);
        pos += 2;
        if (cityData.length > 0) {
            System.arraycopy(cityData, 0, payload, pos, cityData.length);
            pos += cityData.length;
        }
        return payload;
    }
}
