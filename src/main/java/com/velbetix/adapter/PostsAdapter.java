/*
 * Shows posts as circular thumbnails with the poster's full name and a play mark for videos, one
 * item_post row each. Taps go to the IPostClickListener with the post and its position, both read
 * when the tap happens.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.model.PostModel;
import com.velbetix.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {

    private Context mContext;
    private List<PostModel> mItems;
    private IPostClickListener mClickListener;

    /**
     * Receives the tapped post and its adapter position at tap time.
     */
    public interface IPostClickListener {
        void onPostClicked(PostModel post, int position);
    }

    public PostsAdapter(Context mContext, List<PostModel> mItems, IPostClickListener listener) {
        this.mContext = mContext;
        this.mItems = mItems;
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        PostModel model = mItems.get(position);

        // The thumbnail URL is localized before loading. CenterCrop fills the square first and
        // CircleCrop then cuts it to a circle.
        Glide.with(mContext)
             .load(LanguageUtils.getTextLocalized(model.thumbURL))
             .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
             .into(holder.mThumb);

        holder.mPlay.setVisibility(model.isVideo() ? View.VISIBLE : View.GONE);
        holder.mFullname.setText(model.fullname);

        // The post is looked up again at tap time instead of using model, so a moved row reports
        // the item now at its place. The position is read twice, once for the lookup and once for
        // the callback.
        holder.itemView.setOnClickListener(view -> mClickListener.onPostClicked(mItems.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumb)
        ImageView mThumb;
        @BindView(R.id.img_play)
        ImageView mPlay;
        @BindView(R.id.txt_fullname)
        TextView mFullname;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
