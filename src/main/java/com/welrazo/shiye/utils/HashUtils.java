package com.welrazo.shiye.utils;

import java.security.MessageDigest;

/**
 * Passwords and the device id leave the device only as this hash.
 */
public final class HashUtils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
