/*
 * Finds a pest row's title text view by resource ID and stores it in the view holder. Unbind nulls
 * it again and clears the stored target, so a second unbind throws. A missing or differently typed
 * view makes the lookup throw.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ProductPestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductPestAdapter.ViewHolder target;

  public ProductPestAdapter$ViewHolder_ViewBinding(ProductPestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pestTitle = Utils.findRequiredViewAsType(source, R.id.txt_pest_title, "field 'pestTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductPestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pestTitle = null;
  }
}
