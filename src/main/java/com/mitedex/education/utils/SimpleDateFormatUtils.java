/*
 * Hands out date formats in the China locale; each call builds a new instance, so two callers
 * never get the same SimpleDateFormat object, which is not thread-safe.
 */
package com.mitedex.education.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SimpleDateFormatUtils {
    public static SimpleDateFormat year_month_day_across() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static SimpleDateFormat year_month_day_slash() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    }

    public static SimpleDateFormat hour_minute() {
        // HH is the 24-hour clock.
        return new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat all() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
}
