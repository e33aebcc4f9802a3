package com.zalbero.android.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text helpers: empty check, money text and date/timestamp conversion.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A whole amount as money text with two decimals, e.g. "100" gives "100.00".
     */
    public static String StringtoNum(String str) {
        return new BigDecimal(str.trim()).setScale(2).toPlainString();
    }

    /**
     * The date text read with format, as seconds since the epoch in decimal; "" when the text
     * is empty or does not fit the format.
     */
    public static String date2TimeStamp(String date, String format) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Seconds since the epoch as date text in format ("yyyy-MM-dd HH:mm:ss" when format is null
     * or empty); "" for an empty timestamp.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (isEmpty(seconds)) {
            return "";
        }
        if (isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }
}
