/*
 * Builds the cells of one month's grid from a list of Calendar days that refreshDays fills for
 * mMonth, with null entries as leading blanks. getView looks each day up in mEventsMap by its
 * dd-MM-yyyy string, colours it by the event's invite status and bolds the day matching
 * mCurrentDay. setMonth alone does not rebuild the list; refreshDays does.
 */
package com.velbetix.ui.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbetix.R;
import com.velbetix.model.EventModel;
import com.velbetix.util.Constants;
import com.velbetix.util.DateUtils;
import com.velbetix.util.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The days of one month for the grid: blank cells up to the first weekday, then one cell per day.
 * Event days are coloured by invite status and carry a DayCell tag; other cells carry none.
 */
public class CalendarAdapter extends BaseAdapter {

    private Context mContext;
    private Calendar mMonth;
    private Calendar mCurrentDay;
    /**
     * Keys are dates formatted like mSdf; a key in another format never matches a cell.
     */
    private Map<String, EventModel> mEventsMap = new HashMap<>();
    private List<Calendar> mDays = new ArrayList<>();
    private SimpleDateFormat mSdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    public CalendarAdapter(Context context, Calendar month) {
        mContext = context;
        mMonth = month;
        // Today at midnight by default; used only to pick the bold cell.
        mCurrentDay = DateHelper.createCurrentBeginDayCalendar();
        refreshDays();
    }

    public void setCurrentDay(Calendar currentDay) {
        mCurrentDay = currentDay;
    }

    public void setMonth(Calendar month) {
        mMonth = month;
    }

    public void refreshDays() {
        mDays.clear();
        Calendar day = (Calendar) mMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int firstWeekday = DateHelper.isMondayFirst() ? Calendar.MONDAY : Calendar.SUNDAY;
        // Example: a month starting on Wednesday (4) with Monday first (2) gives (4 - 2 + 7) % 7 =
        // 2 blanks; with Sunday first (1) it gives 3.
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            mDays.add(null);
        }
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < daysInMonth; i++) {
            // Each entry is a clone because day keeps advancing; adding day itself would leave
            // every entry on the same date.
            mDays.add((Calendar) day.clone());
            DateHelper.increment(day);
        }
    }

    public void setEventsMap(Map<String, EventModel> eventsMap) {
        mEventsMap = eventsMap;
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public Object getItem(int position) {
        return mDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so every property below is set on each call to
        // clear values left from another position.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.calendar_day, parent, false));
        Calendar day = mDays.get(position);
        // Blank cells have no day and so never have an event.
        EventModel event = day == null ? null : mEventsMap.get(mSdf.format(day.getTime()));

        cell.setText(day == null ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        cell.setTag(event == null ? null : new DayCell(day, event));
        cell.setBackgroundColor(event == null ? ContextCompat.getColor(mContext, R.color.transparent) : statusColor(event.status));
        cell.setTextColor(ContextCompat.getColor(mContext, event == null ? R.color.text_dark : R.color.text_light));
        boolean today = day != null && DateUtils.isSameDay(day.getTimeInMillis(), mCurrentDay.getTimeInMillis());
        cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        return cell;
    }

    /**
     * status: 0 accepted, 1 refused, 2 pending.
     */
    private int statusColor(int status) {
        // Any status other than accepted or refused, unknown values included, gets the pending
        // colour.
        int color = status == Constants.INVITE_STATUS_ACCEPTED ? R.color.invite_accepted : status == Constants.INVITE_STATUS_REFUSED ? R.color.invite_refused : R.color.invite_pending;
        return ContextCompat.getColor(mContext, color);
    }

    /**
     * Tag of an event day cell, giving a click handler the date and the event's fields. Its
     * getters assume a non-null event, which getView guarantees by tagging only event days.
     */
    public static class DayCell {
        private Calendar mDate;
        private EventModel mEvent;

        DayCell(Calendar date, EventModel event) {
            mDate = date;
            mEvent = event;
        }

        public Calendar getDate() {
            return mDate;
        }

        public int getEventStatus() {
            return mEvent.status;
        }

        public boolean isSimple() {
            return mEvent.isSimple();
        }

        public int getActivityID() {
            return mEvent.activityID;
        }

        public int getEventID() {
            return mEvent.eventID;
        }

        public String getEventTitle() {
            return LanguageUtils.getTextLocalized(mEvent.title);
        }
    }
}
