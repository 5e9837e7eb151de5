/*
 * Converts strings to and from a sequence of backslash-u hex escapes, one per char.
 */
package com.welrazo.shiye.utils;

public final class UnicodeUtils {
    public static String escapeUnicode(final String text){
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            unicode.append("\\u" + Integer.toHexString(text.charAt(i)));
        }
        return unicode.toString();
    }
    public static String unescapeUnicode(final String text){
        StringBuffer title=new StringBuffer();
        String[] hex = text.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            title.append((char) data);
        }
        return title.toString();
    }
}
