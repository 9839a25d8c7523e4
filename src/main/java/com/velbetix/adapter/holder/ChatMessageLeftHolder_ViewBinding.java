/*
 * Connects the date and message fields of the left chat row holder to views found by id, and
 * clears both on unbind; a second unbind throws.
 */
package com.velbetix.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ChatMessageLeftHolder_ViewBinding implements Unbinder {
  private ChatMessageLeftHolder target;

  public ChatMessageLeftHolder_ViewBinding(ChatMessageLeftHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageLeftHolder target = this.target;
    // target is nulled first, so a repeated unbind fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mMessage = null;
  }
}
