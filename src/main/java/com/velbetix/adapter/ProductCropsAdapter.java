/*
 * Shows crop items as cards, each with a localized name and an image loaded from the item's URL,
 * and hands the tapped item to a listener. RecyclerView calls onCreateViewHolder to inflate a row
 * and bind its views, then calls onBindViewHolder for each position to fill it. The caller's list
 * is held by reference, so changes to it appear only after the owner notifies the adapter.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ProductCropModel;
import com.velbetix.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ProductCropsAdapter extends RecyclerView.Adapter<ProductCropsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ProductCropModel> mData;
    /**
     * Color applied to both the card background and the crop name text of every row.
     */
    private int mColor;
    private IRecyclerViewClickItemListener mItemClickListener;

    public ProductCropsAdapter(Context mContext, ArrayList<ProductCropModel> data, int mColor, IRecyclerViewClickItemListener listener) {
        this.mContext = mContext;
        this.mColor = mColor;
        this.mData = data;
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_crop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductCropModel item = mData.get(position);

        holder.cropCardView.setBackgroundColor(mColor);
        holder.cropName.setTextColor(mColor);

        // Padding depends on the item's place in the three-column grid
        if (position == 0) {
            // Every card keeps 10 px right and bottom padding. Left padding is added only in the
            // first column and top padding only in the first row, so neighbouring cards are
            // separated by a single 10 px gap instead of two.
            holder.cropCardView.setContentPadding(10, 10, 10, 10);
        } else if (position == 1 || position == 2) {
            holder.cropCardView.setContentPadding(0, 10, 10, 10);
        } else if (position%3 == 0){
            // Reached only from position 3 on, since position 0 is caught first. For example,
            // position 6 gives 6 % 3 == 0, the first column, so it gets left but no top padding,
            // while position 4 falls to the else branch.
            holder.cropCardView.setContentPadding(10, 0, 10, 10);
        } else {
            holder.cropCardView.setContentPadding(0, 0, 10, 10);
        }

        // Glide shows the placeholder until the image arrives and skips the fade-in. Loading into
        // a recycled image view replaces any earlier request on that view.
        Glide.with(mContext)
                .load(item.imageURL)
                .apply(new RequestOptions().placeholder(R.drawable.ic_logo_placeholder).dontAnimate())
                .into(holder.cropImage);

        holder.cropName.setText(LanguageUtils.getTextLocalized(item.title));

        // The position is read when the card is tapped rather than captured at bind time, so it
        // follows later moves of the row. It is RecyclerView.NO_POSITION if the row was already
        // removed.
        holder.cropCardView.setOnClickListener(v -> mItemClickListener.OnItemClicked(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_root)
        CardView cropCardView;
        @BindView(R.id.img_product_crop_image)
        ImageView cropImage;
        @BindView(R.id.txt_product_crop_name)
        TextView cropName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
