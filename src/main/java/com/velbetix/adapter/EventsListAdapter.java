/*
 * Shows a user's event invitations as cards with the start date, weekday with year, localized
 * title and a background color for the invite status. onBindViewHolder formats the item's start
 * time with the two date formats, colours the card by status and sets a click handler. Tapping an
 * accepted invitation starts either ActivityEventDetails or ActivityEvent; any other status only
 * shows a toast. The context given at construction is used both to start activities and as a
 * VelbetixActivity, so it must be one.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.activity.ActivityEvent;
import com.velbetix.activity.ActivityEventDetails;
import com.velbetix.model.EventModel;
import com.velbetix.util.Constants;
import com.velbetix.util.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.ViewHolder> {

    /**
     * Both formats take the device locale current when the adapter is created. The first gives the
     * day number then the full month name, so a start on the fifth gives 5 followed by the month.
     * The second gives the abbreviated weekday then the four-digit year.
     */
    private SimpleDateFormat sdf_date = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private SimpleDateFormat sdf_week = new SimpleDateFormat("EEE yyyy", Locale.getDefault());

    private Context mContext;
    private List<EventModel> mItems;

    public EventsListAdapter(Context c, List<EventModel> items) {
        mContext = c;
        mItems = items;
    }

    @Override
    public EventsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list_view, parent, false);
        return new EventsListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EventsListAdapter.ViewHolder holder, int position) {

        final EventModel item = mItems.get(position);

        // Both strings come from the same instant, read by Date as milliseconds since the epoch.
        String rawDate = sdf_date.format(new Date(item.getFromDate()));
        String rawWeek = sdf_week.format(new Date(item.getFromDate()));

        // capitalizeFully upper-cases the first letter of each word and lower-cases the rest, so a
        // lower-case month name comes out capitalised after the day number. capitalize only raises
        // the first character, leaving the year untouched.
        holder.mDate.setText(WordUtils.capitalizeFully(rawDate));
        holder.mWeek.setText(StringUtils.capitalize(rawWeek));
        holder.mTitle.setText(LanguageUtils.getTextLocalized(item.title));

        // status: 0 accepted, 1 refused, 2 pending
        switch (item.status) {
            case Constants.INVITE_STATUS_ACCEPTED:
                holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.invite_accepted));
                break;
            case Constants.INVITE_STATUS_REFUSED:
                holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.invite_refused));
                break;
            case Constants.INVITE_STATUS_PENDING:
                holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.invite_pending));
                break;
        }

        holder.mCardView.setOnClickListener(view -> {

            if (item.status == Constants.INVITE_STATUS_ACCEPTED) {

                Intent intent;

                // Simple events open ActivityEventDetails with their activity id, and all other
                // events open ActivityEvent. Both receive the date, event id and localized title
                // set below.
                if (item.isSimple()) {
                    intent = new Intent(mContext, ActivityEventDetails.class);
                    intent.putExtra(ActivityEvent.PARAM_EVENT_ACTIVITY_ID, item.activityID);
                } else {
                    intent = new Intent(mContext, ActivityEvent.class);
                }

                intent.putExtra(ActivityEvent.PARAM_DATE, item.getFromDate());
                intent.putExtra(ActivityEvent.PARAM_EVENT_ID, item.eventID);
                intent.putExtra(ActivityEvent.PARAM_EVENT_TITLE, LanguageUtils.getTextLocalized(item.title));
                // mContext must be a VelbetixActivity for the cast that follows. goNext runs after
                // startActivity.
                mContext.startActivity(intent);

                ((VelbetixActivity) mContext).goNext();
            } else {
                Toast.makeText(mContext, R.string.event_cant_access, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.txt_event_date)
        TextView mDate;
        @BindView(R.id.txt_event_week)
        TextView mWeek;
        @BindView(R.id.txt_event_title)
        TextView mTitle;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
