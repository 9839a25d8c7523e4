/*
 * Connects a news row's holder to its views. The constructor looks up five views by id in the row
 * and stores them in the holder's fields, and unbind clears those fields again. The holder's
 * fields therefore hold views only between construction and unbind.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or the view has another type. The quoted
    // field name labels that error.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'newsTitle'", TextView.class);
    target.newsSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_news_subtitle, "field 'newsSubtitle'", TextView.class);
    target.newsDescription = Utils.findRequiredViewAsType(source, R.id.txt_news_description, "field 'newsDescription'", TextView.class);
    target.newsThumb = Utils.findRequiredViewAsType(source, R.id.img_news_thumb, "field 'newsThumb'", ImageView.class);
    target.newsPlay = Utils.findRequiredViewAsType(source, R.id.img_news_play, "field 'newsPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsSubtitle = null;
    target.newsDescription = null;
    target.newsThumb = null;
    target.newsPlay = null;
  }
}
