/*
 * Shows a list of ActivityModel items in a RecyclerView, one item_activity row per item, and
 * reports taps to a listener given at construction. onCreateViewHolder inflates the row, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder fills the row from the item at
 * that position. updateList swaps in a whole new list and redraws every row.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ActivityModel;
import com.velbetix.util.LanguageUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ViewHolder> {

    private SimpleDateFormat sdf = new SimpleDateFormat("HH.mm", Locale.getDefault());

    private Context mContext;
    private List<ActivityModel> mItems;

    private IRecyclerViewClickItemListener mItemClickListener;

    public ActivitiesAdapter(Context c, List<ActivityModel> items, IRecyclerViewClickItemListener listener) {
        mContext = c;
        mItems = items;
        mItemClickListener = listener;
    }

    @Override
    public ActivitiesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        return new ActivitiesAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActivitiesAdapter.ViewHolder holder, int position) {

        final ActivityModel item = mItems.get(position);

        // Even positions get the green stroke and odd ones the other background, so rows 0, 2 and
        // 4 share one look and rows 1, 3 and 5 the other. The background is set on every bind
        // because holders are reused across positions.
        holder.mViewRoot.setBackgroundResource(position % 2 == 0 ? R.drawable.rect_stroke_green : R.drawable.rect_even);

        String title = LanguageUtils.getTextLocalized(item.title);
        String text = LanguageUtils.getTextLocalized(item.description);

        holder.mHour.setText(String.format("%s %s", mContext.getString(R.string.hour), item.getFromHour()));
        holder.mTitle.setText(title.trim());
        holder.mDescription.setText(text.trim());
        Glide.with(mContext).load(item.imageURL).into(holder.mImage);

        // The item is captured at bind time, but the position passed to the listener is read at
        // click time. It can therefore differ from position after moves, and it can be
        // RecyclerView.NO_POSITION while the list is being redrawn.
        holder.itemView.setOnClickListener(view -> mItemClickListener.OnItemClicked(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so after updateList(null) no rows are shown and this count
        // does not fail.
        return mItems == null ? 0 : mItems.size();
    }

    public void updateList(List<ActivityModel> list) {
        mItems = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        LinearLayout mViewRoot;

        @BindView(R.id.txt_activity_hour)
        TextView mHour;
        @BindView(R.id.txt_activity_title)
        TextView mTitle;
        @BindView(R.id.txt_activity_description)
        TextView mDescription;
        @BindView(R.id.img_activity)
        ImageView mImage;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
