/*
 * Maps the integer codes of a JSON reply to named states, and maps a code back to its constant.
 */
package com.nd.cosplay.https;

/**
 * 返回码：0成功，-1网络错误，2会话失效，21需要登录
 */
public enum JsonStateEnum {
	SUCCESS(0),
	NETWORK_ERROR(-1),
	SESSION_INVALID(2),
	NEED_LOGIN(21);

	private final int value;

	JsonStateEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 未知的返回码得到null
	 */
	public static JsonStateEnum forValue(int value) {
		// Scans every constant in declaration order, so the cost grows with the number of states.
		for (JsonStateEnum state : values()) {
			if (state.value == value) {
				return state;
			}
		}
		return null;
	}
}
