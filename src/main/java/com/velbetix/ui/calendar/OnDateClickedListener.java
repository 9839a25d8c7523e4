/*
 * Callback type that receives a CalendarAdapter.DayCell when a date is clicked.
 */
package com.velbetix.ui.calendar;

public interface OnDateClickedListener {
    void onDateClicked(CalendarAdapter.DayCell dayCell);
}
