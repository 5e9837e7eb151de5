// Stand-in for cipher.so's generated CipherClient (not served here): decodes nothing; each value comes from the setting cipher.<method> (system property, else environment variable CIPHER_<METHOD>), empty when unset.
package net.idik.lib.cipher.so;

public final class CipherClient {

    /** Realm database key cipher (RealmConfig). */
    public static String a() {
        return setting("a");
    }

    /** Push app id (PushHelper). */
    public static String b() {
        return setting("b");
    }

    /** Push app key (PushHelper). */
    public static String c() {
        return setting("c");
    }

    /** AES key of the stored preferences (UserStore). */
    public static String d() {
        return setting("d");
    }

    /** WeChat app id (WXPayEntryActivity). */
    public static String e() {
        return setting("e");
    }

    private static String setting(String method) {
        String value = System.getProperty("cipher." + method);
        if (value == null) {
            value = System.getenv("CIPHER_" + method.toUpperCase());
        }
        return value == null ? "" : value;
    }
}
