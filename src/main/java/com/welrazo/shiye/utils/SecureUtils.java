package com.welrazo.shiye.utils;

import java.security.SecureRandom;

/**
 * Nonce and signature for the balance payment (BalancePay).
 */
public final class SecureUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 32 random letters and digits.
     */
    public static String randomString() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Hash of the body followed by the nonce; the server repeats it with the nonce it decrypts.
     */
    public static String signWithNonce(String body, String nonce) {
        return HashUtils.hash(body + nonce);
    }
}
