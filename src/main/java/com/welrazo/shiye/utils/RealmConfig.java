package com.welrazo.shiye.utils;

import android.content.Context;
import android.text.TextUtils;

import io.realm.t;
import io.realm.w;

import java.security.SecureRandom;

public class RealmConfig {
    private static boolean initialized = false;

    public static w createRealmConfig() {
        return new w.a_2()
                .a("resourceData.db")
                .a(loadEncryptionKey())
                .a()
                .a(3L)
                .b();
    }

    public static void initRealm(final Context context) {
        if (!initialized) {
            t.a(context.getApplicationContext());
            t.c(createRealmConfig());
            initialized = true;
        }
    }

    // The database key is generated once, stored encrypted, and decrypted on later starts.
    private static byte[] loadEncryptionKey() {
        final String originKey = UserStore.getSecret();
        final AesCipher cipher = new AesCipher();
        cipher.setKey(net.idik.lib.cipher.so.a_2.a().getBytes());
        final byte[] key;
        if (TextUtils.isEmpty(originKey)) {
            key = new byte[64];
            new SecureRandom().nextBytes(key);
            UserStore.saveSecret(Base64Utils.encodeBase64(cipher.encrypt(key)));
        } else {
            key = cipher.decrypt(Base64Utils.decodeBase64(originKey));
        }
        return key;
    }
}
