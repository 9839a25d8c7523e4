/*
 * ButterKnife binding for ActivityChat. It fills the toolbar, message list and input fields from
 * the root view, and forwards the send and back buttons to sendMessage and back through debouncing
 * click listeners. unbind, allowed once, nulls those fields and detaches both listeners.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityChat_ViewBinding implements Unbinder {
  private ActivityChat target;

  private View btnSend;

  private View btnToolbarBack;

  public ActivityChat_ViewBinding(ActivityChat target) {
    // The single-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChat_ViewBinding(final ActivityChat target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mList'", RecyclerView.class);
    // Each lookup throws if its id is absent or has the wrong type, so a layout missing any of
    // these views fails during binding in onCreate.
    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'mChatMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendMessage'");
    btnSend = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls sendMessage
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    btnToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityChat target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mList = null;
    target.mChatMessage = null;

    // The button Views kept at bind time are the only handles for removing these listeners.
    btnSend.setOnClickListener(null);
    btnSend = null;
    btnToolbarBack.setOnClickListener(null);
    btnToolbarBack = null;
  }
}
