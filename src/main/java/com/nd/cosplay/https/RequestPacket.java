/*
 * Builds the bytes of an outgoing request: a 64-byte header followed by the JSON body, which may
 * be gzipped, encrypted with the hex key, or both. Callers set command, sequence, encryption type,
 * key, token and body, then call encode; EncryptedRequest later passes the same key to
 * ResponsePacket to read the reply.
 */
package com.nd.cosplay.https;

import com.nd.cosplay.common.utils.DesEdeCrypto;
import com.nd.cosplay.common.utils.GzipUtil;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.HexUtils;
import com.nd.cosplay.common.utils.RandomUtils;

import java.io.IOException;

public class RequestPacket {
	private short command = 0;
	private short sequence = 0;
	private byte encryptType = 0;
	private String body;
	private String key;
	private String token;

	public short getSequence() {
		return this.sequence;
	}

	public void setEncryptType(byte encryptType) {
		this.encryptType = encryptType;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCommand(short command) {
		this.command = command;
	}

	public byte[] encode(boolean dev) {
		byte[] temporary = null;
		byte[] wholeBody = null;
		int length = 0;
		String bodyDigest = "abcd";
		int position = 0;
		try {
			if (body != null) {
				temporary = body.getBytes("UTF-8");
				// Type 1 gzips, type 2 encrypts with an IV taken from the key's first eight bytes,
				// and type 3 gzips and then encrypts; any other value sends plain UTF-8.
				if (encryptType == 1) {
					temporary = GzipUtil.gzipCompress(temporary);
				} else if (encryptType == 2) {
					byte[] keys = HexUtils.hexStringToBytes(key);
					byte[] iv = DesEdeCrypto.firstEightBytes(keys);
					temporary = DesEdeCrypto.encrypt(keys, iv, temporary);
				} else if (encryptType == 3) {
					byte[] enc = GzipUtil.gzipCompress(temporary);
					byte[] keys = HexUtils.hexStringToBytes(key);
					byte[] iv = DesEdeCrypto.firstEightBytes(keys);
					enc = DesEdeCrypto.encrypt(keys, iv, enc);
					temporary = enc;
				}
			}
			// The offset picks which 4 of the 32 MD5 hex characters go into the header and is
			// written at byte 36; an offset of up to 28 keeps the slice in range, and dev keeps
			// the placeholder digest.
			position = RandomUtils.randomInt(0, 28);
			if (temporary != null) {
				String md5 = HashUtils.md5Hex(temporary);
				if(!dev)
					bodyDigest = md5.substring(position, position + 4);
				length = temporary.length;
			}
			// Example: a 10-byte body gives a 74-byte array with the body at offsets 64 to 73; a
			// null body gives the 64-byte header alone with the placeholder digest.
			wholeBody = new byte[64 + length];
			if (temporary != null)
				System.arraycopy(temporary, 0, wholeBody, 64, length);
			byte[] allBytes = new byte[64];
			if (token != null) {
				byte[] bytesAuth = token.getBytes("UTF-8");
				System.arraycopy(bytesAuth, 0, allBytes, 0, bytesAuth.length);
			}
			temporary = HexUtils.shortToBytes(this.command);
			System.arraycopy(temporary, 0, allBytes, 32, 2);
			allBytes[33] = this.encryptType;
			temporary = HexUtils.shortToBytes(sequence);
			System.arraycopy(temporary, 0, allBytes, 34, 2);
			allBytes[36] = (byte) position;
			System.arraycopy(bodyDigest.getBytes("UTF-8"), 0, allBytes, 37, 4);
			System.arraycopy(allBytes, 0, wholeBody, 0, 64);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return wholeBody;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSequence(short sequence) {
		this.sequence = sequence;
	}
	
	public void setBody(String jsonData) {
		this.body = jsonData;
	}
}
