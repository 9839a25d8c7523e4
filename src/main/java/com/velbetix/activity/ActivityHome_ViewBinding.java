/*
 * Connects the home screen's views to its fields and to its click handlers. The constructor looks
 * up each view by id and fails at once if one is missing or of the wrong type, then gives the nine
 * clickable views one listener each that dispatches on the view's id. unbind() reverses all of
 * this and may be called only once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

/**
 * Binds the home's toolbar, lists and entry buttons and wires their handlers; a missing id throws
 * when binding.
 */
public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  private View[] clickViews;

  public ActivityHome_ViewBinding(ActivityHome target) {
    // Without an explicit root, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHome_ViewBinding(final ActivityHome target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'mToolbar'", ViewToolbar.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'rvPosts'", RecyclerView.class);
    target.btnAddPost = Utils.findRequiredViewAsType(source, R.id.btn_home_add_post, "field 'btnAddPost' and method 'addPost'", Button.class);
    target.btnEventLists = Utils.findRequiredViewAsType(source, R.id.btn_home_event_lists, "field 'btnEventLists' and method 'openEventLists'", Button.class);
    target.btnTechnicalPills = Utils.findRequiredViewAsType(source, R.id.btn_home_technical_pills, "field 'btnTechnicalPills' and method 'openTechnicalPills'", Button.class);
    target.btnPostsApprove = Utils.findRequiredViewAsType(source, R.id.btn_home_posts_approve, "field 'btnPostsApprove' and method 'openPostsApprove'", Button.class);
    // The four entry buttons are reused from the fields just bound; the other five are looked up
    // only to take a click, so they have no field in the activity.
    clickViews = new View[] {
        target.btnAddPost, target.btnEventLists, target.btnTechnicalPills, target.btnPostsApprove,
        Utils.findRequiredView(source, R.id.btn_home_chat, "method 'openChat'"),
        Utils.findRequiredView(source, R.id.btn_home_augmented_reality, "method 'openAugmentedReality'"),
        Utils.findRequiredView(source, R.id.btn_toolbar_settings, "method 'openSettings'"),
        Utils.findRequiredView(source, R.id.btn_tab_left, "method 'openCalendar'"),
        Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openCatalogue'")
    };
    for (View view : clickViews) {
      // The debouncing listener drops a repeat click that arrives right after another, so a quick
      // double tap opens one screen, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          int id = p0.getId();
          // An id outside these nine falls through with no action.
          if (id == R.id.btn_home_add_post) target.addPost();
          else if (id == R.id.btn_home_event_lists) target.openEventLists();
          else if (id == R.id.btn_home_technical_pills) target.openTechnicalPills();
          else if (id == R.id.btn_home_posts_approve) target.openPostsApprove();
          else if (id == R.id.btn_home_chat) target.openChat();
          else if (id == R.id.btn_home_augmented_reality) target.openAugmentedReality();
          else if (id == R.id.btn_toolbar_settings) target.openSettings();
          else if (id == R.id.btn_tab_left) target.openCalendar();
          else if (id == R.id.btn_tab_right) target.openCatalogue();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ActivityHome target = this.target;
    // A second call fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvNews = null;
    target.rvPosts = null;
    target.btnAddPost = null;
    target.btnEventLists = null;
    target.btnTechnicalPills = null;
    target.btnPostsApprove = null;

    // The listeners are detached before the array is dropped, since this loop still needs it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
