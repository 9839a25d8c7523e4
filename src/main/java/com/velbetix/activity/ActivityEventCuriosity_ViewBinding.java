/*
 * Connects ActivityEventCuriosity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by ID, casts it into the activity's field, and sets a debouncing
 * click listener on the curiosity image, the three tab buttons and the toolbar back button. The
 * clicked views are kept in the view7f fields so that unbind can later detach their listeners.
 * unbind clears the activity's fields and those listeners once, and a second call throws
 * IllegalStateException.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;

public class ActivityEventCuriosity_ViewBinding implements Unbinder {
  private ActivityEventCuriosity target;

  private View view7f090110;

  private View view7f09007d;

  private View view7f09007e;

  private View view7f09007b;

  private View view7f09007f;

  /**
   * Uses the window's decor view as the root, so each ID is searched across the whole activity
   * content.
   */
  public ActivityEventCuriosity_ViewBinding(ActivityEventCuriosity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEventCuriosity_ViewBinding(final ActivityEventCuriosity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is missing from the layout or the view is of
    // another type. The error message uses the quoted field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'year'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'eventTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_curiosity_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_curiosity_description, "field 'description'", TextView.class);
    // The image view is both a field and a click target. It is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.img_curiosity, "field 'imageCuriosity' and method 'onImagePressed'");
    target.imageCuriosity = Utils.castView(view, R.id.img_curiosity, "field 'imageCuriosity'", ImageView.class);
    view7f090110 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePressed();
      }
    });
    // The tab and back buttons are bound for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_tab_profile, "method 'openProfile'");
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openInfo'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEventCuriosity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a repeated unbind fails on this
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab = null;
    target.month = null;
    target.year = null;
    target.eventTitle = null;
    target.title = null;
    target.description = null;
    target.imageCuriosity = null;

    // Removing the listeners keeps these views from holding the anonymous listeners, which refer
    // to the activity.
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
