/*
 * Shows the user's events for one month in two views, a calendar grid and a list, held as pages of
 * a pager that cannot be swiped. A switch chooses between the pages. onCreate binds views, sets
 * the toolbar badge, builds the pager, sets the header to the current month and requests the
 * events; the response is pushed to both pages. mCalendar and mEvents are the shared state: when
 * either changes, or a page reports that it was created, the pages are redrawn from them. Month
 * buttons delegate to the calendar page, which reports back through onMonthChanged, and tab
 * buttons leave for other screens.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ViewPagerAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.fragment.FragmentEventsCalendarView;
import com.velbetix.fragment.FragmentEventsListView;
import com.velbetix.interfaces.ICalendarListener;
import com.velbetix.interfaces.IFragmentListener;
import com.velbetix.model.EventModel;
import com.velbetix.model.response.EventsListResponse;
import com.velbetix.ui.VelbetixViewPager;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCalendar extends VelbetixActivity implements ICalendarListener, IFragmentListener {

    /**
     * Page positions in mViewPagerAdapter; they hold only because initViewPager adds the calendar
     * page first and the list page second.
     */
    public static int VIEW_EVENTS_CALENDAR = 0;
    public static int VIEW_EVENTS_LIST = 1;

    @BindView(R.id.view_toolbar)
    ViewToolbar mToolbar;
    @BindView(R.id.pager)
    VelbetixViewPager mViewPager;
    @BindView(R.id.sw_events_view)
    SwitchCompat mSwtichEventsView;
    @BindView(R.id.txt_month)
    TextView mMonth;
    @BindView(R.id.txt_year)
    TextView mYear;

    /**
     * Empty after initUI, then replaced by the server's list, which may be null; the null checks
     * before each redraw in the response and onFragmentCreated cover that.
     */
    private ArrayList<EventModel> mEvents;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * The month on screen; it starts as now and is then replaced by whatever the calendar page
     * passes to onMonthChanged.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mDateFormatMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        initToolbar();
        initViewPager();
        // initUI creates mCalendar, mEvents and the month formatter, which the header, the event
        // callback and onFragmentCreated all read.
        initUI();
        getEvents();
    }

    private void initToolbar(){
        mToolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void initViewPager() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(FragmentEventsCalendarView.newInstance());
        mViewPagerAdapter.addFragment(FragmentEventsListView.newInstance());

        mViewPager.setAdapter(mViewPagerAdapter);
        // With swiping off, only the switch changes pages.
        mViewPager.setCanScroll(false);
    }

    private void initUI() {
        mCalendar = Calendar.getInstance();
        mEvents = new ArrayList<>();
        // "MMMM" gives the full month name in the device's language, for example "March" for an
        // English locale.
        mDateFormatMonth = new SimpleDateFormat("MMMM", Locale.getDefault());

        updateHeaderCalendar();
    }

    public void updateHeaderCalendar() {
        mMonth.setText(mDateFormatMonth.format(mCalendar.getTime()));
        // The year is written as a plain integer, not through the month formatter.
        mYear.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
    }

    public void getEvents() {
        ApiUtil.getEvents(this).enqueue(new Callback<EventsListResponse>() {
            @Override
            public void onResponse(Call<EventsListResponse> call, Response<EventsListResponse> response) {
                // Non-success responses, empty bodies or missing data are dropped without any
                // message, so the views keep whatever they showed before.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    mEvents = response.body().data.events;

                    if (mEvents != null && mCalendar != null) {
                        ((FragmentEventsCalendarView) mViewPagerAdapter.getItem(VIEW_EVENTS_CALENDAR)).updateCalendarView(mCalendar, mEvents);
                        ((FragmentEventsListView) mViewPagerAdapter.getItem(VIEW_EVENTS_LIST)).updateListView(mCalendar, mEvents);
                    }
                }
            }

            @Override
            public void onFailure(Call<EventsListResponse> call, Throwable t) {
                // Every transport failure shows the same error as an HTTP 500, whatever the real
                // cause.
                ErrorUtils.showErrorByCode(ActivityCalendar.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }


    @Override
    public void onFragmentCreated(int fragmentPosition) {
        // A page that reports its creation is drawn from the current state; before events arrive
        // it stays empty.
        if (mEvents != null && mCalendar != null) {
            if (fragmentPosition == VIEW_EVENTS_CALENDAR) {
                ((FragmentEventsCalendarView) mViewPagerAdapter.getItem(VIEW_EVENTS_CALENDAR)).updateCalendarView(mCalendar, mEvents);
            } else if (fragmentPosition == VIEW_EVENTS_LIST) {
                ((FragmentEventsListView) mViewPagerAdapter.getItem(VIEW_EVENTS_LIST)).updateListView(mCalendar, mEvents);
            }
        }
    }

    @Override
    public void onMonthChanged(Calendar calendar) {
        mCalendar = calendar;
        // The header follows the new month first, then both pages are redrawn with the same event
        // list for that month.
        updateHeaderCalendar();

        ((FragmentEventsCalendarView) mViewPagerAdapter.getItem(VIEW_EVENTS_CALENDAR)).updateCalendarView(mCalendar, mEvents);
        ((FragmentEventsListView) mViewPagerAdapter.getItem(VIEW_EVENTS_LIST)).updateListView(mCalendar, mEvents);
    }

    /*****************
     *
     *  Switch Events
     *
     *****************/

    @OnCheckedChanged(R.id.sw_events_view)
    public void changeEventsView(boolean isChecked) {
        // Checked shows the list page; unchecked shows the calendar.
        mViewPager.setCurrentItem(isChecked ? VIEW_EVENTS_LIST : VIEW_EVENTS_CALENDAR);
    }

    /*****************
     *
     *  Prev & Next Month to Calendar View
     *
     *****************/

    @OnClick(R.id.btn_next_month)
    public void nextMonth() {
        ((FragmentEventsCalendarView) mViewPagerAdapter.getItem(VIEW_EVENTS_CALENDAR)).nextMonth();
    }

    @OnClick(R.id.btn_prev_month)
    public void prevMonth() {
        ((FragmentEventsCalendarView) mViewPagerAdapter.getItem(VIEW_EVENTS_CALENDAR)).prevMonth();
    }

    /*****************
     *
     *  Navigation
     *
     ***************/

    @OnClick(R.id.btn_toolbar_settings)
    public void openSettings() {
        startActivity(new Intent(this, ActivitySettings.class));
        // Settings opens on top of this screen without finishing it, and then goBack runs.
        goBack();
    }

    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        startClearingTop(ActivityHome.class);
    }

    @OnClick(R.id.btn_tab_right)
    public void openCatalogue() {
        startActivity(new Intent(this, ActivityProducts.class));
        // The catalogue replaces this screen: it is started, then this activity finishes, then
        // goNext runs.
        finish();
        goNext();
    }


    @Override
    protected void onPause() {
        // The receiver is registered in onResume and unregistered in onPause, so notification
        // counts update only while the screen is in the foreground.
        mToolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mToolbar.registerNotificationsReceiver(this);
        super.onResume();
    }
}
