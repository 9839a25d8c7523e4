/*
 * Connects the three view fields of the technical pill row holder to views found by id in the
 * inflated row, and clears them again on unbind. The constructor fills the fields, and unbind may
 * run only once after it.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class TechnicalPillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TechnicalPillsAdapter.ViewHolder target;

  public TechnicalPillsAdapter$ViewHolder_ViewBinding(TechnicalPillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mBtnViewFile = Utils.findRequiredViewAsType(source, R.id.btn_view_file, "field 'mBtnViewFile'", Button.class);
    target.mBtnDownloadFile = Utils.findRequiredViewAsType(source, R.id.btn_download_file, "field 'mBtnDownloadFile'", Button.class);
  }

  @Override
  public void unbind() {
    TechnicalPillsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mBtnViewFile = null;
    target.mBtnDownloadFile = null;
  }
}
