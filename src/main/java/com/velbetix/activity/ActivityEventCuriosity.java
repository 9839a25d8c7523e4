/*
 * Shows an activity's curiosity: its localized title and description and an image loaded with
 * Glide, under a header with the event day and title. All content comes from Intent extras read
 * with ActivityEvent's keys, chiefly the ActivityModel sent by ActivityEventDetails, and no
 * request is made. PARAM_EVENT_SIMPLE hides the profile and right tabs when the sender was itself
 * opened with an activity ID. Tapping the image opens it full screen, and the tab buttons lead to
 * the calendar, the user agenda or the event info.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.model.ActivityModel;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityEventCuriosity extends VelbetixActivity {

    @BindView(R.id.view_toolbar) ViewToolbar toolbar;
    @BindView(R.id.view_tab) ViewTab tab;
    @BindView(R.id.txt_month) TextView month;
    @BindView(R.id.txt_year) TextView year;
    @BindView(R.id.txt_event_title) TextView eventTitle;
    @BindView(R.id.txt_curiosity_title) TextView title;
    @BindView(R.id.txt_curiosity_description) TextView description;
    @BindView(R.id.img_curiosity) ImageView imageCuriosity;

    private SimpleDateFormat sdf_date = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy", Locale.getDefault());

    private long mDate;
    private String mEventTitle;
    private int mEventID;
    private ActivityModel mActivity;
    /**
     * Defaults to false when the extra is absent, so a sender that omits it gets the full tab bar.
     */
    private boolean mIsEventSimple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_curiosity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            mDate = extras.getLong(ActivityEvent.PARAM_DATE);
            mEventID = extras.getInt(ActivityEvent.PARAM_EVENT_ID);
            mEventTitle = extras.getString(ActivityEvent.PARAM_EVENT_TITLE);
            // Bundle.get returns the model stored under PARAM_EVENT_ACTIVITY, which is cast back
            // to ActivityModel. loadDetails reads only its curiosity fields.
            mActivity = (ActivityModel) extras.get(ActivityEvent.PARAM_EVENT_ACTIVITY);
            mIsEventSimple = extras.getBoolean(ActivityEvent.PARAM_EVENT_SIMPLE, false);
        }else{
            close();
        }

        // initTab depends on mIsEventSimple and loadDetails depends on mActivity, so both must run
        // after the extras are read above.
        initToolbar();
        initTab();
        initUI();
        loadDetails();
    }


    private void initToolbar(){

        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }


    private void initTab(){

        // In simple mode, two tabs are removed. Otherwise, the profile tab shows the user's
        // picture.
        if(mIsEventSimple){

            tab.hideProfile();
            tab.hideRightTab();
        }else{

            tab.setProfileImage(UserUtils.getUserProfileURL(this));
        }

    }


    private void initUI(){

        month.setText(sdf_date.format(new Date(mDate)));
        year.setText(sdf_year.format(new Date(mDate)));
        eventTitle.setText(mEventTitle);
    }


    private void loadDetails(){

        // The title and description pass through LanguageUtils.getTextLocalized before display.
        // The image URL is handed to Glide unchanged.
        title.setText(LanguageUtils.getTextLocalized(mActivity.curiosityTitle));
        description.setText(LanguageUtils.getTextLocalized(mActivity.curiosityDescription));
        Glide.with(this).load(mActivity.curiosityImageURL).into(imageCuriosity);
    }


    @OnClick(R.id.img_curiosity)
    public void onImagePressed(){

        // The viewer is not opened when the model's curiosity image URL is null or empty.
        if(mActivity != null && TextUtils.isEmpty(mActivity.curiosityImageURL)){

            return;
        }

        Intent intent = new Intent(this, ActivityImageFullScreen.class);
        // "imageURL" is a literal key here and in ActivityEventDetails, not one of ActivityEvent's
        // constants.
        intent.putExtra("imageURL", mActivity.curiosityImageURL);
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

        // Home here is ActivityCalendar with FLAG_ACTIVITY_CLEAR_TOP, followed by close. The other
        // event screens call startClearingTop(ActivityHome.class) instead.
        Intent intent = new Intent(this, ActivityCalendar.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        close();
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
     * Calls finish and then goBack. It is shared by the back button and by missing extras.
     */
    private void close(){

        finish();
        goBack();
    }
}
