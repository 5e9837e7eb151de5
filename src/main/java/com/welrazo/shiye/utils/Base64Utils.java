/*
 * Converts between byte arrays and single-line Base64 text with Android's Base64 and no line
 * breaks.
 */
package com.welrazo.shiye.utils;

import android.util.Base64;

public class Base64Utils {
    public static String encodeBase64(final byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(final String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
