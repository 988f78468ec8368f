/*
 * Decodes the login reply body after the common 16-byte header. The body holds a length-prefixed
 * message, a data block and, only for code 20080, a token that is decrypted with extra. onParsed
 * treats code 20080 as success.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;
import java.io.UnsupportedEncodingException;

/**
 * 登录响应
 */
public class LoginResponse extends BaseResponse {
	
	//校验令牌
	private String verifyToken;

	/**
	 * Codes not listed here fall back to ProtocolResponse.describeCode. The table also adds 20080,
	 * which the base maps to its unknown-error text.
	 */
	@Override
	public String describeCode(int code) {
		String info;
		switch(code) {
		case 20054:
			info = "登录的验证码不正确。";
			break;
		case 20181:
			info = "客户端登录：初始化失败。";
			break;
		case 20241:
			info = "未生成验证码。";
			break;
		case 20092:
			info = "邮箱账号未激活。";
			break;
		case 20080:
			info = "注册成功。";
			break;
		case 20051:
			info = "密码长度不合法。";
			break;
		default:
			info = null;
			break;
		}
		
		return info == null ? super.describeCode(code) : info;
	}
	
	@Override
	public void parseBody(byte[] data) throws UnsupportedEncodingException {
		byte[] bytes;
		//消息长度
		bytes = new byte[2];
		// Every field has a 2-byte length prefix; the message length sits at bytes 16–17.
		System.arraycopy(data, 0x10, bytes, 0, 2);
		int length = ByteUtils.bytesToInt(bytes);
		int offset = 0x10 + 2;
		//消息
		if(length>0) {
			bytes = new byte[length];
			System.arraycopy(data, 0x10 + 2, bytes, 0, length);
			message = new String(bytes, LoginResponse.charsetName);
			// For example, length 5 puts the message in bytes 18–22 and moves offset to 23, where
			// the data length is read. Length 0 leaves offset at 18.
			offset += length;
		}
		//数据内容
		bytes = new byte[2];
		System.arraycopy(data, offset, bytes, 0, 2);
		length = ByteUtils.bytesToInt(bytes);
		offset += 2;
		if(length>0) {
			hasData = true;
			this.data = new byte[length];
			System.arraycopy(data, offset, this.data, 0, length);
			offset += length;
		}
		//校验令牌
		if(errorCode == 20080) {
			// Extra serves as the decryption key, so setExtra must precede parse. The token stays
			// null otherwise.
			bytes = new byte[2];
			System.arraycopy(data, offset, bytes, 0, 2);
			length = ByteUtils.bytesToInt(bytes);
			offset += 2;
			if(length > 0) {
				bytes = new byte[length];
				System.arraycopy(data, offset, bytes, 0, length);
				verifyToken = new String(bytes, charsetName);
				verifyToken = DesMd5Codec.decryptDes(verifyToken, extra);
			}
		}
	}

	@Override
	public void onParsed() {
		// No other code sets success here, so the flag remains false for them.
		if(errorCode == 20080) {
			success = true;
		}
	}

	public String getVerifyToken() {
		return verifyToken;
	}
}
