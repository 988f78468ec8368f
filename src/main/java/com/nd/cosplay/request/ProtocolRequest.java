/*
 * Volley request for a binary protocol. The body is a header, an optional payload, a signature and
 * an optional trailer, joined by buildPacket when Volley calls getBody. Subclasses supply the
 * payload, trailer and signing key. Callers must set command, timestamp, userName and type first.
 * The reply is parsed into the ProtocolResponse given to the constructor, and that same object
 * reaches the listener.
 */
package com.nd.cosplay.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.Locale;

/**
 * 协议请求
 */
public class ProtocolRequest extends Request<ProtocolResponse> {
	/** 响应回调 **/
	protected final Response.Listener<ProtocolResponse> listener;
	/** 响应 **/
	protected ProtocolResponse response;
	/** 命令 **/
	protected int command;
	/** 类型 **/
	protected int type;
	/** 版本 **/
	protected int version = 1;
	/** 用户名 **/
	protected String userName;
	/** 账号 **/
	protected String account;
	/** 时间戳 **/
	protected long timestamp;
	/**
	 * 协议请求构造函数
	 * @param method 请求方式GET/POST
	 * @param url 请求地址
	 * @param response 协议响应
	 * @param retry 是否设置重试策略
	 * @param listener 响应回调
	 * @param errorListener 错误回调
	 */
	public ProtocolRequest(int method, String url, ProtocolResponse response, boolean retry
		, Response.Listener<ProtocolResponse> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.response = response;
		if(retry) {
			// Sets a 30000 ms initial timeout, a retry count of -1 and a backoff multiplier of 2.
			// Without retry, Volley's default policy stays.
			setRetryPolicy(new DefaultRetryPolicy(30000, -1, 2f));
		}
	}
	
	/**
	 * 获取Utf8编码字符集
	 */
	public static Charset utf8Charset() {
		return Charset.forName("UTF-8");
	}
	
	/**
	 * 获取签名密钥
	 */
	protected String getSignKey() {
		return null;
	}
	
	/**
	 * 生成协议请求头
	 */
	protected byte[] buildHeader() {
		// Builds a 17-byte header: command at bytes 0–1, timestamp at 2–5, userName right-aligned
		// to end at byte 13, type at 14–15 and version at 16.
		int length = 4 * 2 + 1 + 8;
		byte[] data = new byte[length];
		
		System.arraycopy(ByteUtils.intToBytes(command, 2), 0, data, 0, 2);
		System.arraycopy(ByteUtils.longToBytes(timestamp, 4), 0, data, 2, 4);
		
		// A null userName throws here, and buildPacket turns that into a null packet.
		byte[] bs = userName.getBytes(ProtocolRequest.utf8Charset());
		int len = bs.length > 8 ? 8 : bs.length;
		// Names longer than 8 bytes are cut to their first 8 bytes. For example, "abc" starts at
		// 17-3-3 = 11, leaving bytes 6–10 zero.
		System.arraycopy(bs, 0, data, length - 3 - len, len);
		
		System.arraycopy(ByteUtils.intToBytes(type, 2), 0, data, 14, 2);
		System.arraycopy(ByteUtils.intToBytes(version, 1), 0, data, 16, 1);
		
		return data;
	}
	
	/**
	 * 获取请求数据
	 */
	protected byte[] getPayload() {
		return null;
	}
	
	/**
	 * 生成签名信息
	 */
	protected byte[] buildSignature() {
		// Fields are concatenated with no separators. For example, command 13003, timestamp 100,
		// name "bob", type 1, version 1 and key "k" give "13003100bob11k". A null key appears as
		// "null".
		String signature = String.format(Locale.US, "%d%d%s%d%d%s", command, timestamp, userName, type, version, getSignKey());
		signature = DesMd5Codec.md5Digest(signature, ProtocolRequest.utf8Charset()).toLowerCase();
		return signature.getBytes(utf8Charset());
	}
	
	@Override
	public String getBodyContentType() {
		return "application/octet-stream; charset=" + getParamsEncoding();
	}

	@Override
	public byte[] getBody() {
		return buildPacket();
	}
	
	protected byte[] getTrailer() {
		return null;
	}
	
	/**
	 * 生成协议请求数据包
	 */
	public byte[] buildPacket() {		
		// Stays null if any builder throws. The exception is only printed, so getBody then returns
		// null.
		byte[] packet = null;
		try {
			byte[] header = buildHeader();
			byte[] payload = getPayload();
			byte[] signature = buildSignature();
			byte[] trailer = getTrailer();
			
			// A null payload or trailer adds zero bytes, so the base class sends only the header
			// and the signature.
			packet = new byte[header.length 
			                  + (payload == null ? 0 : payload.length) 
			                  + signature.length
			                  + (trailer == null ? 0 : trailer.length)];
			
			int offset = 0;
			System.arraycopy(header, 0, packet, offset, header.length);
			offset += header.length;
			if(payload != null) {
				System.arraycopy(payload, 0, packet, offset, payload.length);
				offset += payload.length;
			}
			System.arraycopy(signature, 0, packet, offset, signature.length);
			offset += signature.length;
			
			if(trailer != null) {
				System.arraycopy(trailer, 0, packet, offset, trailer.length);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return packet;
	}
	
	/**
	 * 获取当前时间戳
	 */
	public long currentTimeSeconds() {
		// Returns whole seconds since the epoch. The value is not stored; pass it to setTimestamp.
		Timestamp ts = new Timestamp(java.lang.System.currentTimeMillis());  
		return ts.getTime() / 1000;//转换成秒
	}
	
	@Override
	protected Response<ProtocolResponse> parseNetworkResponse(NetworkResponse response) {
		Response<ProtocolResponse> ret = null;
		try {
			byte[] data = response.data;
			// Fills the constructor's response object in place, and the same instance is wrapped
			// and delivered.
			this.response.parse(data);
			ret = Response.success(this.response, HttpHeaderParser.parseCacheHeaders(response));
		} catch(Exception e) {
			// Only exceptions that escape parse reach this point, because ProtocolResponse.parse
			// catches its own.
			ret = Response.error(new ParseError(e));
		}
		return ret;
	}
	
	@Override
	protected void deliverResponse(ProtocolResponse response) {
		// Receives the object built by parseNetworkResponse; the listener must be non-null.
		this.listener.onResponse(response);
	}
	
	//Setters--------------------------------------------------------------------
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
