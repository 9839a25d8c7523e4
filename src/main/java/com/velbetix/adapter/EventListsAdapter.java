/*
 * Lists EventListModel entries, each with a name, a user count and delete, edit and detail
 * buttons. Each button tap is forwarded to an IEventListClickListener with the list's id.
 * onCreateViewHolder inflates item_event_list and the ViewHolder binds the views via ButterKnife.
 * onBindViewHolder fills the texts and installs the click handlers, and updateList replaces the
 * contents of the existing list object in place, then redraws everything.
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
import com.velbetix.model.EventListModel;

import java.util.ArrayList;
import java.util.List;

public class EventListsAdapter extends RecyclerView.Adapter<EventListsAdapter.ViewHolder> {

    private Context mContext;
    private List<EventListModel> mItems;
    private IEventListClickListener mIEventListClickListener;

    public EventListsAdapter(Context c, List<EventListModel> items, IEventListClickListener l) {
        mContext = c;
        mItems = items;
        mIEventListClickListener = l;
    }

    @Override
    public EventListsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list, parent, false);
        return new EventListsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        EventListModel item = mItems.get(position);

        holder.listName.setText(item.name);
        // The count is formatted into the user_count_list string resource, so a usersCount of 3
        // fills that string's placeholder with 3.
        holder.userCount.setText(mContext.getString(R.string.user_count_list, item.usersCount));
        // Each click handler looks its item up at click time by the current adapter position, not
        // the position at bind time, and does nothing while the list is being redrawn and the row
        // has no position.
        holder.delete.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mIEventListClickListener.onEventDeleteClicked(mItems.get(holder.getAdapterPosition()).listID);
        });
        holder.edit.setOnClickListener(view -> {
            // Edit also passes the list name, read from the same position as the id.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mIEventListClickListener.onEventEditClicked(mItems.get(holder.getAdapterPosition()).listID, mItems.get(holder.getAdapterPosition()).name);
        });
        holder.detail.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mIEventListClickListener.onEventDetailClicked(mItems.get(holder.getAdapterPosition()).listID);
        });
    }

    /**
     * Clears and refills mItems rather than replacing the reference, so the list object passed to
     * the constructor changes too. mItems must therefore be non-null and modifiable. Passing that
     * same list object in leaves it empty, because clear runs before addAll.
     */
    public void updateList(ArrayList<EventListModel> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_list_name)
        TextView listName;
        @BindView(R.id.txt_user_count)
        TextView userCount;

        @BindView(R.id.btn_delete)
        ImageView delete;
        @BindView(R.id.btn_edit)
        ImageView edit;
        @BindView(R.id.btn_detail)
        ImageView detail;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive only the list id, except edit, which also receives the current name for
     * that list.
     */
    public interface IEventListClickListener {
        void onEventDeleteClicked(int listID);

        void onEventEditClicked(int listID, String name);

        void onEventDetailClicked(int listID);
    }
}
