/*
 * Creates RSA key pairs and moves keys to and from Base64 text, then encrypts with a public key
 * given as that text. generateKeyPairs returns a map under the keys "RSAPublicKey" and
 * "RSAPrivateKey", and the two getters read those exact keys back. Public keys travel as Base64 of
 * their X.509 encoding, which parsePublicKey expects again. encryptWithPublicKey parses the key on
 * every call, then encrypts in a single doFinal.
 */
package com.welrazo.shiye.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaKeyUtils {
    public static Map<String, Object> generateKeyPairs() throws NoSuchAlgorithmException {
        final KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 1024 bits gives a 128-byte modulus, which also limits how much data one
        // encryptWithPublicKey call can encrypt.
        keyPairGen.initialize(1024);
        final KeyPair keyPair = keyPairGen.generateKeyPair();
        final RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        final RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        final Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("RSAPublicKey", publicKey);
        keyMap.put("RSAPrivateKey", privateKey);
        return keyMap;
    }

    /**
     * A map missing "RSAPublicKey" gives null here, and encodeKey then throws a
     * NullPointerException.
     */
    public static String getPublicKeyString(final Map<String, Object> keyPairs) throws Exception {
        return encodeKey((RSAPublicKey) keyPairs.get("RSAPublicKey"));
    }

    public static String getPrivateKeyString(final Map<String, Object> keyPairs) throws Exception {
        final RSAPrivateKey privateKey = (RSAPrivateKey) keyPairs.get("RSAPrivateKey");
        ErrorHandler.log("privateKey format==" + privateKey.getFormat() + "   Algorithm==" + privateKey.getAlgorithm() + "    Modulus===" + privateKey.getModulus().toString());
        return encodeKey(privateKey);
    }

    public static PublicKey parsePublicKey(final String key) throws Exception {
        final X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64Utils.decodeBase64(key));
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    /**
     * getEncoded returns X.509 bytes for an RSA public key and PKCS#8 bytes for a private key, so
     * the private string fits RsaSigner.signBytes.
     */
    private static String encodeKey(final Key key) throws Exception {
        return Base64Utils.encodeBase64(key.getEncoded());
    }

    /**
     * publicKey is Base64 X.509 text, as getPublicKeyString produces. Data longer than one RSA
     * block makes doFinal throw.
     */
    public static byte[] encryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        final Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
        return cipher.doFinal(data);
    }
}
