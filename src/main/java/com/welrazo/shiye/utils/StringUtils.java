package com.welrazo.shiye.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Text checks, number parsing (0 when the text is not a number) and masking for display.
 */
public final class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PHONE = Pattern.compile("^(1\\d{10}|0\\d{2,3}-?\\d{7,8})$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * A mobile number or a landline with its area code.
     */
    public static boolean isPhone(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isIdCard(CharSequence text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * A timestamp in seconds or milliseconds, returned in milliseconds.
     */
    public static long toMillis(String text) {
        long time = toLong(text);
        return time < 1000000000000L ? time * 1000 : time;
    }

    /**
     * Keeps the first 3 and last 4 digits: 138****5678.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the last character of a name: **三.
     */
    public static String formatName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        return repeat(name.length() - 1) + name.substring(name.length() - 1);
    }

    /**
     * Keeps the first and last characters: 张*三, 1****************2.
     */
    public static String mask(String text) {
        if (text == null || text.length() < 3) {
            return formatName(text);
        }
        return text.charAt(0) + repeat(text.length() - 2) + text.charAt(text.length() - 1);
    }

    private static String repeat(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
