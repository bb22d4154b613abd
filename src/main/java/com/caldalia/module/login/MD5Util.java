/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.caldalia.module.login;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /***
     * MD5加码，返回十六进制字符串
     */
    public static String getMD5Str(String inStr) {
        byte[] byteArray;
        try {
            byteArray = MessageDigest.getInstance("md5").digest(inStr.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            byteArray = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            byteArray = null;
        }
        // Signum 1 keeps the number non-negative. toString(16) drops leading zeros, so a digest
        // whose first byte is 0x0A gives 31 digits.
        return new BigInteger(1, byteArray).toString(16);
    }
}
