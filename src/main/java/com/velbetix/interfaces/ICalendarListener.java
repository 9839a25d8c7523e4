package com.velbetix.interfaces;

import java.util.Calendar;

/**
 * Notified when the shown calendar month changes, with that month's first day.
 */
public interface ICalendarListener {
    /**
     * Called whenever user turns the calendar pages.
     * @param currentDate Date from 1st day of current showed month.
     */
    void onMonthChanged(Calendar currentDate);
}
