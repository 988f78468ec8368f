/*
 * Decodes the reply to an SMS-code request. describeCode maps its result codes to text, with
 * unknown codes going to the base class. Only code 20186 both fills message from the body and sets
 * success. For every other code parseBody reads nothing, so message keeps whatever the base class
 * left in it.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

import java.io.UnsupportedEncodingException;

public class SendSmsCodeResponse extends BaseResponse {

    @Override
    public String describeCode(int errorCode) {
        String errorDescription = null;
        switch (errorCode) {
            case 20090:
                errorDescription = "帐号已经存在。";
                break;
            case 20093:
                errorDescription = "用户手机不合法。";
                break;
            case 20186:
                errorDescription = "客户端注册：下发验证码短信成功。";
                break;
            case 20187:
                errorDescription = "客户端注册：下发验证码短信失败。";
                break;
            case 20242:
                errorDescription = "验证码发送次数限制。";
                break;
            case 20243:
                errorDescription = "验证码发送间隔过短。";
                break;
            case 30602:
                errorDescription = "提交信息与下发手机号码不符合。";
                break;

        }
        if (errorDescription == null) {
            errorDescription = super.describeCode(errorCode);
        }
        return errorDescription;
    }

    @Override
    public void parseBody(byte[] bytes) throws UnsupportedEncodingException {
        // Only this code carries a body here. The two-byte length sits at offset 16 and the text
        // starts at 18; for example, a length of 24 means bytes 18..41.
        if (errorCode == 20186) {
            byte[] lenData = new byte[2];
            System.arraycopy(bytes, 16, lenData, 0, 2);
            int len = ByteUtils.bytesToInt(lenData);
            if (len > 0) {
                byte[] value = new byte[len];
                System.arraycopy(bytes, 18, value, 0, len);
                // The text is DES-decrypted with extra as key, unlike the plain message in the
                // other responses.
                message = DesMd5Codec.decryptDes(new String(value, charsetName), extra);
            }
        }
    }

    @Override
    public void onParsed() {
        if (errorCode == 20186) {
            // 下发验证码短信成功
            success = true;
        }
    }

}
