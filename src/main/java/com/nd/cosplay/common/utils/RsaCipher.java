/*
 * Encrypts bytes with an RSA public key using PKCS#1 v1.5 padding. The key is built either from
 * modulus and exponent bytes or from a hex modulus with a fixed exponent. encryptWithKey splits
 * the input into blocks and writes each encrypted block at its own offset in one output array.
 * Each step prints the stack trace and returns null when it fails, and that null passes up to the
 * caller.
 */
package com.nd.cosplay.common.utils;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    private static String transformation  = "RSA/ECB/PKCS1Padding";
    private static String algorithm = "RSA";
    private static String charset = "utf-8";
    public  static RSAPublicKey createPublicKey( byte[] modulusBuf,  byte[] expBuf)
    {
        RSAPublicKey key;
        try{
            // The two's-complement constructor is used, so a modulus whose first byte has the high
            // bit set reads as negative unless a leading zero byte is present.
            BigInteger modulus = new BigInteger( modulusBuf );
            BigInteger exp = new BigInteger( expBuf );

            RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(modulus, exp);
            KeyFactory fac = KeyFactory.getInstance( algorithm );
            key = (RSAPublicKey) fac.generatePublic(pubKeySpec);
            return key;
        }
        catch( NoSuchAlgorithmException e ){e.printStackTrace(); }
        catch( InvalidKeySpecException e ){e.printStackTrace();}
        return null;
    }

    public static byte[] encryptHexString( String modulusBuf,  String buf)
    {
        try{

            // Both arguments are hex strings; the plaintext is decoded to bytes by HexUtils before
            // encryption.
            byte[] data = HexUtils.hexStringToBytes( buf );
            return encryptWithHexModulus( modulusBuf, data );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }
    public static byte[] encryptWithHexModulus( String modulusBuf,  byte[] buf)
    {
        try{
            // Parsed in radix 16. toByteArray adds a leading zero byte when needed, so
            // createPublicKey reads the modulus back as positive.
            BigInteger modulus = new BigInteger( modulusBuf, 16 );
            byte[] modulusByte = modulus.toByteArray();
            // A fixed three-byte public exponent, read big-endian by createPublicKey.
            byte[] exp ={1,0,1};

            return encryptWithModulus( modulusByte, exp, buf );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptWithModulus( byte[] modulusBuf,  byte[] expBuf,  byte[] buf)
    {
        RSAPublicKey key = createPublicKey( modulusBuf, expBuf );
        if( key == null ){
            return null;
        }
        else{
            return encryptWithKey( key, buf);
        }
    }
    public static byte[] encryptWithKey( Key publicKey, byte[] buf){
        try{
            Cipher cipher = Cipher.getInstance( transformation );
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            int blockSize = cipher.getBlockSize();
            int outputsize = cipher.getOutputSize( buf.length );
            int applyDataLen = buf.length;
            // segLen is the input length divided by the block size, rounded up: 100 bytes with
            // block size 40 gives 3. The result holds segLen blocks of outputsize bytes each.
            int segLen = (applyDataLen % blockSize != 0) ? (applyDataLen / blockSize + 1) : (applyDataLen / blockSize);
            byte [] result = new byte[ segLen * outputsize];
            // 按块分段加密
            for (int i = 0; i*blockSize <=  buf.length; i++) {
                if (buf.length - i * blockSize > 0) {
                    if (buf.length - i * blockSize > blockSize) {
                        // Each doFinal encrypts one segment and writes it at i*outputsize, so the
                        // segments never overlap in result.
                        cipher.doFinal(buf, i * blockSize , blockSize,
                                result, i * outputsize);
                    } else {
                        cipher.doFinal(buf, i * blockSize,
                                buf.length - i * blockSize, result, i * outputsize);
                    }
                }
            }

            return result;
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }
}
