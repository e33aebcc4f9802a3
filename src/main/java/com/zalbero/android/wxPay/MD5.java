/*
 * Hashes a byte array with the platform's MD5 MessageDigest and writes the 16-byte result as hex.
 * The checked missing-algorithm exception is turned into an unchecked one.
 */
package com.zalbero.android.wxPay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 used to sign pay requests.
 */
public class MD5 {

    /**
     * The MD5 of buffer as 32 lower-case hex digits.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // High nibble first, then low, so a byte 0x0a gives "0a" and the leading zero is
                // kept.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
