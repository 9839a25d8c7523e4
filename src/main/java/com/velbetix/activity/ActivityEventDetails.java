/*
 * Shows one activity in full: its hour, localized title and description, image, curiosity link and
 * maps button. The ActivityModel comes either as an extra from ActivityEvent or, when that extra
 * is absent, from an API request by PARAM_EVENT_ACTIVITY_ID. Both paths end in loadDetails. A
 * nonzero activity ID turns on simple mode, which hides the profile and right tabs here and is
 * passed on to ActivityEventCuriosity as PARAM_EVENT_SIMPLE. Taps open the image full screen, the
 * address in Google Maps, the curiosity screen, or the home, agenda and info screens.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.ActivityModel;
import com.velbetix.model.response.ActivitiesDetailResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventDetails extends VelbetixActivity {


    @BindView(R.id.view_toolbar) ViewToolbar toolbar;
    @BindView(R.id.view_tab) ViewTab tab;
    @BindView(R.id.txt_month) TextView month;
    @BindView(R.id.txt_year) TextView year;
    @BindView(R.id.txt_event_title) TextView eventTitle;
    @BindView(R.id.txt_activity_hour) TextView hour;
    @BindView(R.id.txt_activity_title) TextView title;
    @BindView(R.id.img_activity) ImageView imageActivitiy;
    @BindView(R.id.ll_maps) LinearLayout layoutMaps;
    @BindView(R.id.txt_activity_description) TextView description;
    @BindView(R.id.txt_activity_curiosity) TextView curiosity;

    private SimpleDateFormat sdf_date = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy", Locale.getDefault());

    private long mDate;
    private String mEventTitle;
    private int mEventID;
    private ActivityModel mActivity;
    /**
     * This is 0 when the extra is absent, as on a launch from ActivityEvent. Any nonzero value
     * switches on simple mode.
     */
    private int mActivityID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            mDate = extras.getLong(ActivityEvent.PARAM_DATE);
            mEventID = extras.getInt(ActivityEvent.PARAM_EVENT_ID);
            mEventTitle = extras.getString(ActivityEvent.PARAM_EVENT_TITLE);
            mActivity = (ActivityModel) extras.get(ActivityEvent.PARAM_EVENT_ACTIVITY);
            mActivityID = extras.getInt(ActivityEvent.PARAM_EVENT_ACTIVITY_ID);
        }else{
            close();
        }

        initToolbar();
        initTab();
        initUI();

        // A passed model is shown at once, with no request. Without one, getActivity fetches the
        // model by mActivityID and calls loadDetails from its callback.
        if(mActivity != null){

            loadDetails();
        }else{

            getActivity();
        }
    }


    private void initToolbar(){

        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }


    private void initTab(){

        tab.setProfileImage(UserUtils.getUserProfileURL(this));
    }



    private void initUI(){

        month.setText(sdf_date.format(new Date(mDate)));
        year.setText(sdf_year.format(new Date(mDate)));
        eventTitle.setText(mEventTitle);
    }


    private void getActivity(){

        ApiUtil.getActivityByID(this, mActivityID).enqueue(new Callback<ActivitiesDetailResponse>() {
            @Override
            public void onResponse(Call<ActivitiesDetailResponse> call, Response<ActivitiesDetailResponse> response) {

                // The screen may have been closed before the reply came.
                if(isDestroyed()){

                    return;
                }

                // An unsuccessful or body-less reply closes the screen, and so does a transport
                // failure below, because there is nothing to show.
                if(response.isSuccessful() && response.body() != null){

                    mActivity = response.body().data.activity;
                    loadDetails();
                }else{

                    close();
                }
            }

            @Override
            public void onFailure(Call<ActivitiesDetailResponse> call, Throwable t) {

                close();
            }
        });
    }


    private void loadDetails(){

        // Tabs are hidden here rather than in initTab, so both the passed-model path and the
        // fetched path apply it. For example, mActivityID 42 hides the profile and right tabs,
        // while 0 keeps them.
        if(mActivityID != 0){

            tab.hideProfile();
            tab.hideRightTab();
        }

        // Joins the localized "hour" label and the model's start hour with a single space through
        // the "%s %s" format.
        hour.setText(String.format("%s %s", getString(R.string.hour), mActivity.getFromHour()));
        title.setText(LanguageUtils.getTextLocalized(mActivity.title));
        description.setText(LanguageUtils.getTextLocalized(mActivity.description));
        Glide.with(this).load(mActivity.imageURL).into(imageActivitiy);
        // The curiosity link and the maps row are visible only when the curiosity title or the
        // address is non-empty. TextUtils.isEmpty treats null as empty.
        curiosity.setVisibility(TextUtils.isEmpty(mActivity.curiosityTitle) ? View.GONE : View.VISIBLE);
        layoutMaps.setVisibility(TextUtils.isEmpty(mActivity.address) ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.img_activity)
    public void onImagePressed(){

        // Returns early when the model is not loaded yet, such as a tap while getActivity is still
        // waiting, or when it has no image URL.
        if(mActivity == null || TextUtils.isEmpty(mActivity.imageURL)){

            return;
        }

        Intent intent = new Intent(this, ActivityImageFullScreen.class);
        intent.putExtra("imageURL", mActivity.imageURL);
        startActivity(intent);

        goNext();
    }


    @OnClick(R.id.btn_maps)
    public void openMaps(){


        // The address is encoded into a geo query at 0,0, so the maps app searches for the text.
        // For example, "Hall B" becomes geo:0,0?q=Hall%20B.
        String uri = String.format("geo:0,0?q=%s", Uri.encode(mActivity.address));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

        // The Intent is limited to the Google Maps package, and resolveActivity is checked first.
        // When that app is absent, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);

        }
    }


    @OnClick(R.id.txt_activity_curiosity)
    public void openCuriosity(){

        Intent intent = new Intent(this, ActivityEventCuriosity.class);
        intent.putExtra(ActivityEvent.PARAM_DATE, mDate);
        intent.putExtra(ActivityEvent.PARAM_EVENT_ID, mEventID);
        intent.putExtra(ActivityEvent.PARAM_EVENT_TITLE, mEventTitle);
        intent.putExtra(ActivityEvent.PARAM_EVENT_ACTIVITY, mActivity);
        // Passes simple mode on, so the curiosity screen hides the same two tabs.
        intent.putExtra(ActivityEvent.PARAM_EVENT_SIMPLE, mActivityID != 0);
        startActivity(intent);

        goNext();
    }


    @OnClick(R.id.btn_tab_profile)
    public void openProfile(){

        Intent intent = new Intent(this, ActivityEventUserAgenda.class);
        intent.putExtra(ActivityEvent.PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        goBack();
    }


    @OnClick(R.id.btn_tab_right)
    public void openInfo(){

        Intent intent = new Intent(this, ActivityEventInfo.class);
        intent.putExtra(ActivityEvent.PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        goNext();
    }


    @OnClick(R.id.btn_tab_home)
    public void openHome(){

        startClearingTop(ActivityHome.class);
    }




    @Override
    protected void onPause() {
        toolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        toolbar.registerNotificationsReceiver(this);
        super.onResume();
    }


    @OnClick(R.id.btn_toolbar_back)
    public void back(){

        close();
    }


    /**
     * Calls finish and then goBack. It is used by the back button, by missing extras and by a
     * failed or unsuccessful fetch.
     */
    private void close(){

        finish();
        goBack();
    }
}
