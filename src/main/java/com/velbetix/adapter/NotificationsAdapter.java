/*
 * Lists notifications in a RecyclerView, one item_notification row each. Binding sets a title and
 * icon picked from the notification type, a short date, an unread highlight and, for some types, a
 * subtitle. A row tap first reports the model and position to the listener, then marks the model
 * read and redraws that row so the highlight goes away. updateList and removeItem change the held
 * list in place and notify the view.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.NotificationModel;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.NotificationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private IRecyclerViewClickItemListener mItemClickListener;
    private Context mContext;
    private List<NotificationModel> mItems;

    /**
     * The list is kept by reference, so updateList and removeItem change the caller's list too.
     */
    public NotificationsAdapter(Context context, List<NotificationModel> list, IRecyclerViewClickItemListener itemClickListener) {
        mContext = context;
        mItems = list;
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationModel model = mItems.get(position);
        holder.notificationTitle.setText(NotificationUtils.getNotificationTitle(mContext, model.type));
        holder.notificationDate.setText(getDate(model.getCreationDate()));
        // Unread items get the notification_layout color as background; read ones are transparent.
        holder.notificationView.setBackgroundResource(model.isRead() ? android.R.color.transparent : R.color.notification_layout);
        holder.notificatoinType.setImageResource(NotificationUtils.getNotificationImage(model.type));

        // Type 0 shows the subtitle as is, types 2 to 5 show it localized, others hide it
        switch (model.type) {
            case 0:
                holder.notificationSubtitle.setText(model.subtitle);
                holder.notificationSubtitle.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                holder.notificationSubtitle.setText(LanguageUtils.getTextLocalized(model.subtitle));
                holder.notificationSubtitle.setVisibility(View.VISIBLE);
                break;
            default:
                holder.notificationSubtitle.setVisibility(View.GONE);
                break;
        }

        // The listener sees the item while it is still unread, because setRead runs after it. The
        // position is read at tap time, so it is the row's current place.
        holder.rootView.setOnClickListener(view -> {
            mItemClickListener.OnItemClicked(model, holder.getAdapterPosition());
            model.setRead(true);
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    /**
     * updatedList must be a different list from the held one, because the held list is cleared
     * before the copy.
     */
    public void updateList(List<NotificationModel> updatedList) {
        mItems.clear();
        mItems.addAll(updatedList);
        notifyDataSetChanged();
    }

    /**
     * Removes the item in place and animates only that row away. position must be in range, or the
     * list throws.
     */
    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Ids come from notificationID. RecyclerView only uses them when stable ids are enabled.
     */
    @Override
    public long getItemId(int index) {
        return mItems.get(index).notificationID;
    }

    /**
     * Picks one of three forms. Today gives the time as HH:mm, yesterday gives the localized word
     * in upper case, and anything older gives dd/MM/yy. date must not be null.
     */
    private String getDate(Date date) {
        String dateString = "";
        SimpleDateFormat todayDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        if (DateUtils.isToday(date.getTime())) {
            dateString = todayDateFormat.format(date);
        } else if (com.velbetix.util.DateUtils.isYesterday(date.getTime())) {
            // This is the app's own DateUtils, written out in full because the Android DateUtils
            // is imported under the same short name.
            dateString = mContext.getString(R.string.yesterday).toUpperCase();
        } else {
            dateString = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(date);
        }
        return dateString;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_notification_title)
        TextView notificationTitle;
        @BindView(R.id.txt_notification_date)
        TextView notificationDate;
        @BindView(R.id.rr_notifivation_view)
        RelativeLayout notificationView;
        @BindView(R.id.img_notification_type)
        ImageView notificatoinType;
        @BindView(R.id.txt_notification_subtitle)
        TextView notificationSubtitle;
        @BindView(R.id.rr_root_view)
        RelativeLayout rootView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
