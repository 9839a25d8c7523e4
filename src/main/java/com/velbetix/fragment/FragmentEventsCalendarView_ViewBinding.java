/*
 * Binds and unbinds the calendar fragment's CalendarView for ButterKnife, setting the field from
 * the inflated layout when built and clearing it on unbind.
 */
package com.velbetix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.calendar.CalendarView;

public class FragmentEventsCalendarView_ViewBinding implements Unbinder {
  private FragmentEventsCalendarView target;

  public FragmentEventsCalendarView_ViewBinding(FragmentEventsCalendarView target, View source) {
    this.target = target;

    // Throws if the layout has no calendar_view or it is not a CalendarView.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    FragmentEventsCalendarView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
