/*
 * Connects an ActivityEventInfo instance to its layout. The constructor finds each required view
 * by id and stores it in the target's fields. It gives four clickable views debouncing listeners
 * that call openSettings, profile, back and openHome. Utils throws an IllegalStateException naming
 * the field or method when an id is missing or a view has the wrong class. unbind reverses this
 * once, and a second call throws.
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

public class ActivityEventInfo_ViewBinding implements Unbinder {
  private ActivityEventInfo target;

  /**
   * These four fields keep the clicked views only so unbind can detach their listeners.
   */
  private View view2131296385;

  private View view2131296381;

  private View view2131296383;

  private View view2131296379;

  public ActivityEventInfo_ViewBinding(ActivityEventInfo target) {
    // The decor view is the lookup root, so this works only after setContentView;
    // ActivityEventInfo calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEventInfo_ViewBinding(final ActivityEventInfo target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    target.layoutCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ll_company_logo, "field 'layoutCompanyLogo'", LinearLayout.class);
    target.layoutContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'layoutContacts'", LinearLayout.class);
    target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'layoutBarcode'", LinearLayout.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'companyName'", TextView.class);
    target.companyEmail = Utils.findRequiredViewAsType(source, R.id.txt_company_email, "field 'companyEmail'", TextView.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.txt_company_phone, "field 'companyPhone'", TextView.class);
    target.infoTaxi = Utils.findRequiredViewAsType(source, R.id.txt_info_taxi, "field 'infoTaxi'", TextView.class);
    target.infoPharmacy = Utils.findRequiredViewAsType(source, R.id.txt_info_pharmacy, "field 'infoPharmacy'", TextView.class);
    target.infoFirstAid = Utils.findRequiredViewAsType(source, R.id.txt_info_first_aid, "field 'infoFirstAid'", TextView.class);
    target.infoFireBrigade = Utils.findRequiredViewAsType(source, R.id.txt_info_fire_brigade, "field 'infoFireBrigade'", TextView.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.img_barcode, "field 'barcode'", ImageView.class);
    // The toolbar and tab buttons are bound here to methods only, while the toolbar and tab views
    // themselves were stored above as fields.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_settings, "method 'openSettings'");
    view2131296385 = view;
    // The debouncing listener ignores clicks on any ButterKnife debouncing listener until the main
    // thread runs its posted re-enable, so a double tap opens settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_profile, "method 'profile'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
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
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEventInfo target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding.
    target.toolbar = null;
    target.tab = null;
    target.layoutCompanyLogo = null;
    target.layoutContacts = null;
    target.layoutBarcode = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyEmail = null;
    target.companyPhone = null;
    target.infoTaxi = null;
    target.infoPharmacy = null;
    target.infoFirstAid = null;
    target.infoFireBrigade = null;
    target.barcode = null;

    // Detaching the listeners stops the views from calling back into an activity whose view fields
    // are now null.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
