/*
 * Parses a reply into a command, a result code and JSON text. The reply starts with a 32-byte
 * header: byte 0 is the encoding type, bytes 1–2 the command, and bytes 3–6 a little-endian result
 * code. The rest is the body, decoded according to the type with the key from the matching
 * RequestPacket.
 */
package com.nd.cosplay.https;

import com.nd.cosplay.common.utils.DesEdeCrypto;
import com.nd.cosplay.common.utils.GzipUtil;
import com.nd.cosplay.common.utils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ResponsePacket {
	private short command = 0;
	private int resultCode = 0;
	private String body = null;

	public short getCommand() {
		return this.command;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
	public void setCommand(short command) {
		this.command = command;
	}

	public void decode(byte[] data, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// Data must be non-empty, because reading byte 0 of an empty array throws.
		byte encrytType = data[0];
		int length = data.length;
		String wholeBody = null;
		byte[] bytesCmd = new byte[2];
		byte[] bytesRet = new byte[4];
		System.arraycopy(data, 1, bytesCmd, 0, 2);
		short cmd = HexUtils.bytesToShort(bytesCmd);
		System.arraycopy(data, 3, bytesRet, 0, 4);
		int ret = ByteBuffer.wrap(bytesRet).order(ByteOrder.LITTLE_ENDIAN).getInt();
		// Example: 100 bytes of data leave a 68-byte body; data shorter than 32 bytes makes this
		// size negative and throws, which EncryptedRequest reports as a ParseError.
		byte[] bodys = new byte[length - 32];
		System.arraycopy(data, 32, bodys, 0, length - 32);
		if (encrytType == 0) {
			wholeBody = new String(bodys, "UTF-8");
		} else if (encrytType == 1) {
			byte[] dec = GzipUtil.gzipDecompress(bodys);
			wholeBody = new String(dec, "UTF-8");
		} else if (encrytType == 2) {
			byte[] keys = HexUtils.hexStringToBytes(key);
			byte[] iv = DesEdeCrypto.firstEightBytes(keys);
			byte[] dec = DesEdeCrypto.decrypt(keys, iv, bodys);
			wholeBody = new String(dec, "UTF-8");
		} else if (encrytType == 3) {
			// Type 3 gunzips first and then decrypts the result.
			byte[] dec = GzipUtil.gzipDecompress(bodys);
			byte[] keys = HexUtils.hexStringToBytes(key);
			byte[] iv = DesEdeCrypto.firstEightBytes(keys);
			dec = DesEdeCrypto.decrypt(keys, iv, dec);
			wholeBody = new String(dec, "UTF-8");
		}
		// An unknown type leaves the body null, which JsonResponseListener replaces with a
		// placeholder object.
		setCommand(cmd);
		setResultCode(ret);
		setBody(wholeBody);
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public String getBody() {
		return this.body;
	}
}
