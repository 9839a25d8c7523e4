/*
 * Finds a mosaic row's card and image views by resource ID and stores them in the view holder,
 * then nulls both fields on unbind. A missing view, or one of the wrong type, makes the lookup
 * throw with the field name in its message.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ProductMosaicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductMosaicAdapter.ViewHolder target;

  public ProductMosaicAdapter$ViewHolder_ViewBinding(ProductMosaicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mosaicCardView = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'mosaicCardView'", CardView.class);
    target.mosaicImage = Utils.findRequiredViewAsType(source, R.id.img_product_mosaic_image, "field 'mosaicImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductMosaicAdapter.ViewHolder target = this.target;
    // Only the first unbind passes, because it clears the target and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mosaicCardView = null;
    target.mosaicImage = null;
  }
}
