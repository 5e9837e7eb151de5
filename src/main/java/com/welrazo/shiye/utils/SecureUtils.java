package com.welrazo.shiye.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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
     * The body AES-encrypted with the nonce as key (sent as keydata; the nonce itself travels RSA-encrypted as rsaAeskey),
     * so the server decrypts the nonce, then the body, and checks it against the signature.
     */
    public static String signWithNonce(String body, String nonce) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(nonce.getBytes("UTF-8"), "AES"));
            return Base64Utils.encodeBase64(cipher.doFinal(body.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
