package com.velbetix.ui.calendar;

import java.util.Calendar;

/**
 * Calendar helpers for the month grid, in the default locale.
 */
public class DateHelper {

    /**
     * Today at 00:00:00.000.
     */
    public static Calendar createCurrentBeginDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isMondayFirst() {
        return Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY;
    }

    /**
     * Moves the calendar one day forward.
     */
    public static void increment(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
    }
}
