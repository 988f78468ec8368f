/*
 * Decodes the server's reply to a registration submission. describeCode maps registration result
 * codes to text and passes unknown codes to the base class. parseBody reads a length-prefixed
 * message and, only for code 20080, a length-prefixed token that it DES-decrypts with extra.
 * onParsed marks that same code as success. parseBody branches on errorCode, so the code must
 * already be set before the body is parsed.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

import java.io.UnsupportedEncodingException;

public class RegisterResponse extends BaseResponse {

    /**
     * Decrypted token; it stays null unless the code was 20080 and the token length was above
     * zero.
     */
    private String token;

    @Override
    public String describeCode(int errorCode) {
        String errorDescription = null;
        switch (errorCode) {
            case 20054:
                errorDescription = "手机验证码错误。";
                break;
            case 20080:
                errorDescription = "注册成功。";
                break;
            case 20089:
                errorDescription = "注册失败，请重新填写提交。";
                break;
            case 20090:
                errorDescription = "帐号已经存在。";
                break;
            case 20093:
                errorDescription = "用户手机不合法。";
                break;
            case 30602:
                errorDescription = "提交信息与下发手机号码不符合。";
                break;

        }
        // Codes not listed in the switch fall through to the base class's text.
        if (errorDescription == null) {
            errorDescription = super.describeCode(errorCode);
        }
        return errorDescription;
    }

    @Override
    public void parseBody(byte[] bytes) throws UnsupportedEncodingException {
        // Bytes 16 and 17 hold the message length and the message starts at 18. For example, a
        // length of 5 puts the message at 18..22, so pos ends at 23 and the token length is read
        // from 23..24.
        byte[] lenData = new byte[2];
        System.arraycopy(bytes, 16, lenData, 0, 2);
        int len = ByteUtils.bytesToInt(lenData);
        int pos = 18;
        if (len > 0) {
            byte[] value = new byte[len];
            System.arraycopy(bytes, pos, value, 0, len);
            pos += value.length;
            message = new String(value, charsetName);
        }

        if (errorCode == 20080) {
            // token
            lenData = new byte[2];
            System.arraycopy(bytes, pos, lenData, 0, 2);
            pos += 2;
            len = ByteUtils.bytesToInt(lenData);
            if (len > 0) {
                byte[] value = new byte[len];
                System.arraycopy(bytes, pos, value, 0, len);
                token = new String(value, charsetName);
                token = DesMd5Codec.decryptDes(token, extra);
            }
        }
    }

    @Override
    public void onParsed() {
        if (errorCode == 20080) {
            // 注册成功
            success = true;
        } 
    }

    public String getToken() {
        return token;
    }

}
