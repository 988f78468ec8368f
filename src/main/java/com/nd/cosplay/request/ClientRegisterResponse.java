/*
 * Interprets the server's reply to a client registration request. describeCode names the two
 * registration result codes and passes every other code to the parent class. parseBody reads the
 * body only for code 20184, in this order: a length-prefixed extra block that is decrypted, then
 * the message, then the data. onParsed marks success only for that same code. Both parseBody and
 * onParsed branch on errorCode, so they rely on it already holding the decoded result code when
 * they are called.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;
import java.io.UnsupportedEncodingException;

/*
 * 客户端注册请求的响应。
 */
public class ClientRegisterResponse extends BaseResponse {

    public ClientRegisterResponse() {
    }

    /*
     * 获取错误码说明。
     * 20184：客户端注册：初始化成功<br>
     * 20185：客户端注册：初始化失败<br>
     */
    @Override
    public String describeCode(int returnCode) {
        String errorDescription = null;
        switch (returnCode) {
            case 20184:
                errorDescription = "客户端注册：初始化成功。";
                break;

            case 20185:
                errorDescription = "客户端注册：初始化失败。";
                break;
        }
        // Any code other than 20184 and 20185, such as 20182, falls through the switch and gets
        // the parent's description.
        if (errorDescription == null) {
            errorDescription = super.describeCode(returnCode);
        }
        return errorDescription;
    }
    
    /*
     * 解析Body部分的报文数据，<br>
     * 存放到属性中。
     * 20184：初始化成功<br><br>
     * 字节(16:17):     extra长度；
     * 字节(18:y):      extra数据（加密）；
     * 字节(y+1:z):     消息描述长度；
     * 字节(z+1:m):     消息描述；
     * 字节(m+1:n):     data长度；
     * 字节(n+1:q):     data数据；		
     */
    @Override
    public void parseBody(byte[] bytesBody) throws UnsupportedEncodingException {
        if (this.errorCode == 20184) {
            // Fields start at byte 16 of the body. For example, with an extra length of 8 and a
            // message length of 4, the extra is at bytes 18–25, the message length at 26–27, the
            // message at 28–31 and the data length at 32–33.
            int offset = 16;

            // 解析extra长度。
            byte[] buffer = new byte[2];
            System.arraycopy(bytesBody, offset, buffer, 0, 2);
            offset += 2;
            // Each length field is two bytes, turned into the int that sizes the next copy.
            int extraLength = ByteUtils.bytesToInt(buffer);

            // 获取extra数据并解密。
            if (extraLength > 0) {
                buffer = new byte[extraLength];
                System.arraycopy(bytesBody, offset, buffer, 0, extraLength);
                offset += extraLength;

                // The extra bytes are decoded as text, and decryptDes gets the current extra as
                // its second argument. requestClientRegister calls setExtra with the sign key
                // before sending. The returned value replaces extra.
                this.extra = DesMd5Codec.decryptDes(new String(buffer, this.charsetName), this.extra);
            }

            // 解析消息描述长度。
            buffer = new byte[2];
            System.arraycopy(bytesBody, offset, buffer, 0, 2);
            offset += 2;
            // A zero length leaves message null, and the offset moves only past the two length
            // bytes.
            int messageLength = ByteUtils.bytesToInt(buffer);

            // 取消息描述。
            if (messageLength > 0) {
                buffer = new byte[messageLength];
                System.arraycopy(bytesBody, offset, buffer, 0, messageLength);
                offset += messageLength;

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
        if (this.errorCode == 20184) {
            this.success = true;
        }
    }
}
