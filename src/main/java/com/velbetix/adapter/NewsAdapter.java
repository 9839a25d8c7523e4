/*
 * Shows a list of news items in a RecyclerView, one inflated item_news row per model. Binding
 * fills the localized title, subtitle and description. It shows a play icon when either video link
 * is non-empty, and loads a cover image, or a fallback, with Glide. Tapping a row opens the news
 * details screen with the model as an extra, then calls goNext on the hosting activity.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.activity.ActivityNewsDetails;
import com.velbetix.model.NewsModel;
import com.velbetix.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context mContext;
    private List<NewsModel> mItems;

    /**
     * The list is kept by reference, not copied, so changes to it reach the screen only after the
     * caller notifies the adapter.
     */
    public NewsAdapter(Context mContext, List<NewsModel> mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final NewsModel model = mItems.get(position);

        // Only position 0 gets the dark background selector; every other row uses the normal one.
        holder.itemView.setBackgroundResource(position == 0 ? R.drawable.selector_item_dark : R.drawable.selector_item);

        holder.newsTitle.setText(LanguageUtils.getTextLocalized(model.title));
        holder.newsSubtitle.setText(LanguageUtils.getTextLocalized(model.subtitle));
        holder.newsDescription.setText(LanguageUtils.getTextLocalized(model.description));
        // The icon is visible when at least one of the two links is non-null and non-empty. For
        // example, an empty YouTube link with a set videoURL still shows it.
        holder.newsPlay.setVisibility((model.videoYoutubeURL != null && !model.videoYoutubeURL.isEmpty()) || (model.videoURL != null && !model.videoURL.isEmpty()) ? View.VISIBLE : View.GONE);

        // The cover wins when its localized text is non-empty, otherwise imageURL is used. Either
        // way the raw field is chosen here and is localized on the next line.
        String imageURL = TextUtils.isEmpty(LanguageUtils.getTextLocalized(model.imageCoverURL)) ? model.imageURL : model.imageCoverURL;
        imageURL = LanguageUtils.getTextLocalized(imageURL);

        // CenterCrop fills the thumbnail first, then RoundedCorners rounds it with a 20 pixel
        // radius.
        Glide.with(mContext)
                .load(imageURL)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.newsThumb);

        // The click uses the model captured at bind time. mContext must be a VelbetixActivity,
        // because goNext is called through a cast after the details screen starts.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ActivityNewsDetails.class);
            intent.putExtra("_news", model);
            mContext.startActivity(intent);
            ((VelbetixActivity) mContext).goNext();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Holds the five row views. ButterKnife.bind fills the annotated fields once when the holder
     * is created, so binding never looks views up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_news_title)
        TextView newsTitle;
        @BindView(R.id.txt_news_subtitle)
        TextView newsSubtitle;
        @BindView(R.id.txt_news_description)
        TextView newsDescription;
        @BindView(R.id.img_news_thumb)
        ImageView newsThumb;
        @BindView(R.id.img_news_play)
        ImageView newsPlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
