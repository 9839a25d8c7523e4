/*
 * Wires an ActivityEventInvite to its layout. The constructor looks up six required views into the
 * activity's fields. It then attaches debounced click listeners to the accept, close and toolbar
 * back buttons, which call acceptInvite, closeInvite and back. The clicked views are kept in
 * fields so that unbind can detach their listeners later. Each binding can be unbound once; a
 * second unbind throws because target is already null.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityEventInvite_ViewBinding implements Unbinder {
  private ActivityEventInvite target;

  private View view7f09006a;

  private View view7f09006b;

  private View view7f09007f;

  @UiThread
  public ActivityEventInvite_ViewBinding(ActivityEventInvite target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEventInvite_ViewBinding(final ActivityEventInvite target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.eventInviteTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_invite_title, "field 'eventInviteTitle'", TextView.class);
    target.eventInviteBanner = Utils.findRequiredViewAsType(source, R.id.img_event_invite_banner, "field 'eventInviteBanner'", ImageView.class);
    target.eventInviteForm = Utils.findRequiredViewAsType(source, R.id.txt_event_invite_form, "field 'eventInviteForm'", TextView.class);
    target.eventInviteBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_event_invite_bottom, "field 'eventInviteBottomLayout'", LinearLayout.class);
    target.eventInviteMessage = Utils.findRequiredViewAsType(source, R.id.txt_event_invite_message, "field 'eventInviteMessage'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // member in that error message.
    view = Utils.findRequiredView(source, R.id.btn_event_invite_accept, "method 'acceptInvite'");
    view7f09006a = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it just handled, so a
    // quick double tap runs acceptInvite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_event_invite_close, "method 'closeInvite'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later unbind hit the
    // exception instead of clearing the fields again.
    ActivityEventInvite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.eventInviteTitle = null;
    target.eventInviteBanner = null;
    target.eventInviteForm = null;
    target.eventInviteBottomLayout = null;
    target.eventInviteMessage = null;

    // Clearing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
