/*
 * Shows a list of technical pill models as rows, each with a name and two buttons for viewing and
 * downloading. Each button press is forwarded to a listener together with the row's model and its
 * current position. The adapter holds the list it was given by reference, so callers who change
 * that list must notify the adapter before the rows reflect it. Each row holder gets its views
 * through ButterKnife when it is created.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.model.TechnicalPillModel;

import java.util.List;

public class TechnicalPillsAdapter extends RecyclerView.Adapter<TechnicalPillsAdapter.ViewHolder> {

    private ITechnicalPillsClickListener mItemClickListener;
    private Context mContext;
    private List<TechnicalPillModel> mItems;

    /**
     * The listener must be non-null before any button is pressed, because the click handlers call
     * it without a check.
     */
    public TechnicalPillsAdapter(Context context, List<TechnicalPillModel> technicalPills, ITechnicalPillsClickListener listener) {
        mContext = context;
        mItems = technicalPills;
        mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for that parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_technical_pill, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position always lies within mItems here, because getItemCount reports the list's size.
        TechnicalPillModel item = mItems.get(position);

        holder.mName.setText(item.name);

        // The position is read when the click happens, not taken from the bound position, so
        // clicks follow rows that moved after binding, and a row with no position while the list
        // is redrawn does nothing. Each bind replaces the listeners left on a recycled holder.
        holder.mBtnViewFile.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mItemClickListener.OnItemViewClicked(mItems.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        });

        holder.mBtnDownloadFile.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mItemClickListener.OnItemDownloadClicked(mItems.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing, so onBindViewHolder is never reached
        // with a null mItems.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name) TextView mName;
        @BindView(R.id.btn_view_file) Button mBtnViewFile;
        @BindView(R.id.btn_download_file) Button mBtnDownloadFile;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from the row view; without this call they stay null
            // and onBindViewHolder would fail on them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter passes a TechnicalPillModel typed as Object, so implementers cast it back before
     * use.
     */
    public interface ITechnicalPillsClickListener {
        void OnItemViewClicked(Object item, int position);
        void OnItemDownloadClicked(Object item, int position);
    }
}
