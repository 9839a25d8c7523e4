/*
 * Connects the crop screen's ten views to the activity's fields and routes two buttons: the MRL
 * button to openMRL() and the toolbar back button to back(). Each lookup fails at once on a
 * missing id or a wrong type. The two clickable views are kept so unbind() can detach their
 * listeners after clearing the fields; a second unbind() throws.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

/**
 * Wires the crop screen's views and routes the MRL button to openMRL() and the toolbar back button
 * to back().
 */
public class ActivityProductCropDetails_ViewBinding implements Unbinder {
  private ActivityProductCropDetails target;

  /**
   * Held only for unbind(); the same view also sits in the activity's mrlButton field, which
   * unbind() clears on its own.
   */
  private View viewMrl;

  private View viewBack;

  public ActivityProductCropDetails_ViewBinding(ActivityProductCropDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProductCropDetails_ViewBinding(final ActivityProductCropDetails target, View source) {
    this.target = target;

    View view;
    target.productTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_type, "field 'productTypeLayout'", LinearLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.txt_product_title, "field 'productTitle'", TextView.class);
    target.productSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_product_subtitle, "field 'productSubtitle'", TextView.class);
    target.cropName = Utils.findRequiredViewAsType(source, R.id.txt_crop_name, "field 'cropName'", TextView.class);
    target.cropDose = Utils.findRequiredViewAsType(source, R.id.txt_crop_dose, "field 'cropDose'", TextView.class);
    target.cropTimeShortage = Utils.findRequiredViewAsType(source, R.id.txt_crop_time_shortage, "field 'cropTimeShortage'", TextView.class);
    target.cropNotes = Utils.findRequiredViewAsType(source, R.id.txt_crop_notes, "field 'cropNotes'", TextView.class);
    target.cropPests = Utils.findRequiredViewAsType(source, R.id.rv_crop_pests, "field 'cropPests'", RecyclerView.class);
    target.cropMrl = Utils.findRequiredViewAsType(source, R.id.txt_crop_mrl, "field 'cropMrl'", TextView.class);
    // The MRL view is looked up once and used both as the field, after a checked cast to Button,
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_mrl, "field 'mrlButton' and method 'openMRL'");
    target.mrlButton = Utils.castView(view, R.id.btn_mrl, "field 'mrlButton'", Button.class);
    viewMrl = view;
    // Debouncing drops a repeat tap right after another, so one tap opens one MRL screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityProductCropDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.productTypeLayout = null;
    target.productTitle = null;
    target.productSubtitle = null;
    target.cropName = null;
    target.cropDose = null;
    target.cropTimeShortage = null;
    target.cropNotes = null;
    target.cropPests = null;
    target.cropMrl = null;
    target.mrlButton = null;

    viewMrl.setOnClickListener(null);
    viewMrl = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
