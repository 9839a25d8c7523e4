/*
 * Lists a product's pests as single lines of text, each built from the pest's localized common
 * name and, when present, its scientific name. The context is kept only to read the string
 * resource that joins the two names.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.model.ProductPestModel;
import com.velbetix.util.LanguageUtils;

import java.util.ArrayList;

public class ProductPestAdapter extends RecyclerView.Adapter<ProductPestAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ProductPestModel> mData;

    public ProductPestAdapter(Context context, ArrayList<ProductPestModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_pest, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductPestModel item = mData.get(position);
        // The common name is always localized. The scientific name is used as stored, only
        // trimmed.
        String pestVolgar = LanguageUtils.getTextLocalized(item.titleVolgar);

        // TextUtils.isEmpty is true only for null and for an empty string. So a whitespace-only
        // scientific name still takes the formatted branch and is placed in the template as an
        // empty trimmed string.
        if (!TextUtils.isEmpty(item.titleScientific)) {
            holder.pestTitle.setText(String.format(mContext.getString(R.string.product_pest), pestVolgar, item.titleScientific.trim()));
        } else {
            holder.pestTitle.setText(pestVolgar);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_pest_title)
        TextView pestTitle;

        ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
