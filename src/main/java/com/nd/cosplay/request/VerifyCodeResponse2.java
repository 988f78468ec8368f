/*
 * Parses only replies whose error code is 20182. It skips the message, copies the image bytes into
 * data, and marks only those replies as successful.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;

import java.io.UnsupportedEncodingException;

/**
 * 带数据的响应：刷新验证码（命令13003）的应答。
 * 20182：验证码加载成功，报文为消息长度+消息、data长度+data（验证码图片）。
 */
public class VerifyCodeResponse2 extends BaseResponse {

	@Override
	public void parseBody(byte[] bytesBody) throws UnsupportedEncodingException {
		if (errorCode == 20182) {
			// Reading starts 16 bytes into the body, where the message length is found.
			int offset = 16;
			byte[] buffer = new byte[2];
			System.arraycopy(bytesBody, offset, buffer, 0, 2);
			// Jumps over the 2-byte length and the message itself. For example, a 5-byte message
			// moves offset from 16 to 23.
			offset += 2 + ByteUtils.bytesToInt(buffer);

			System.arraycopy(bytesBody, offset, buffer, 0, 2);
			offset += 2;
			int dataLength = ByteUtils.bytesToInt(buffer);
			// A zero data length leaves hasData and data untouched.
			if (dataLength > 0) {
				hasData = true;
				data = new byte[dataLength];
				System.arraycopy(bytesBody, offset, data, 0, dataLength);
			}
		}
	}

	@Override
	public void onParsed() {
		if (errorCode == 20182) {
			success = true;
		}
	}
}
