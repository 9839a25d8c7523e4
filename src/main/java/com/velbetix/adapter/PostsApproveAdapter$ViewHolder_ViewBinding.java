/*
 * Connects an approval row's holder to its five views, including the approve button. The
 * constructor looks each view up by id in the row and stores it, and unbind sets the same fields
 * back to null. Ids shared with other rows, such as img_thumb, are resolved inside this row only.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class PostsApproveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostsApproveAdapter.ViewHolder target;

  public PostsApproveAdapter$ViewHolder_ViewBinding(PostsApproveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSender = Utils.findRequiredViewAsType(source, R.id.txt_sender, "field 'mSender'", TextView.class);
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mThumb'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mPlay'", ImageView.class);
    target.mApprove = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'mApprove'", Button.class);
  }

  @Override
  public void unbind() {
    PostsApproveAdapter.ViewHolder target = this.target;
    // Calling unbind again after it cleared target fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSender = null;
    target.mThumb = null;
    target.mDate = null;
    target.mPlay = null;
    target.mApprove = null;
  }
}
