/*
 * A single-month calendar grid. It inflates the calendar layout, then in onFinishInflate creates a
 * CalendarAdapter for the current month and attaches it to the days GridView. Month, current-day
 * and event updates are all forwarded to that adapter, so they must wait until inflation has
 * finished. Taps on cells whose view carries a DayCell tag are reported to the registered date
 * listener.
 */
package com.velbetix.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velbetix.R;
import com.velbetix.model.EventModel;

import java.util.Calendar;
import java.util.Map;

public class CalendarMonthView extends LinearLayout {

    private Context mContext;
    private Calendar mMonth;
    private CalendarAdapter mDaysAdapter;
    private OnDateClickedListener mOnDateClickedListener;

    public CalendarMonthView(Context context) {
        this(context, null);
    }

    public CalendarMonthView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.calendar, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mMonth = Calendar.getInstance();

        mDaysAdapter = new CalendarAdapter(mContext, mMonth);

        GridView calendarGridView = findViewById(R.id.calendar_days_gridview);
        calendarGridView.setAdapter(mDaysAdapter);

        calendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells without a tag are ignored, and so are taps made before any listener is
                // set.
                if (view.getTag() != null && mOnDateClickedListener != null) {
                    mOnDateClickedListener.onDateClicked((CalendarAdapter.DayCell)view.getTag());
                }
            }
        });
    }

    public final void setCurrentDay(Calendar currentDay){
        // The refresh after the adapter update rebuilds the days and notifies the grid, so the new
        // current day is redrawn.
        mDaysAdapter.setCurrentDay(currentDay);
        refreshCalendar();
    }

    public final void setMonth(Calendar month){
        mMonth = month;
        mDaysAdapter.setMonth(month);
        refreshCalendar();
    }

    public final Calendar getMonth(){
        return mMonth;
    }

    public final void refreshCalendar()
    {
        mDaysAdapter.refreshDays();
        mDaysAdapter.notifyDataSetChanged();
    }

    public final void updateEvents( Map<String, EventModel> eventsMap )
    {
        // Unlike the setters above, this does not call refreshCalendar, so when the grid shows the
        // new events depends on the adapter.
        mDaysAdapter.setEventsMap(eventsMap);
    }

    public final void setOnDateClickedListener( OnDateClickedListener listener )
    {
        mOnDateClickedListener = listener;
    }


}
