/*
 * Decodes the reply to a registration info submission. The body is read as consecutive
 * length-prefixed blocks starting at offset 16. The first is a plain message. The second is an
 * opaque block stored in the base class's data, with hasData set. The third is read only for code
 * 20080: a userId DES-decrypted with extra. onParsed treats 20080 and four SMS-related codes as
 * success, because their descriptions report the info as accepted even when the SMS send failed or
 * was limited.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

import java.io.UnsupportedEncodingException;

public class SubmitInfoResponse extends BaseResponse {

    /**
     * Decrypted user id; it stays null unless the code is 20080 and its length is above zero.
     */
    private String userId;

    @Override
    public String describeCode(int errorCode) {
        String errorDescription = null;
        switch (errorCode) {

            case 20186:
                errorDescription = "提交信息成功且下发验证码短信成功。";
                break;
            case 20187:
                errorDescription = "提交信息成功，但下发验证码失败。";
                break;
            case 20242:
                errorDescription = "提交信息成功，但当天下发已达数量限制。";
                break;
            case 20243:
                errorDescription = "提交信息成功，但同个号码下发间隔过短。";
                break;
            case 20240:
                errorDescription = "验证码超时或不存在。";
                break;
            case 20241:
                errorDescription = "未生成验证码。";
                break;
            case 20080:
                errorDescription = "提交信息成功。";
                break;
            case 20082:
                errorDescription = "注册平台错误。";
                break;
            case 20089:
                errorDescription = "注册失败。";
                break;
            case 20090:
                errorDescription = "帐号/（别名）已经存在。";
                break;
            case 20091:
                errorDescription = "（别名）帐号长度不合法。";
                break;
            case 20093:
                errorDescription = "（别名）帐号格式不合法。";
                break;
            case 20051:
                errorDescription = "密码长度不合法。（6-12）";
                break;
            case 20052:
                errorDescription = "密码和确认密码不一致。";
                break;
            case 20053:
                errorDescription = "密码只能为数字或字母。";
                break;
            case 20054:
                errorDescription = "图片验证码不正确。";
                break;

        }
        if (errorDescription == null) {
            errorDescription = super.describeCode(errorCode);
        }
        return errorDescription;
    }

    @Override
    public void parseBody(byte[] bytes) throws UnsupportedEncodingException {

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

        // The data block is read whatever the code, so its two length bytes must follow the
        // message.
        lenData = new byte[2];
        System.arraycopy(bytes, pos, lenData, 0, lenData.length);
        pos += lenData.length;
        len = ByteUtils.bytesToInt(lenData);
        if (len > 0) {
            hasData = true;
            data = new byte[len];
            System.arraycopy(bytes, pos, data, 0, len);
        }
        // Skips the data block even when len is 0. For example, a message length of 4 puts the
        // data length at 22..23, and a data length of 10 moves pos from 24 to 34, where the userId
        // length starts.
        pos += len;
        if (errorCode == 20080) {
            // userId
            lenData = new byte[2];
            System.arraycopy(bytes, pos, lenData, 0, 2);
            pos += 2;
            len = ByteUtils.bytesToInt(lenData);
            if (len > 0) {
                byte[] value = new byte[len];
                System.arraycopy(bytes, pos, value, 0, len);
                String tempValue = new String(value, charsetName);
                userId = DesMd5Codec.decryptDes(tempValue, extra);

            }
        }

    }

    @Override
    public void onParsed() {
        // Codes 20187, 20242 and 20243 still count as success because the info itself was
        // accepted; only the SMS step failed or was limited.
        if (errorCode == 20080 || errorCode == 20186
                || errorCode == 20187 || errorCode == 20242
                || errorCode == 20243) {
            success = true;
        }
    }

}
