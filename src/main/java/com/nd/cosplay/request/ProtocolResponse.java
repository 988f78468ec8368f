/*
 * Base decoder for binary replies. parse reads the fixed header (result code, server time, error
 * code, session ID), then calls the parseBody and onParsed hooks that subclasses override to read
 * body fields and set success. getErrorMessage maps errorCode through whichever describeCode
 * override applies.
 */
package com.nd.cosplay.request;

import com.nd.cosplay.common.utils.ByteUtils;
import java.io.UnsupportedEncodingException;

/**
 * 客户端协议响应基础类
 */
public class ProtocolResponse {
	/**
	 * Only a subclass's onParsed sets this; the base never does.
	 */
	protected boolean success = false;
	protected int resultCode = 0;
	protected long serverTime = 0;
	protected int errorCode = 0;
	protected String sessionId = "";
	/**
	 * LoginResponse uses this as a decryption key inside parseBody, so it must be set before
	 * parse.
	 */
	protected String extra = "";
	/**
	 * Public, static and mutable, so changing it changes decoding for every response.
	 */
	public static String charsetName = "UTF-8";
	
	/**
	 * Codes 0 and 10001 share a text. Unlisted codes get the generic unknown-error text, so the
	 * result is never null.
	 */
	public String describeCode(int code) {
		String info = null;
		switch(code) {
		case 0:
			info = "方法未知。";
			break;
		case 10001:
			info = "方法未知。";
			break;
		case 10003:
			info = "系统内部异常。";
			break;
		case 20001:
			info = "用户不存在。";
			break;
		case 11007:
			info = "校验码不正确。";
			break;
		case 20082:
			info = "注册平台错误。";
			break;
		case 20005:
			info = "会话已经过期。";
			break;
		case 20004:
			info = "数据包太小。";
			break;
		case 20006:
			info = "数据包无法解密。";
			break;
		case 11009:
			info = "时间戳不在允许范围。";
			break;
		case 20007:
			info = "请求协议是 http。";
			break;
		case 11010:
			info = "接口超过允许调用的最大次数。";
			break;
		case 20181:
			info = "客户端登录：初始化失败。";
			break;
		case 20183:
			info = "验证码加载失败。";
			break;
		case 20042:
			info = "密码不正确。";
			break;
		case 20049:
			info = "登录限制。";
			break;
		case 20051:
			info = "密码长度不合法。";
			break;
		case 20054:
			info = "验证码不正确。";
			break;
		case 20097:
			info = "QQ信息不合法。";
			break;
		case 20241:
			info = "未生成验证码。";
			break;
		case 20090:
			info = "帐号已经存在。";
			break;
		case 20091:
			info = "帐号长度不合法。";
			break;
		case 20092:
			info = "邮箱账号未激活。";
			break;
		case 20103:
			info = "用户手机不合法。";
			break;
		case 20089:
			info = "注册失败。";
			break;
		case 20105:
			info = "昵称已经被使用。";
			break;
		case 20243:
			info = "验证码发送间隔过短。";
			break;
		case 20104:
			info = "昵称长度不合法。";
			break;
		case 20093:
			info = "帐号格式不合法。";
			break;
		case 20053:
			info = "密码只能为数字或字母。";
			break;
		case 20052:
			info = "密码和确认密码不一致。";
			break;
		case 20096:
			info = "性别信息不合法。（1为男或2为女）";
			break;
		case 20099:
			info = "省份城市信息不合法。";
			break;
		case 20102:
			info = "用户真实姓名不合法。";
			break;
		case 20098:
			info = "生日信息不合法。";
			break;
		case 20095:
			info = "固定电话(小灵通)格式不合法。";
			break;
		case 20101:
			info = "用户身份证不合法。";
			break;
		case 20185:
			info = "客户端注册：初始化失败。";
			break;
		case 20186:
			info = "客户端注册：下发验证码短信成功。";
			break;
		case 20187:
			info = "客户端注册：下发验证码短信失败。";
			break;
		case 30311:
			info = "验证码发送失败。";
			break;
		case 30312:
			info = "验证码发送间隔过短。";
			break;
		case 30313:
			info = "验证码发送次数受限。";
			break;
		case 20240:
			info = "验证码超时或不存在。";
			break;
		case 20242:
			info = "验证码发送次数限制。";
			break;
		default:
			info = "未知错误。";
			break;
		}
		return info;
	}
	
	/**
	 * 扩展信息
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	/**
	 * 解析Body
	 */
	public void parseBody(byte[] data) throws UnsupportedEncodingException {
		
	}
	
	/**
	 * 解析后回调
	 */
	public void onParsed() {
		
	}
	
	/**
	 * 解析响应数据
	 */
	public void parse(byte[] data) {
		try {
			byte[] bytes = new byte[2];
			System.arraycopy(data, 0, bytes, 0, 2);
			resultCode = ByteUtils.bytesToInt(bytes);
			// Result 12001 carries only an error code at bytes 2–3. No server time, session ID or
			// body is read, and onParsed is skipped.
			if(resultCode == 12001) {
				bytes = new byte[2];
				System.arraycopy(data, 2, bytes, 0, 2);
				errorCode = ByteUtils.bytesToInt(bytes);
			} else {
				// In the normal layout, serverTime is at 2–5, errorCode at 6–7, sessionId at 8–15,
				// and the body begins at 16.
				bytes = new byte[4];
				//服务器时间戳
				System.arraycopy(data, 2, bytes, 0, 4);
				serverTime = ByteUtils.bytesToLong(bytes);
				//错误码
				bytes = new byte[2];
				System.arraycopy(data, 6, bytes, 0, 2);
				errorCode = ByteUtils.bytesToInt(bytes);
				//会话ID				
				bytes = new byte[8];
				System.arraycopy(data, 8, bytes, 0, 8);
				// All 8 bytes are decoded, so any padding bytes remain in the string.
				sessionId = new String(bytes, charsetName);
				//解析Body
				parseBody(data);
				onParsed();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	//Getters-----------------------------
	public int getErrorCode() {
		return errorCode;
	}

	public String getSessionId() {
		return sessionId;
	}
	
	public String getExtra() {
		return extra;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public String getErrorMessage() {
		// Dispatches to the subclass's describeCode override when there is one.
		return describeCode(errorCode);
	}
}
