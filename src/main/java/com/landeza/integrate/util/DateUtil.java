/*
 * Formats a date by a SimpleDateFormat pattern, building a new formatter in the default locale on
 * each call.
 */
package com.landeza.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getTimeStringFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
