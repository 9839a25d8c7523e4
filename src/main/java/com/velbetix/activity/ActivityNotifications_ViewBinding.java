/*
 * Connects the views of ActivityNotifications' layout to its six bound fields and five click
 * methods. The constructor finds each view by ID under the given root, checks its type and stores
 * it in the activity. It also attaches debouncing listeners for the archive switch, the left,
 * right and home tabs, and the back button. Each clicked view is kept in a field so unbind can
 * detach its listener. A missing or wrongly typed view makes the lookup throw, with the field or
 * method name in the message.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;

public class ActivityNotifications_ViewBinding implements Unbinder {
  private ActivityNotifications target;

  private View switchArchivedView;
  private View tabLeftView;
  private View tabRightView;
  private View tabHomeView;
  private View backView;

  public ActivityNotifications_ViewBinding(ActivityNotifications target) {
    // Uses the window's decor view as root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotifications_ViewBinding(final ActivityNotifications target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'mToolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    // The list must be a RecyclerView, since the activity attaches the layout manager, adapter and
    // swipe helper to it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'noData'", TextView.class);
    // The switch button is both a field and a click source, so one lookup feeds the cast, the
    // listener and switchArchivedView.
    view = Utils.findRequiredView(source, R.id.btn_switch_archived, "field 'btnSwitchArchived' and method 'onSwitchPressed'");
    target.btnSwitchArchived = Utils.castView(view, R.id.btn_switch_archived, "field 'btnSwitchArchived'", Button.class);
    switchArchivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchPressed();
      }
    });
    // The three tab buttons are looked up only for their clicks. The tab field holds the ViewTab
    // container, not these buttons.
    view = Utils.findRequiredView(source, R.id.btn_tab_left, "method 'openCalendar'");
    tabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openCatalogue'");
    tabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCatalogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
    // The back button only needs its click, so it has no field.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNotifications target = this.target;
    // target is nulled first, so calling unbind a second time throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tab = null;
    target.rvList = null;
    target.loading = null;
    target.noData = null;
    target.btnSwitchArchived = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back at the activity.
    switchArchivedView.setOnClickListener(null);
    switchArchivedView = null;
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
