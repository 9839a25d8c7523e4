/*
 * Lists posts waiting for approval, each row showing the sender, the creation date and time, a
 * rounded thumbnail and a play mark for videos. Thumbnail taps and approve taps go to the
 * IPostsClickListener with the post found at the row's current position. removeItem drops a post,
 * redraws the whole list and returns how many remain.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PostsApproveAdapter extends RecyclerView.Adapter<PostsApproveAdapter.ViewHolder> {

    private Context mContext;
    private List<PostModel> mItems;
    /**
     * One formatter serves all rows and gives day/month/four-digit year, a dash and 24-hour time.
     * SimpleDateFormat is not thread-safe, and here it is only used while binding.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault());
    private IPostsClickListener mClickListener;

    /**
     * onThumbClicked gets just the post. onApproveClicked also gets its position, which fits the
     * index that removeItem takes.
     */
    public interface IPostsClickListener {

        void onThumbClicked(PostModel model);
        void onApproveClicked(PostModel model, int position);
    }

    public PostsApproveAdapter(Context mContext, List<PostModel> mItems, IPostsClickListener listener) {
        this.mContext = mContext;
        this.mItems = mItems;
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_approve, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        PostModel model = mItems.get(position);

        // The "By " prefix is fixed English text, not a string resource.
        holder.mSender.setText(String.format("By %s", model.fullname));
        // getCreationDate must not return null, or format throws.
        holder.mDate.setText(mSdf.format(model.getCreationDate()));

        Glide.with(mContext)
                .load(LanguageUtils.getTextLocalized(model.thumbURL))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.mThumb);

        holder.mPlay.setVisibility(model.isVideo() ? View.VISIBLE : View.GONE);

        // The post is looked up at click time, so the preview matches the row's current place. A
        // row with no position while the list is redrawn takes no taps.
        holder.mThumb.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mClickListener.onThumbClicked(mItems.get(holder.getAdapterPosition()));
        });
        holder.mApprove.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mClickListener.onApproveClicked(mItems.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        });
    }

    /**
     * Redraws every row instead of animating one removal. It returns the count after removal, for
     * example 0 when the last post was removed.
     */
    public int removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
        return mItems.size();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_sender)
        TextView mSender;
        @BindView(R.id.img_thumb)
        ImageView mThumb;
        @BindView(R.id.txt_date)
        TextView mDate;
        @BindView(R.id.img_play)
        ImageView mPlay;
        @BindView(R.id.btn_approve)
        Button mApprove;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
