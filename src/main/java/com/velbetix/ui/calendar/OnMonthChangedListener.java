/*
 * Callback type that receives a java.util.Calendar value when the month changes.
 */
package com.velbetix.ui.calendar;

import java.util.Calendar;

public interface OnMonthChangedListener {
    void onMonthChanged(Calendar month);
}
