/*
 * Turns epoch times into formatted date strings and parses "yyyy-MM-dd" dates back into epoch
 * milliseconds. All three methods use the device's default time zone.
 */
package com.welrazo.shiye.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Example: 1500000000 is below the limit, so it becomes 1500000000000 ms, while 1500000000000
     * is used as it is.
     */
    public static String formatTimestamp(final long timestamp, final String format) {
        // Values below 10^12 are taken as seconds and converted to milliseconds.
        final long ms;
        if (timestamp < 1000000000000L) {
            ms = timestamp * 1000;
        } else {
            ms = timestamp;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        // Android's DateFormat.format reads the pattern in format, for example "yyyy-MM-dd HH:mm".
        return DateFormat.format(format, cal).toString();
    }
    /**
     * time must already be in milliseconds, because this method does not check for seconds.
     */
    public static String formatDate(final long time) {
        final Date date=new Date(time);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    /**
     * Returns midnight of the given day in the default time zone, in epoch milliseconds. A string
     * that cannot be parsed returns 0, so callers cannot tell it apart from the epoch itself.
     */
    public static long parseDate(String dateStr) {
        Date date = null;
        SimpleDateFormat simpleDate =new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDate.parse(dateStr);
        } catch (ParseException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return 0;
        }
        // The round trip through a string returns the same value as date.getTime().
        return Long.parseLong(String.valueOf(date.getTime()));
    }


}
