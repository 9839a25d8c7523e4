/*
 * Lists the users of one event list as EventListUserModel rows showing a full name. A tap on the
 * row or on its delete button is reported to an IEventListDetailClickListener with the user's id.
 * Rows are inflated from item_event_list_user and bound via ButterKnife in the ViewHolder.
 * onBindViewHolder sets the name and the two click handlers, and updateList refills the existing
 * list in place before redrawing.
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
import com.velbetix.model.EventListUserModel;

import java.util.ArrayList;
import java.util.List;

public class EventListsDetailAdapter extends RecyclerView.Adapter<EventListsDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<EventListUserModel> mItems;
    private IEventListDetailClickListener mIEventListDetailClickListener;

    public EventListsDetailAdapter(Context c, List<EventListUserModel> items, IEventListDetailClickListener listener) {
        mContext = c;
        mItems = items;
        mIEventListDetailClickListener = listener;
    }

    @Override
    public EventListsDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list_user, parent, false);
        return new EventListsDetailAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EventListsDetailAdapter.ViewHolder holder, int position) {

        // item supplies only the name. Both clicks re-read mItems at the current adapter position,
        // so they follow moves made after binding, and do nothing while the list is being redrawn
        // and the row has no position.
        final EventListUserModel item = mItems.get(position);

        holder.fullname.setText(item.fullname);
        holder.delete.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mIEventListDetailClickListener.onUserDeleteClicked(mItems.get(holder.getAdapterPosition()).userID);
        });
        // The whole row reports onUserClicked. The delete button has its own click listener, so a
        // tap on it reports only onUserDeleteClicked.
        holder.itemView.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) mIEventListDetailClickListener.onUserClicked(mItems.get(holder.getAdapterPosition()).userID);
        });
    }

    /**
     * Clearing and then adding keeps the same list object the caller handed in, so mItems must be
     * non-null and modifiable. With an empty argument, no rows are shown.
     */
    public void updateList(ArrayList<EventListUserModel> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_fullname)
        TextView fullname;

        @BindView(R.id.btn_delete)
        ImageView delete;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface IEventListDetailClickListener {
        void onUserClicked(int userID);

        void onUserDeleteClicked(int userID);
    }
}
