/*
 * Fills PostsGalleryFullScreenActivity's pager and dot indicator fields from the views with ids
 * vp_slider and dots_indicator in the given root. The one-argument constructor uses the window's
 * decor view as that root. unbind() nulls both fields and the stored target. It may be called only
 * once, and a second call throws IllegalStateException.
 */
package com.velbetix.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public class PostsGalleryFullScreenActivity_ViewBinding implements Unbinder {
  private PostsGalleryFullScreenActivity target;

  @UiThread
  public PostsGalleryFullScreenActivity_ViewBinding(PostsGalleryFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostsGalleryFullScreenActivity_ViewBinding(PostsGalleryFullScreenActivity target,
      View source) {
    this.target = target;

    // The description string, such as "field 'mPagerSlider'", names the field in the exception
    // that is thrown when the view is missing or has the wrong type.
    target.mPagerSlider = Utils.findRequiredViewAsType(source, R.id.vp_slider, "field 'mPagerSlider'", ViewPager.class);
    target.mIndefinitePagerIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mIndefinitePagerIndicator'", IndefinitePagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsGalleryFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerSlider = null;
    target.mIndefinitePagerIndicator = null;
  }
}
