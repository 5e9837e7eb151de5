/*
 * Builds the encrypted Realm configuration and installs it as the default. loadEncryptionKey makes
 * a 64-byte random key on first use, encrypts it with AesCipher, and stores it as Base64 through
 * UserStore.saveSecret. Later starts decrypt the stored value, so the same key opens the same
 * database file for as long as that secret stays in UserStore.
 */
package com.welrazo.shiye.utils;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import net.idik.lib.cipher.so.CipherClient;

import java.security.SecureRandom;

public class RealmConfig {
    /**
     * This guard makes initRealm run once per process. It is not synchronized.
     */
    private static boolean initialized = false;

    /**
     * Each call runs loadEncryptionKey again. A schema version different from the file's deletes
     * the database instead of migrating it, so all stored data is lost when 3 changes.
     */
    public static RealmConfiguration createRealmConfig() {
        return new RealmConfiguration.Builder()
                .name("resourceData.db")
                .encryptionKey(loadEncryptionKey())
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(3L)
                .build();
    }

    public static void initRealm(final Context context) {
        if (!initialized) {
            // Realm.init must come before the configuration is built and set as the default.
            Realm.init(context.getApplicationContext());
            Realm.setDefaultConfiguration(createRealmConfig());
            initialized = true;
        }
    }

    // The database key is generated once, stored encrypted, and decrypted on later starts.
    private static byte[] loadEncryptionKey() {
        final String originKey = UserStore.getSecret();
        final AesCipher cipher = new AesCipher();
        cipher.setKey(CipherClient.a().getBytes());
        final byte[] key;
        if (TextUtils.isEmpty(originKey)) {
            // Realm requires an encryption key of exactly 64 bytes.
            key = new byte[64];
            new SecureRandom().nextBytes(key);
            UserStore.saveSecret(Base64Utils.encodeBase64(cipher.encrypt(key)));
        } else {
            key = cipher.decrypt(Base64Utils.decodeBase64(originKey));
        }
        return key;
    }
}
