/*
 * Signs data with an RSA private key given as Base64 PKCS#8 text, using MD5withRSA, and returns
 * the signature as single-line Base64. signString decodes the key and encodes the result around
 * signBytes.
 */
package com.welrazo.shiye.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {
    public static String signString(final String text, final String privateKey) throws Exception {
        // text.getBytes() uses the platform default charset, so the verifier must hash the same
        // bytes.
        return Base64Utils.encodeBase64(signBytes(text.getBytes(), Base64Utils.decodeBase64(privateKey)));
    }

    public static byte[] signBytes(final byte[] data, final byte[] privateKey) throws Exception {
        final PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKey);
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        final PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);
        final Signature signature = Signature.getInstance("MD5withRSA");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }
}
