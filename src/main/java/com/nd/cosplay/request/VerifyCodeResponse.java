/*
 * Interprets the reply to a verify-code request. describeCode names the three verify-code result
 * codes and passes the rest to the parent class. parseBody reads a length-prefixed message and
 * then a length-prefixed data block, but only for code 20182. onParsed sets success for that code
 * alone. Unlike the client registration reply, there is no encrypted extra block before the
 * message.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import java.io.UnsupportedEncodingException;

/*
 * 验证码请求的响应。
 */
public class VerifyCodeResponse extends BaseResponse {

    public VerifyCodeResponse() {
    }

    /*
     * 获取错误码说明。
     * 20182：验证码加载成功。<br>
     * 20183：验证码加载失败。<br>
     * 20241：未生成验证码。<br>
     */
    @Override
    public String describeCode(int returnCode) {
        String errorDescription = null;
        switch (returnCode) {
            case 20182:
                errorDescription = "验证码加载成功。";
                break;

            case 20183:
                errorDescription = "验证码加载失败。";
                break;

            case 20241:
                errorDescription = "未生成验证码。";
                break;
        }
        // Codes other than 20182, 20183 and 20241 get the parent's description.
        if (errorDescription == null) {
            errorDescription = super.describeCode(returnCode);
        }
        return errorDescription;
    }
    
    /*
     * 解析Body部分的报文数据，<br>
     * 存放到属性中。
     * 20182：验证码加载成功<br><br>
     * 字节(16:17):     响应消息描述(Message)长度；
     * 字节(18:n):      响应消息描述(Message)；
     * 字节(n+1:n+2):   data长度；
     * 字节(n+3:z):     data数据；	
     */
    @Override
    public void parseBody(byte[] bytesBody) throws UnsupportedEncodingException {
        if (this.errorCode == 20182) {
            // 解析消息描述的长度。
            int offset = 16;
            byte[] buffer = new byte[2];
            System.arraycopy(bytesBody, offset, buffer, 0, 2);
            offset += 2;
            int bodyLength = ByteUtils.bytesToInt(buffer);

            // 获取信息描述(Message)。
            if (bodyLength > 0) {
                int dataLength = bodyLength;
                buffer = new byte[dataLength];
                System.arraycopy(bytesBody, offset, buffer, 0, dataLength);
                offset += dataLength;

                this.message = new String(buffer, this.charsetName);
            }

            // 解析data长度。
            buffer = new byte[2];
            System.arraycopy(bytesBody, offset, buffer, 0, 2);
            offset += 2;
            int dataLength = ByteUtils.bytesToInt(buffer);

            // 取data数据。
            if (dataLength > 0) {
                this.hasData = true;
                this.data = new byte[dataLength];
                System.arraycopy(bytesBody, offset, this.data, 0, dataLength);
            }
        }
    }

    /*
     * 解析Body部分的数据后的后续处理。
     */
    @Override
    public void onParsed() {
        if (this.errorCode == 20182) {
            this.success = true;
        }
    }
}
