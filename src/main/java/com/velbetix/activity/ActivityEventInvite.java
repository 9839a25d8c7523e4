/*
 * Shows an event invitation opened from a notification and lets the user accept it. onCreate takes
 * the event id and notification type from the intent extras, sets the toolbar title from the type,
 * and loads the invite with ApiUtil.getInviteByEventID. On success the invite is kept in
 * mInviteModel, and initUI reveals the bottom area plus whichever optional parts the invite
 * carries: title, banner, form link and message. Accepting calls ApiUtil.acceptInvite with the
 * same id and, on success, opens ActivityCalendar through startClearingTop. A failed or
 * unsuccessful request shows an internal error toast and leaves through finish and goBack.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.InviteModel;
import com.velbetix.model.response.InvitesDetailResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.NotificationUtils;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventInvite extends VelbetixActivity {
    @BindView(R.id.ll_event_invite_bottom)      LinearLayout eventInviteBottomLayout;

    @BindView(R.id.txt_event_invite_title)      TextView    eventInviteTitle;
    @BindView(R.id.txt_event_invite_message)    TextView    eventInviteMessage;
    @BindView(R.id.txt_event_invite_form)       TextView    eventInviteForm;
    @BindView(R.id.img_event_invite_banner)     ImageView   eventInviteBanner;

    @BindView(R.id.view_toolbar)                ViewToolbar toolbar;

    /**
     * mEventID holds the value stored under NotificationUtils.EXTRA_NOTIFICATION_ID, and it is the
     * id sent in both API calls.
     */
    private int         mEventID;
    private int         mNotificationType;

    /**
     * Stays null until loadInvite succeeds, and acceptInvite checks it so that taps made before
     * then are ignored.
     */
    private InviteModel mInviteModel;

    /***************************************************************************************
     *					<<< Life Cycle >>>
     ***************************************************************************************/

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_invite);

        ButterKnife.bind(this);

        Bundle parameters = getIntent().getExtras();
        if (parameters != null) {
            // getInt returns 0 for an absent key.
            mEventID = parameters.getInt(NotificationUtils.EXTRA_NOTIFICATION_ID);
            mNotificationType = parameters.getInt(NotificationUtils.EXTRA_NOTIFICATION_TYPE);
        } else {
            finish();
            goBack();
            // return keeps the toolbar setup and the request from running on a screen that is
            // closing.
            return;
        }

        initToolbar();
        loadInvite();
    }

    /***************************************************************************************
     *					<<< Bindings >>>
     ***************************************************************************************/

    @OnClick(R.id.btn_event_invite_accept)
    public void acceptInvite() {
        if (mInviteModel != null) {
            // The progress shown here is hidden in acceptInviteProcess's onResponse.
            showProgress(getString(R.string.event_registration_progress));
            acceptInviteProcess();
        }
    }

    @OnClick(R.id.btn_event_invite_close)
    public void closeInvite() {
        finish();
        goBack();
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        finish();
        goBack();
    }

    /***************************************************************************************
     *					<<< UI >>>
     ***************************************************************************************/

    private void initToolbar() {
        // The title depends only on the notification type, so it can be set before the invite
        // arrives.
        toolbar.setTitle(NotificationUtils.getNotificationTitle(ActivityEventInvite.this, mNotificationType));
    }

    private void loadInvite() {
        ApiUtil.getInviteByEventID(this, mEventID).enqueue(new Callback<InvitesDetailResponse>() {
            @Override
            public void onResponse(Call<InvitesDetailResponse> call, Response<InvitesDetailResponse> response) {
                // The screen may have been closed before the reply came.
                if (isDestroyed()) {
                    return;
                }
                // Body, data and event are each checked, because any of them may be null even in a
                // reply marked successful.
                if (response.isSuccessful() && response.body() != null && response.body().data != null
                        && response.body().data.event != null) {

                    mInviteModel = response.body().data.event;
                    initUI();
                } else {
                    Toast.makeText(ActivityEventInvite.this, R.string.internal_error, Toast.LENGTH_SHORT).show();
                    finish();
                    goBack();
                }
            }

            @Override
            public void onFailure(Call<InvitesDetailResponse> call, Throwable t) {
                Toast.makeText(ActivityEventInvite.this, R.string.internal_error, Toast.LENGTH_SHORT).show();
                finish();
                goBack();
            }
        });
    }

    private void initUI() {
        // The bottom area becomes visible only once an invite has loaded.
        eventInviteBottomLayout.setVisibility(View.VISIBLE);

        // An empty or null title leaves the title view as the layout set it; a present title is
        // passed through LanguageUtils.getTextLocalized.
        if (mInviteModel.title != null && !mInviteModel.title.isEmpty()) {
            eventInviteTitle.setText(LanguageUtils.getTextLocalized(mInviteModel.title));
        }
        if (mInviteModel.imageURL != null && !mInviteModel.imageURL.isEmpty()) {
            eventInviteBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(mInviteModel.imageURL).into(eventInviteBanner);
        }
        if (mInviteModel.formURL != null && !mInviteModel.formURL.isEmpty()) {
            eventInviteForm.setVisibility(View.VISIBLE);
            // OR-ing UNDERLINE_TEXT_FLAG underlines the text and keeps the view's other paint
            // flags.
            eventInviteForm.setPaintFlags(eventInviteForm.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            eventInviteForm.setOnClickListener(v -> {
                if (!mInviteModel.formURL.startsWith("http://") && !mInviteModel.formURL.startsWith("https://")) {
                    mInviteModel.formURL = "http://" + mInviteModel.formURL;
                }
                // ACTION_VIEW hands the URI to whatever app on the device handles it.
                startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse(mInviteModel.formURL)));
            });
        }
        // TextUtils.isEmpty is true for both null and an empty string, so either one keeps the
        // message hidden.
        if (!TextUtils.isEmpty(mInviteModel.message)) {
            eventInviteMessage.setVisibility(View.VISIBLE);
            eventInviteMessage.setText(mInviteModel.message);
        }
    }

    /***************************************************************************************
     *					<<< Event Invite Processes >>>
     ***************************************************************************************/

    private void acceptInviteProcess() {
        ApiUtil.acceptInvite(this, mEventID).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Any HTTP reply ends the progress shown by acceptInvite, whether it succeeded or
                // not.
                hideProgress();

                if (response.isSuccessful()) {
                    Toast.makeText(ActivityEventInvite.this, R.string.event_registration_success, Toast.LENGTH_SHORT).show();
                    startClearingTop(ActivityCalendar.class);
                } else {
                    // A non-successful reply is reported the same way as a network failure: a
                    // toast, then the screen exits.
                    Toast.makeText(ActivityEventInvite.this, R.string.internal_error, Toast.LENGTH_SHORT).show();
                    finish();
                    goBack();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toast.makeText(ActivityEventInvite.this, R.string.internal_error, Toast.LENGTH_SHORT).show();
                finish();
                goBack();
            }
        });
    }

    /***************************************************************************************
     *					<<< Other >>>
     ***************************************************************************************/

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the base back handling, finish and goBack run, just as the close and back buttons
        // do.
        finish();
        goBack();
    }
    
}
