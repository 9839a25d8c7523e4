/*
 * ButterKnife binding for ActivityCalendar. It looks up the five annotated fields in the given
 * root view, casts each to its declared type, and attaches listeners that forward the switch and
 * five buttons to their handler methods. The View fields keep each view that got a listener, so
 * unbind can detach it later. unbind also nulls the activity's fields and may run only once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.VelbetixViewPager;
import com.velbetix.ui.ViewToolbar;

public class ActivityCalendar_ViewBinding implements Unbinder {
  private ActivityCalendar target;

  private View swEventsView;

  private View btnNextMonth;

  private View btnPrevMonth;

  private View btnToolbarSettings;

  private View btnTabHome;

  private View btnTabRight;

  public ActivityCalendar_ViewBinding(ActivityCalendar target) {
    // The single-argument form searches the window's decor view, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCalendar_ViewBinding(final ActivityCalendar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'mToolbar'", ViewToolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", VelbetixViewPager.class);
    // One lookup serves both the field and the checked-change handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.sw_events_view, "field 'mSwtichEventsView' and method 'changeEventsView'");
    target.mSwtichEventsView = Utils.castView(view, R.id.sw_events_view, "field 'mSwtichEventsView'", SwitchCompat.class);
    swEventsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeEventsView(p1);
      }
    });
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'mMonth'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'mYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'nextMonth'");
    btnNextMonth = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap moves the month
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_month, "method 'prevMonth'");
    btnPrevMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_settings, "method 'openSettings'");
    btnToolbarSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    btnTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openCatalogue'");
    btnTabRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCatalogue();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCalendar target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so the bound views are no longer reachable through it after
    // unbind.
    target.mToolbar = null;
    target.mViewPager = null;
    target.mSwtichEventsView = null;
    target.mMonth = null;
    target.mYear = null;

    ((CompoundButton) swEventsView).setOnCheckedChangeListener(null);
    swEventsView = null;
    // Each button's listener can be removed only through the View kept at bind time, since the
    // activity has no fields for the buttons.
    btnNextMonth.setOnClickListener(null);
    btnNextMonth = null;
    btnPrevMonth.setOnClickListener(null);
    btnPrevMonth = null;
    btnToolbarSettings.setOnClickListener(null);
    btnToolbarSettings = null;
    btnTabHome.setOnClickListener(null);
    btnTabHome = null;
    btnTabRight.setOnClickListener(null);
    btnTabRight = null;
  }
}
