/*
 * Shows a month calendar of events and lets the user open an accepted event by tapping its date.
 * The host activity must implement both ICalendarListener and IFragmentListener, since the
 * fragment casts to them. Month changes in CalendarView go to the host, which then passes the
 * month and its events back through updateCalendarView. That method spreads each event over every
 * date it covers inside the displayed month and hands CalendarView a map keyed by formatted date.
 */
package com.velbetix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixFragment;
import com.velbetix.R;
import com.velbetix.activity.ActivityCalendar;
import com.velbetix.activity.ActivityEvent;
import com.velbetix.activity.ActivityEventDetails;
import com.velbetix.interfaces.ICalendarListener;
import com.velbetix.interfaces.IFragmentListener;
import com.velbetix.model.EventModel;
import com.velbetix.util.Constants;
import com.velbetix.util.DateUtils;
import com.velbetix.ui.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FragmentEventsCalendarView extends VelbetixFragment {

    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    private Context mContext;
    private ICalendarListener mCalendarListener;
    private IFragmentListener mFragmentListener;
    /**
     * Produces the day keys of mEventsMap, for example day 5 of month 3 formats as "05-03-"
     * followed by the four-digit year.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private Calendar mCalendar;
    /**
     * Holds one event per date key. When several events cover the same date, the one later in the
     * list wins, because put overwrites.
     */
    private Map<String, EventModel> mEventsMap;

    public static FragmentEventsCalendarView newInstance() {
        return new FragmentEventsCalendarView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_calendar_view, container, false);
        ButterKnife.bind(this, view);
        initCalendarView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host context does not implement
        // IFragmentListener.
        mFragmentListener = (IFragmentListener) mContext;
        mFragmentListener.onFragmentCreated(ActivityCalendar.VIEW_EVENTS_CALENDAR);
    }

    private void initCalendarView() {
        // Runs from onCreateView, so the host activity must implement ICalendarListener or this
        // cast fails before the view is returned.
        mCalendarListener = (ICalendarListener) getActivity();
        mCalendar = Calendar.getInstance();
        mEventsMap = new HashMap<>();

        calendarView.setOnMonthChangedListener(calendar -> mCalendarListener.onMonthChanged(calendar));
        calendarView.setOnDateClickedListener(cell -> {
            // Only dates whose event invite is accepted open a screen; any other status shows a
            // toast.
            if (cell.getEventStatus() == Constants.INVITE_STATUS_ACCEPTED) {
                Intent intent;
                // A simple cell opens the detail screen for its single activity ID, and any other
                // cell opens the event screen. Both get the date, event ID and title below.
                if (cell.isSimple()) {
                    intent = new Intent(mContext, ActivityEventDetails.class);
                    intent.putExtra(ActivityEvent.PARAM_EVENT_ACTIVITY_ID, cell.getActivityID());
                } else {
                    intent = new Intent(mContext, ActivityEvent.class);
                }
                intent.putExtra(ActivityEvent.PARAM_DATE, cell.getDate().getTimeInMillis());
                intent.putExtra(ActivityEvent.PARAM_EVENT_ID, cell.getEventID());
                intent.putExtra(ActivityEvent.PARAM_EVENT_TITLE, cell.getEventTitle());
                startActivity(intent);
                goNext();
            } else {
                Toast.makeText(getActivity(), R.string.event_cant_access, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateCalendarView(Calendar calendar, List<EventModel> events) {
        // mCalendar is set only in initCalendarView, so an update that arrives before the view
        // exists is ignored.
        if (mCalendar == null) {
            return;
        }

        // check the correct month
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        if (mEventsMap == null) {
            mEventsMap = new HashMap<>();
        }
        // The map is cleared first so dates from the month shown before do not stay marked.
        mEventsMap.clear();

        for (EventModel model : events) {
            long durationMillis = model.getToDate() - model.getFromDate();
            long days = TimeUnit.DAYS.convert(durationMillis, TimeUnit.MILLISECONDS);
            // An end at an earlier time of day than the start falls one date later, which is
            // counted too.
            if (!DateUtils.isSameDay(model.getFromDate() + TimeUnit.DAYS.toMillis(days), model.getToDate())) days++;
            Calendar startEventCal = Calendar.getInstance();
            startEventCal.setTimeInMillis(model.getFromDate());
            // Runs days + 1 times, once for the start date and once for each following date. For a
            // start at 09:00 on day 1 and an end at 08:00 on day 3, the span is 47 hours, so days
            // is 1, the check above raises it to 2, and days 1, 2 and 3 are visited.
            for (long i = 0; i < days + 1; i++) {
                if (month == startEventCal.get(Calendar.MONTH) && year == startEventCal.get(Calendar.YEAR)) {
                    mEventsMap.put(mSdf.format(startEventCal.getTime()), model);
                }
                // Adding to DAY_OF_WEEK advances one calendar day and rolls into the next month or
                // year. Dates outside the displayed month are still stepped over but not stored.
                startEventCal.add(Calendar.DAY_OF_WEEK, 1);
            }
        }
        // Hands over the whole map, so the calendar's event marks are replaced on every update.
        calendarView.updateEvents(mEventsMap);
    }

    public void nextMonth() {
        calendarView.nextMonth();
    }

    public void prevMonth() {
        calendarView.previousMonth();
    }
}
