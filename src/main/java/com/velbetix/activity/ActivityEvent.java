/*
 * Shows the activities of one event on one day. onCreate reads the day in milliseconds, the event
 * ID and the title from the launching Intent, fills the header, binds an empty list to a vertical
 * RecyclerView and asks the API for that day's activities. The reply refills the shared
 * mActivitiesList, which is then handed to the adapter. A tap on an item opens
 * ActivityEventDetails with the same date, event ID and title plus the tapped ActivityModel. The
 * toolbar's notifications receiver is registered only between onResume and onPause, and the tab
 * buttons lead to the home, user agenda and event info screens.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ActivitiesAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ActivityModel;
import com.velbetix.model.response.ActivitiesListResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.UserUtils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEvent extends VelbetixActivity implements IRecyclerViewClickItemListener {

    /**
     * Extra keys shared by the event screens. ActivityEventCuriosity and ActivityEventDetails read
     * their extras with these same constants, so changing a value breaks the hand-off between
     * screens.
     */
    public static final String PARAM_DATE = "_date";
    public static final String PARAM_EVENT_ID = "_event_id";
    public static final String PARAM_EVENT_TITLE = "_event_title";
    public static final String PARAM_EVENT_ACTIVITY = "_event_activity";
    public static final String PARAM_EVENT_ACTIVITY_ID = "_event_activity_id";
    public static final String PARAM_EVENT_SIMPLE = "_event_simple";

    @BindView(R.id.view_toolbar) ViewToolbar toolbar;
    @BindView(R.id.view_tab) ViewTab tab;
    @BindView(R.id.txt_month) TextView month;
    @BindView(R.id.txt_year) TextView year;
    @BindView(R.id.txt_event_title) TextView eventTitle;
    @BindView(R.id.rv_list) RecyclerView list;
    @BindView(R.id.txt_no_data) TextView noData;
    @BindView(R.id.pb_loading) ProgressBar loading;

    private SimpleDateFormat sdf_date = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy", Locale.getDefault());

    /**
     * Event day as epoch milliseconds. It feeds both header formatters and, divided by 1000, the
     * API request.
     */
    private long mDate;
    private String mEventTitle;
    private int mEventID;
    /**
     * This is the same list instance the adapter is built with. loadActivities clears and refills
     * it in place and never replaces it.
     */
    private List<ActivityModel> mActivitiesList;
    private LinearLayoutManager mLayoutManager;
    private ActivitiesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            // Bundle getters return 0 or null for an absent key. An Intent without PARAM_EVENT_ID
            // therefore queries event 0.
            mDate = extras.getLong(PARAM_DATE);
            mEventID = extras.getInt(PARAM_EVENT_ID);
            mEventTitle = extras.getString(PARAM_EVENT_TITLE);
        }else{

            close();
        }

        // The order matters here. initUI must create mActivitiesList and mAdapter before
        // loadActivities, because its callback clears that list and calls mAdapter.updateList.
        initToolbar();
        initTab();
        initUI();
        loadActivities();
    }


    private void initToolbar(){

        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }


    private void initTab(){

        tab.setProfileImage(UserUtils.getUserProfileURL(this));
    }



    private void initUI(){

        mActivitiesList = new ArrayList<>();

        // One instant is split over two views. "d MMMM" gives the day without a leading zero and
        // the full month name in the device locale, and "yyyy" gives the four-digit year.
        month.setText(sdf_date.format(new Date(mDate)));
        year.setText(sdf_year.format(new Date(mDate)));
        eventTitle.setText(mEventTitle);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list.setLayoutManager(mLayoutManager);
        mAdapter = new ActivitiesAdapter(this, mActivitiesList, this);
        list.setAdapter(mAdapter);

    }


    private void loadActivities(){

        // The server takes the day in epoch seconds, so the milliseconds are dropped. For example,
        // 1500000000123 ms is sent as 1500000000.
        ApiUtil.getActivitiesByEventID(this, mEventID, mDate/1000).enqueue(new Callback<ActivitiesListResponse>() {
            @Override
            public void onResponse(Call<ActivitiesListResponse> call, Response<ActivitiesListResponse> response) {

                // Every reply, successful or not, hides the spinner and empties the list. An HTTP
                // error therefore ends with the no-data label instead of stale rows.
                loading.setVisibility(View.GONE);
                mActivitiesList.clear();

                if(response.isSuccessful() && response.body() != null){

                    mActivitiesList.addAll(response.body().data.activities);
                }

                noData.setVisibility(mActivitiesList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.updateList(mActivitiesList);
            }

            @Override
            public void onFailure(Call<ActivitiesListResponse> call, Throwable t) {
                // A failure with no reply at all is reported as an HTTP 500 error, and the screen
                // is then closed.
                ErrorUtils.showErrorByCode(ActivityEvent.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
                close();
            }
        });
    }



    /**
     * Only ActivityModel items react to a tap. PARAM_EVENT_ACTIVITY_ID is not set, so
     * ActivityEventDetails reads 0, shows the passed model without a request and keeps all its
     * tabs.
     */
    @Override
    public void OnItemClicked(Object item, int position) {

        if(item instanceof ActivityModel){

            ActivityModel activity = (ActivityModel) item;

            Intent intent = new Intent(this, ActivityEventDetails.class);
            intent.putExtra(PARAM_DATE, mDate);
            intent.putExtra(PARAM_EVENT_ID, mEventID);
            intent.putExtra(PARAM_EVENT_TITLE, mEventTitle);
            intent.putExtra(PARAM_EVENT_ACTIVITY, activity);
            startActivity(intent);

            goNext();
        }
    }



    @Override
    protected void onPause() {
        // The receiver is registered in onResume and removed here, so it is active only while this
        // screen is in the foreground.
        toolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        toolbar.registerNotificationsReceiver(this);
        super.onResume();
    }


    @OnClick(R.id.btn_tab_home)
    public void openHome(){

        startClearingTop(ActivityHome.class);
    }


    /**
     * Opens this event's user agenda. Unlike close, finish is not called here.
     */
    @OnClick(R.id.btn_tab_profile)
    public void openProfile(){

        Intent intent = new Intent(this, ActivityEventUserAgenda.class);
        intent.putExtra(PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        goBack();
    }


    @OnClick(R.id.btn_tab_right)
    public void openInfo(){

        Intent intent = new Intent(this, ActivityEventInfo.class);
        intent.putExtra(PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        goNext();
    }


    @OnClick(R.id.btn_toolbar_back)
    public void back(){

        close();
    }



    /**
     * Calls finish and then goBack. It is used by the toolbar back button, by missing extras and
     * by a failed request.
     */
    private void close(){

        finish();
        goBack();
    }
}
