/*
 * Base for Gson-mapped server replies: the JSON fields Code and Msg fill a state code and a
 * message, and the code is stored as a raw int but is read and written only through JsonStateEnum.
 */
package com.nd.cosplay.https;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JsonState实体基类
 */
public class BaseJsonData implements Serializable {
	
	private static final long serialVersionUID = 8751091150253382946L;

	/**
	 * Stays 0 when the reply has no Code field, because Gson keeps the field initializer's value
	 * for a missing key.
	 */
	@SerializedName("Code")
	private int privateStateCode = 0;
	
	@SerializedName("Msg")
	private String privateStateMsg;
	
	/**
	 * 获取返回的错误码
	 * 
	 * @return 错误码
	 */
	public final JsonStateEnum getStateCode() {
		return JsonStateEnum.forValue(this.privateStateCode);
	}

	/**
	 * 获取返回的错误提示信息
	 * 
	 * @return 错误提示信息
	 */
	public final String getStateMsg() {
		return this.privateStateMsg;
	}

	/**
	 * 设置错误码
	 * 
	 * @param err 错误码
	 */
	public final void setStateCode(JsonStateEnum err) {
		this.privateStateCode = err.getValue();
	}

	/**
	 * 设置错误提示信息
	 * 
	 * @param message 错误提示信息
	 */
	public final void setStateMsg(String message) {
		this.privateStateMsg = message;
	}
}
