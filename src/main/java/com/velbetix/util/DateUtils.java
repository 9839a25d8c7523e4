/*
 * Formats epoch-millisecond timestamps as strings and compares them by calendar day, always in the
 * device's default time zone and locale.
 */
package com.velbetix.util;

import android.content.Context;

import com.velbetix.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Compares the year, month and day of the input with those of the current time minus one day.
     * Example: on the 1st of March in a non-leap year, stepping back lands on the 28th of
     * February, so any time on the 28th returns true and any time on the 1st returns false.
     */
    public static boolean isYesterday(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        int yearPost = calendar.get(Calendar.YEAR);
        int monthPost = calendar.get(Calendar.MONTH);
        int dayOfMonthPost = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(System.currentTimeMillis());
        // step back one day so month and year boundaries are handled
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        return (yearPost == year && monthPost == month && dayOfMonthPost == dayOfMonth);
    }

    /**
     * The created_date resource string receives the formatted date (two-digit day, full month
     * name, four-digit year) as its first format argument; month names follow the default locale.
     */
    public static String getCreationDate(Context context, long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        String creationDate = sdf.format(new Date(milliseconds));
        String formatString = context.getString(R.string.created_date);

        return String.format(formatString, creationDate);
    }

    public static String getChatHour(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date(millisecond));
    }

    public static String getChatDate(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
        return sdf.format(new Date(millisecond));
    }

    public static String getProductRegistrationDate(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return sdf.format(new Date(millisecond));
    }

    /**
     * Formats both timestamps as yyyyMMdd and compares the strings, so two times one minute apart
     * on either side of local midnight count as different days.
     */
    public static boolean isSameDay(long milliseconds1, long milliseconds2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return (sdf.format(new Date(milliseconds1))
                .equals(sdf.format(new Date(milliseconds2)))
        );
    }
}
