/*
 * Connects a post thumbnail row's holder to its three views. It finds each view by id in the row
 * on construction and nulls the same fields on unbind.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class PostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostsAdapter.ViewHolder target;

  public PostsAdapter$ViewHolder_ViewBinding(PostsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, when the binding is built.
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mThumb'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mPlay'", ImageView.class);
    target.mFullname = Utils.findRequiredViewAsType(source, R.id.txt_fullname, "field 'mFullname'", TextView.class);
  }

  @Override
  public void unbind() {
    PostsAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumb = null;
    target.mPlay = null;
    target.mFullname = null;
  }
}
