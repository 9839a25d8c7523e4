/*
 * Connects an ActivityEventDetails instance to the views of its layout, routes their clicks to its
 * methods, and undoes both on unbind. The constructor looks up each view by id in the source view
 * and stores it in the target's fields. It also gives seven clickable views a debouncing click
 * listener and keeps those seven in private fields. Every lookup is required: a missing id or a
 * view of the wrong class makes ButterKnife's Utils throw, and the quoted text names the field or
 * method in that error. unbind may run only once after construction, because a second call throws.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;

public class ActivityEventDetails_ViewBinding implements Unbinder {
  private ActivityEventDetails target;

  /**
   * Each view field keeps a view that got a click listener, so that unbind can detach it; views
   * bound only to target fields need no such reference.
   */
  private View view2131296519;

  private View view2131296791;

  private View view2131296364;

  private View view2131296381;

  private View view2131296382;

  private View view2131296379;

  private View view2131296383;

  public ActivityEventDetails_ViewBinding(ActivityEventDetails target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEventDetails_ViewBinding(final ActivityEventDetails target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'year'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'eventTitle'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.txt_activity_hour, "field 'hour'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_activity_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_activity_description, "field 'description'", TextView.class);
    // findRequiredView followed by castView is used instead of one typed lookup because the same
    // view is both stored in a target field and used as a click source; castView throws if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_activity, "field 'imageActivitiy' and method 'onImagePressed'");
    target.imageActivitiy = Utils.castView(view, R.id.img_activity, "field 'imageActivitiy'", ImageView.class);
    view2131296519 = view;
    // The debouncing listener ignores further clicks on any ButterKnife debouncing listener until
    // the main thread runs its posted re-enable, so a quick double tap calls onImagePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_activity_curiosity, "field 'curiosity' and method 'openCuriosity'");
    target.curiosity = Utils.castView(view, R.id.txt_activity_curiosity, "field 'curiosity'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCuriosity();
      }
    });
    target.layoutMaps = Utils.findRequiredViewAsType(source, R.id.ll_maps, "field 'layoutMaps'", LinearLayout.class);
    // btn_maps, the tab buttons and btn_toolbar_back are bound only to methods, so no target field
    // receives them; the local view is still kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_maps, "method 'openMaps'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMaps();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_profile, "method 'openProfile'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openInfo'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEventDetails target = this.target;
    // target is cleared just below, so a second call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the activity from holding references to these views
    // after unbinding.
    target.toolbar = null;
    target.tab = null;
    target.month = null;
    target.year = null;
    target.eventTitle = null;
    target.hour = null;
    target.title = null;
    target.description = null;
    target.imageActivitiy = null;
    target.curiosity = null;
    target.layoutMaps = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
