/*
 * Lists products, each row showing the localized title and a colored badge holding the first
 * letter of the product type's title, and passes the tapped product to a listener. The list can be
 * swapped whole through updateList or filterList, and both redraw every row.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ProductModel;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.ProductUtils;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ProductModel> mItems;
    private IRecyclerViewClickItemListener mItemClickListener;

    public ProductsAdapter(Context context, ArrayList<ProductModel> data, IRecyclerViewClickItemListener itemClickListener) {
        this.mContext = context;
        this.mItems = data;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductModel item = mItems.get(position);

        // Visible products use the normal item selector and others the dark one. Setting it on
        // every bind stops a recycled row from keeping the previous product's background.
        holder.itemView.setBackgroundResource(item.isVisible() ? R.drawable.selector_item : R.drawable.selector_item_dark);

        holder.productTitle.setText(LanguageUtils.getTextLocalized(item.title));
        holder.productType.setBackgroundColor(ProductUtils.getColorProductTypeById(mContext, item.type));
        // Takes the first character of the type title, so a title of "Herbicide" gives "H". An
        // empty title makes substring throw.
        String productTypeString = ProductUtils.getTypeTitle(mContext, item.type).substring(0, 1);
        holder.productType.setText(productTypeString);

        // The position is read at tap time, so it follows moves of the row made after binding.
        holder.itemView.setOnClickListener(v -> mItemClickListener.OnItemClicked(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void updateList(ArrayList<ProductModel> list) {
        // Keeps the given list itself, not a copy. Later changes to it by the caller reach the
        // adapter but need another notify call to be drawn.
        mItems = list;
        notifyDataSetChanged();
    }

    public void filterList(ArrayList<ProductModel> list) {
        // Works the same as updateList: the filtered list replaces the current one and all rows
        // are rebound.
        mItems = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_product_title)
        TextView productTitle;
        @BindView(R.id.txt_product_type)
        TextView productType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
