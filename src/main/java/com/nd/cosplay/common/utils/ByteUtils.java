/*
 * Converts between byte arrays and uppercase hex strings, and between int/long values and
 * little-endian byte arrays, where index 0 holds the least significant byte.
 */
package com.nd.cosplay.common.utils;

public class ByteUtils
{
	public static String bytesToHex(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{

			// Masking with 0xFF keeps a negative byte from printing as ffffffff; single digits get
			// a leading zero, so {0x0A, -1} becomes "0AFF".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1)
			{
				builder.append("0");
			}

			builder.append(hex);
		}

		return builder.toString().toUpperCase();
	}

	public static byte[] intToBytes(int i, int size)
	{
		byte[] data = new byte[size];
		// Writes at most 4 bytes, low byte first; extra slots stay zero and a smaller size keeps
		// only the low bytes, e.g. 0x1234 with size 1 gives {0x34}.
		for (int j = 0; (j < 4) && (j < size); ++j)
		{
			data[j] = (byte) ((i >> (8 * j)) & 0xFF);
		}
		return data;
	}

	public static byte[] longToBytes(long i, int size)
	{
		byte[] data = new byte[size];
		for (int j = 0; (j < 8) && (j < size); ++j)
		{
			data[j] = (byte) ((i >> (8 * j)) & 0xFF);
		}
		return data;
	}

	public static byte[] hexToBytes(String hex)
	{
		byte[] buf = new byte[0];

		// Null, empty or odd-length input returns an empty array instead of throwing; a non-hex
		// pair makes Integer.decode throw NumberFormatException.
		if ((hex == null) || (hex.length() <= 0) || (hex.length() % 2 != 0))
		{
			return buf;
		}

		buf = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length(); i += 2)
		{
			String subStr = hex.substring(i, i + 2);
			subStr = "0x" + subStr;
			buf[(i / 2)] = Integer.decode(subStr).byteValue();
		}
		return buf;
	}

	public static int bytesToInt(byte[] bytes)
	{
		int value = 0;
		for (int j = 0; j < bytes.length; ++j)
		{
			// Little-endian: {0x34, 0x12} gives 0x1234 = 4660.
			value += ((bytes[j] & 0xFF) << (8 * j));
		}
		return value;
	}

	public static long bytesToLong(byte[] bytes)
	{
		long value = 0;
		for (int j = 0; j < bytes.length; ++j)
		{
			value += ((long) (bytes[j] & 0xFF) << (8 * j));
		}
		return value;
	}
}
