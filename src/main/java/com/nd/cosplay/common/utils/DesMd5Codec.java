/*
 * Offers DES encryption and decryption and MD5 hashing of strings, with results in hex text. Each
 * operation has overloads that fill in UTF-8 and the fallbackValue field, then funnel into one
 * full-argument method whose raiseException flag decides whether a failure is rethrown or replaced
 * by the fallback. The shorter overloads always pass false and also swallow any other exception,
 * so they never throw. Hex conversion in both directions goes through ByteUtils, and md5Digest,
 * md5SaltedSign and md5Hash all share the private md5Hex routine. Text produced by encryptDes is
 * what decryptDes expects, given the same key and charset.
 */
package com.nd.cosplay.common.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/*
 * DES和MD5编码的工具方法 
 */
public class DesMd5Codec {
	/**
	 * Default charset name used by the two-argument DES overloads.
	 */
	private static String charsetName = "UTF-8";
	/**
	 * Default result for the DES overloads that take no fallback; parameters of the same name
	 * shadow it in the longer overloads.
	 */
	private static String fallbackValue = "";
	
	/* 
	 * 采用UTF8编码 没有异常时返回解码后的字符串 有异常则返回指定返回值
	 */
	public static String decryptDes(String cipherText, String key) {
		return decryptDes(cipherText, key, Charset.forName(charsetName));
	}
	
	public static String decryptDes(String cipherText, String key, Charset encodingName) {
		return decryptDes(cipherText, key, encodingName, fallbackValue);
	}
	
	/* 
	 * 指定编码格式 没有异常时返回解码后的字符串 有异常则返回指定返回值
	 */
	public static String decryptDes(String cipherText, String key, Charset encodingName, String fallbackValue) {
		// Preset so the caller still gets the fallback for exceptions the five-argument overload
		// does not catch, such as a NullPointerException from a null key or text.
		String plaintext = fallbackValue;
		try {
			plaintext = decryptDes(cipherText, key, encodingName, fallbackValue, false);
		} catch (Exception e) {
		}
		return plaintext;
	}
	
