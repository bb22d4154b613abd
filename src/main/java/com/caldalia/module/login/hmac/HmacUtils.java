/*
 * Computes an HMAC-SHA256 and encodes the result as hex text.
 */
package com.caldalia.module.login.hmac;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 for the request signature headers.
 */
public class HmacUtils {

    private static final String HMAC_SHA256 = "HmacSHA256";

    /**
     * Lower-case hex of HMAC-SHA256(key, data), 64 characters.
     */
    public static String hmacSha256Hex(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(new SecretKeySpec(key, HMAC_SHA256));
            byte[] bytes = mac.doFinal(data);
            // Capacity is two hex digits per byte, so 32 digest bytes become 64 characters.
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask removes sign extension: byte 0xA5 is -91, b >> 4 is -6, and & 0xf gives
                // 10, written 'a'; the low nibble then gives '5'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
