/*
 * Lists the events of one displayed month, one row for each date an event covers. The host calls
 * updateListView with the month and the events. Each event is cloned once per covered date in that
 * month, with the clone's fromDate moved to that date. The copies are then sorted and shown
 * through an EventsListAdapter that shares the same list instance, and an empty-data label appears
 * when nothing falls in the month.
 */
package com.velbetix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixFragment;
import com.velbetix.R;
import com.velbetix.activity.ActivityCalendar;
import com.velbetix.adapter.EventsListAdapter;
import com.velbetix.interfaces.IFragmentListener;
import com.velbetix.model.EventModel;
import com.velbetix.util.DateUtils;
import com.velbetix.util.InviteUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentEventsListView extends VelbetixFragment {

    @BindView(R.id.rv_list)
    RecyclerView mList;
    @BindView(R.id.txt_no_data)
    TextView mEmptyData;

    private Context mContext;
    private IFragmentListener mFragmentListener;
    private EventsListAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<EventModel> mEventsByMonth;

    public static FragmentEventsListView newInstance() {
        return new FragmentEventsListView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_list_view, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host context must implement IFragmentListener, or this cast throws.
        mFragmentListener = (IFragmentListener) mContext;
        mFragmentListener.onFragmentCreated(ActivityCalendar.VIEW_EVENTS_LIST);
    }

    private void initUI() {
        mEventsByMonth = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list view
        // itself.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(llm);
        mAdapter = new EventsListAdapter(getContext(), mEventsByMonth);
        mList.setAdapter(mAdapter);
    }

    public void updateListView(Calendar calendar, List<EventModel> events) {
        // Both are set only once onCreateView has run, so earlier calls are ignored.
        if (mEmptyData == null || mAdapter == null) {
            return;
        }

        // check the correct month
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        if (mEventsByMonth == null) {
            mEventsByMonth = new ArrayList<>();
        }
        mEventsByMonth.clear();

        for (EventModel model : events) {
            long durationMillis = model.getToDate() - model.getFromDate();
            // Uses the same day counting as the calendar view, so both views cover the same dates
            // for an event.
            long days = TimeUnit.DAYS.convert(durationMillis, TimeUnit.MILLISECONDS);
            // An end at an earlier time of day than the start falls one date later, which is
            // counted too.
            if (!DateUtils.isSameDay(model.getFromDate() + TimeUnit.DAYS.toMillis(days), model.getToDate())) days++;
            Calendar startEventCal = Calendar.getInstance();
            startEventCal.setTimeInMillis(model.getFromDate());
            for (long i = 0; i < days + 1; i++) {
                if (month == startEventCal.get(Calendar.MONTH) && year == startEventCal.get(Calendar.YEAR)) {
                    try {
                        // Each covered date gets its own copy, so the original model in events
                        // keeps its own start.
                        EventModel eventModel = (EventModel) model.clone();
                        // Stores the day's timestamp divided by 1000, so this field holds seconds.
                        // The time of day is the original start time, because the calendar moves
                        // only by whole days.
                        eventModel.fromDate = startEventCal.getTimeInMillis() / 1000;
                        mEventsByMonth.add(eventModel);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                startEventCal.add(Calendar.DAY_OF_WEEK, 1);
            }
        }
        InviteUtils.sortByDate(mEventsByMonth);
        // The empty label shows only when no event date fell inside the month.
        mEmptyData.setVisibility(!mEventsByMonth.isEmpty() ? View.GONE : View.VISIBLE);
        // Refreshes every row, since the list was rebuilt from scratch.
        mAdapter.notifyDataSetChanged();
    }
}
