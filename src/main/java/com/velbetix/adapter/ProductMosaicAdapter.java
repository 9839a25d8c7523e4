/*
 * Shows a product's mosaic images as cards in a grid, each sized from the screen width and loaded
 * by Glide from the item's URL. onCreateViewHolder fixes a row's height once, when the row is
 * inflated. onBindViewHolder then sets the card color, the grid padding and the image for each
 * position. The context must be an ActivityProductDetails, because it is cast to one to read the
 * display size.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.activity.ActivityProductDetails;
import com.velbetix.model.ProductMosaicModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ProductMosaicAdapter extends RecyclerView.Adapter<ProductMosaicAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ProductMosaicModel> mData;
    private int mColor;

    public ProductMosaicAdapter(Context context, ArrayList<ProductMosaicModel> data, int mColor) {
        this.mContext = context;
        this.mColor = mColor;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_mosaic, parent, false);

        // The cast holds because inflating with the RecyclerView as parent gives the view that
        // RecyclerView's layout params, even though it is not attached.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((ActivityProductDetails) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The height is 16:9 on half the screen width, computed in integer steps that truncate. A
        // 1080 px wide screen gives 1080 / 2 = 540, 540 / 16 = 33, 33 * 9 = 297 px, a little below
        // the exact 303.75.
        layoutParams.height = (displaymetrics.widthPixels / 2) / 16 * 9;
        itemView.setLayoutParams(layoutParams);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductMosaicModel item = mData.get(position);

        holder.mosaicCardView.setBackgroundColor(mColor);

        // Padding depends on the item's place in the two-column grid
        if (position == 0) {
            // Every card has 10 px right and bottom padding, with left padding only in the first
            // column and top padding only in the first row. Position 4 is even, so it gets (10, 0,
            // 10, 10). Position 5 is odd, so it gets (0, 0, 10, 10).
            holder.mosaicCardView.setContentPadding(10, 10, 10, 10);
        } else if (position == 1) {
            holder.mosaicCardView.setContentPadding(0, 10, 10, 10);
        } else if (position%2 == 0){
            holder.mosaicCardView.setContentPadding(10, 0, 10, 10);
        } else {
            holder.mosaicCardView.setContentPadding(0, 0, 10, 10);
        }

        // The placeholder shows until the image loads, and a new load on a recycled image view
        // replaces its earlier request.
        Glide.with(mContext)
                .load(item.imageURL)
                .apply(new RequestOptions().placeholder(R.drawable.ic_logo_placeholder).dontAnimate())
                .into(holder.mosaicImage);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_root)
        CardView mosaicCardView;
        @BindView(R.id.img_product_mosaic_image)
        ImageView mosaicImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
