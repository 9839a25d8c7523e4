/*
 * Binds a product row's title and type text views by resource ID into the view holder and nulls
 * them on unbind. Each lookup throws, with the field name in its message, if the view is absent or
 * not a TextView. After one unbind the target is gone, so another call throws.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductsAdapter.ViewHolder target;

  public ProductsAdapter$ViewHolder_ViewBinding(ProductsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productTitle = Utils.findRequiredViewAsType(source, R.id.txt_product_title, "field 'productTitle'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.txt_product_type, "field 'productType'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTitle = null;
    target.productType = null;
  }
}
