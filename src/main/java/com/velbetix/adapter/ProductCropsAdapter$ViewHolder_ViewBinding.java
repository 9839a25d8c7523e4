/*
 * Fills a crop row's view holder with its card, name text and image views, looked up by resource
 * ID in the row view, and empties those fields again on unbind. The constructor binds at once.
 * Unbind may run only once, because it clears the stored target and a second call throws.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ProductCropsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCropsAdapter.ViewHolder target;

  public ProductCropsAdapter$ViewHolder_ViewBinding(ProductCropsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the ID is absent from the row or
    // the view has another type. So a layout missing any of these three views fails when the
    // holder is built, not later in onBindViewHolder.
    target.cropCardView = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cropCardView'", CardView.class);
    target.cropName = Utils.findRequiredViewAsType(source, R.id.txt_product_crop_name, "field 'cropName'", TextView.class);
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.img_product_crop_image, "field 'cropImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductCropsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference marks this binding as used, so a repeated unbind reaches the check
    // above and throws.
    this.target = null;

    target.cropCardView = null;
    target.cropName = null;
    target.cropImage = null;
  }
}
