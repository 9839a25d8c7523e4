/*
 * Connects ActivityNewsDetails' view fields and click handlers to its layout, and undoes this in
 * unbind. Each view that gets a listener is also kept in a private field so unbind can remove the
 * listener; views bound only to fields are not kept. The thumbnail and the play icon both go to
 * openMultimedia, and the toolbar back button and three tab buttons go to the navigation methods.
 * unbind nulls target first, so a second call throws.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class ActivityNewsDetails_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind. A null value marks the bindings as already released.
   */
  private ActivityNewsDetails target;

  /**
   * Each private View field of this kind holds one clickable view, only so unbind can clear its
   * listener.
   */
  private View view7f090116;

  private View view7f090115;

  private View view7f09006d;

  private View view7f09006e;

  private View view7f09007f;

  private View view7f09007b;

  private View view7f09007c;

  private View view7f09007e;

  @UiThread
  public ActivityNewsDetails_ViewBinding(ActivityNewsDetails target) {
    // The one-argument form searches from the window's decor view, which covers the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewsDetails_ViewBinding(final ActivityNewsDetails target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast to the field's type when there is a field,
    // stored for unbind, then given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    // The description names both the field and the method, so a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.img_news_thumb, "field 'newsThumb' and method 'openMultimedia'");
    target.newsThumb = Utils.castView(view, R.id.img_news_thumb, "field 'newsThumb'", ImageView.class);
    view7f090116 = view;
    // Debouncing drops taps that arrive before its posted reset runs, so a burst of taps opens
    // only one full-screen activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMultimedia();
      }
    });
    // The play icon shares openMultimedia with the thumbnail, so both choose the video before the
    // image.
    view = Utils.findRequiredView(source, R.id.img_news_play, "field 'newsPlayButton' and method 'openMultimedia'");
    target.newsPlayButton = Utils.castView(view, R.id.img_news_play, "field 'newsPlayButton'", ImageView.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMultimedia();
      }
    });
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'newsTitle'", TextView.class);
    target.newsSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_news_subtitle, "field 'newsSubtitle'", TextView.class);
    target.newsDescription = Utils.findRequiredViewAsType(source, R.id.txt_news_description, "field 'newsDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_news_attachment, "field 'newsAttachment' and method 'onAttachmentPressed'");
    target.newsAttachment = Utils.castView(view, R.id.btn_news_attachment, "field 'newsAttachment'", Button.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentPressed();
      }
    });
    target.newsVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ytpv_product_video_player, "field 'newsVideoPlayer'", YouTubePlayerView.class);
    // The share button has no field; only its listener is bound, and it leads to the permission
    // check.
    view = Utils.findRequiredView(source, R.id.btn_news_share, "method 'onSharePressed'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePressed();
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
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_left, "method 'openCalendar'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openCatalogue'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCatalogue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewsDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field views are nulled first. Then each stored clickable view loses its listener, so no
    // listener keeps a reference to the activity.
    target.toolbar = null;
    target.tab = null;
    target.newsThumb = null;
    target.newsPlayButton = null;
    target.newsTitle = null;
    target.newsSubtitle = null;
    target.newsDescription = null;
    target.newsAttachment = null;
    target.newsVideoPlayer = null;

    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
  }
}
