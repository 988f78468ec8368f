/*
 * Packs shorts into two little-endian bytes and converts between bytes and lowercase hex. Unlike
 * ByteUtils.hexToBytes, hexStringToBytes returns null for null input and throws on odd length.
 */
package com.nd.cosplay.common.utils;

public class HexUtils {

	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static short bytesToShort(byte[] buf) {
		// 低字节在前：buf[0]为低字节，buf[1]为高字节

		int shortVal = 0;

		if (buf == null) {
			return (short) shortVal;
		}

		// Adding 256 reads a negative byte as unsigned; buf must hold at least 2 bytes. {0x34,
		// 0x12} gives 0x12*256+0x34 = 4660, and {-1, -1} gives 65535, which the short cast wraps
		// to -1.
		if (buf[1] >= 0) {
			shortVal += buf[1];
		} else {
			shortVal += 256 + buf[1];
		}

		shortVal *= 256;

		if (buf[0] >= 0) {
			shortVal += buf[0];
		} else {
			shortVal += 256 + buf[0];
		}

		return (short) shortVal;

	}

	public static byte[] shortToBytes(short value) {
		byte[] buf = new byte[2];
		// 低字节在前
		buf[0] = (byte) (((int) value) & 255);
		// Masking with 0xFF00 and shifting by 8 keeps the high byte, so 4660 gives {0x34, 0x12}.
		buf[1] = (byte) ((((int) value) & 65280) >> 8);
		return buf;
	}

	/**
	 * 从16进制字符串转到byte数组
	 * 
	 * @param str 16进制字符串，长度须为偶数
	 * @return
	 */
	public static byte[] hexStringToBytes(String str) {
		byte[] buf = null;

		if (str == null) {
			return buf;
		}

		if (str.length() % 2 != 0) {
			throw new IllegalArgumentException();
		}

		char[] ch = str.toCharArray();
		buf = new byte[str.length() / 2];

		for (int len = str.length(), i = 0, j = 0; i < len; i += 2, j++) {
			// Any character outside 0-9, a-f and A-F makes parseInt throw NumberFormatException.
			int p = Integer.parseInt("" + ch[i] + ch[i + 1], 16);
			p = p & 0xff;
			buf[j] = (new Integer(p)).byteValue();
		}

		return buf;
	}

	/**
	 * 从byte数组到16进制表示的字符串
	 * 
	 * @param bytes 为null时返回null
	 * @return
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The & promotes the byte to int and clears its sign bits before the shift, so -1 maps
			// to "ff".
			sb.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
			sb.append(hexDigits[bytes[i] & 0x0f]);
		}

		return sb.toString();
	}
}