	/* 
	 * 采用DES解密 没有异常时返回解码后的字符串 有异常则返回指定返回值或抛出异常
	 */
	public static String decryptDes(String cipherText, String key, Charset encodingName, String fallbackValue, boolean raiseException)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		
		String plaintext = fallbackValue;
		try {
			// DESKeySpec reads the first 8 bytes and rejects shorter arrays with
			// InvalidKeyException; the same array also becomes the CBC IV, which DES requires to
			// be exactly 8 bytes, so the key must encode to exactly 8 bytes in encodingName.
			byte[] keyByte = key.getBytes(encodingName);
			DESKeySpec desKeySpec = new DESKeySpec(keyByte);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey realKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			IvParameterSpec iv = new IvParameterSpec(keyByte);
			cipher.init(Cipher.DECRYPT_MODE, realKey, iv);

			// Padding is stripped here; a wrong key or a corrupted ciphertext typically surfaces
			// as BadPaddingException, and a length that is not a multiple of 8 bytes as
			// IllegalBlockSizeException.
			byte[] encryptedExact = cipher.doFinal(ByteUtils.hexToBytes(cipherText));

			plaintext = new String(encryptedExact, encodingName.name());
		} catch (InvalidKeyException e) {
			// Each catch rethrows only on request; otherwise plaintext keeps the fallback assigned
			// before the try.
			if (raiseException) {
				throw e;
			}
		} catch (NoSuchAlgorithmException e) {
			if (raiseException) {
				throw e;
			}
		} catch (InvalidKeySpecException e) {
			if (raiseException) {
				throw e;
			}
		} catch (NoSuchPaddingException e) {
			if (raiseException) {
				throw e;
			}
		} catch (InvalidAlgorithmParameterException e) {
			if (raiseException) {
				throw e;
			}
		} catch (IllegalBlockSizeException e) {
			if (raiseException) {
				throw e;
			}
		} catch (BadPaddingException e) {
			if (raiseException) {
				throw e;
			}
		} catch (UnsupportedEncodingException e) {
			if (raiseException) {
				throw e;
			}
		}
		return plaintext;
	}
	
	/** 
	 * 采用指定编码 没有异常时返回md5后的字符串  有异常则返回默认空字符串
	 */
	public static String md5Digest(String raw, Charset encodingName) {	
		return md5Hash(raw, encodingName, "");
	}
	
	/** 
	 * 采用Sign,特殊编码和salt值，对原文进行md5加密
	 * <p>
	 * 没有异常时返回md5后的字符串，有异常则返回默认空字符串
	 */
	public static String md5SaltedSign(String raw, Charset encodingName) {
		// Stays empty when anything fails, for example a null raw string.
		String md5Code = "";
		// Separator bytes placed between the raw text and the salt; they are part of the hashed
		// input, so changing them changes every signature.
		byte[] key = {(byte)0,(byte)0,(byte)0,(byte)0};
		try {	
			// 首先编码特殊字符数组和salt
			byte[] rawByte = raw.getBytes(encodingName);
			byte[] saltByte = "SALT_PLACEHOLDER".getBytes(encodingName);
			
			// 然后拼接，源Sign+特殊字符数组+salt
			byte[] comByte = new byte[rawByte.length+key.length+saltByte.length];
	        System.arraycopy(rawByte,0,comByte,0,rawByte.length);
			System.arraycopy(key,0,comByte,rawByte.length, key.length);
			System.arraycopy(saltByte,0,comByte,rawByte.length+key.length,saltByte.length);
			
			// md5Hex is called with raiseException false, so failures become the empty fallback
			// rather than an exception.
			md5Code = md5Hex(comByte, "", false);
			
		} catch (Exception e) {
		}
		return md5Code;
	}
	
	/** 
	 * 采用指定编码进行md5  没有异常时返回md5后的字符串  有异常则返回指定返回值
	 */
	public static String md5Hash(String raw, Charset encodingName, String fallbackValue) {
		String md5Code = fallbackValue;
		try {
			md5Code = md5Hash(raw, encodingName, fallbackValue, false);
		} catch (Exception e) {
		}
		return md5Code;
	}
	
	public static String md5Hash(String raw, Charset encodingName, String fallbackValue, boolean raiseException)
			throws NoSuchAlgorithmException {
		String md5Code;
		try {
			// 编码字符
			byte[] sourceByte = raw.getBytes(encodingName);
			md5Code = md5Hex(sourceByte, fallbackValue, raiseException);
		} catch (NoSuchAlgorithmException e) {
			if (raiseException) {
				throw e;
			} else {
				md5Code = fallbackValue;
			}
		} catch (Exception e) {
			// With raiseException true, unchecked failures such as a NullPointerException from a
			// null raw are rethrown too, because only NoSuchAlgorithmException is a checked
			// exception on this path.
			if (raiseException) {
				throw e;
			} else {
				md5Code = fallbackValue;
			}
		}
		
		return md5Code;
	}
	
	private static String md5Hex(byte[] sourceByte, String fallbackValue, boolean raiseException)
			throws NoSuchAlgorithmException {

		String md5Code;
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// 更新摘要的字节
			md5.reset();
			md5.update(sourceByte);
			
			byte[] chiperByte = md5.digest();
			// The 16-byte MD5 digest is turned into text by ByteUtils.bytesToHex, the same encoder
			// the DES methods use for ciphertext.
			md5Code = ByteUtils.bytesToHex(chiperByte);
		} catch (NoSuchAlgorithmException e) {
			if (raiseException) {
				throw e;
			} else {
				md5Code = fallbackValue;
			}
		} catch (Exception e) {
			if (raiseException) {
				throw e;
			} else {
				md5Code = fallbackValue;
			}
		}
		return md5Code;
	}
	
	/* 
	 * 采用DES加密  没有异常时返回加密后的字符串  有异常则返回默认空字符串
	 */
	public static String encryptDes(String plaintext, String key) {
		// Uses UTF-8 for both key and plaintext bytes; decryptDes must be called with the same key
		// and charset to recover the text.
		return encryptDes(plaintext, key, Charset.forName(charsetName));
	}
	
	public static String encryptDes(String plaintext, String key, Charset encodingName) {
		return encryptDes(plaintext, key, encodingName, fallbackValue);
	}
	
	public static String encryptDes(String plaintext, String key, Charset encodingName, String fallbackValue) {
		String ciphertext = fallbackValue;
		try {
			ciphertext = encryptDes(plaintext, key, encodingName, fallbackValue, false);
		} catch (Exception e) {
		}
		return ciphertext;
	}
	
	public static String encryptDes(String plaintext, String key, Charset encodingName, String fallbackValue,
			boolean raiseException) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		String ciphertext = fallbackValue;
		try {
			byte[] keyByte = key.getBytes(encodingName);

			DESKeySpec desKeySpec = new DESKeySpec(keyByte);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey realKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			// The key bytes double as the IV, so the same key and plaintext always give the same
			// ciphertext, and decryption must rebuild the IV in the same way.
			IvParameterSpec iv = new IvParameterSpec(keyByte);
			cipher.init(Cipher.ENCRYPT_MODE, realKey, iv);

			// Plaintext is encoded with the same charset as the key; decryptDes rebuilds the
			// String with that charset.
			byte[] originalByte = plaintext.getBytes(encodingName);
			// PKCS5 padding always adds 1 to 8 bytes, so 5 plaintext bytes become 8 cipher bytes
			// and 8 plaintext bytes become 16.
			byte[] encryptedByte = cipher.doFinal(originalByte);

			ciphertext = ByteUtils.bytesToHex(encryptedByte);
		} catch (InvalidKeyException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (NoSuchAlgorithmException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (InvalidKeySpecException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (NoSuchPaddingException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (InvalidAlgorithmParameterException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (IllegalBlockSizeException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} catch (BadPaddingException e) {
			if (raiseException) {
				throw e;
			} else {
				ciphertext = fallbackValue;
			}
		} 

		return ciphertext;
	}
}
