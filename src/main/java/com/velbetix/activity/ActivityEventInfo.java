/*
 * Shows the practical information for one event: company logo, contacts, a barcode image, and
 * numbers for taxi, pharmacy, first aid and fire brigade. onCreate reads the event id from the
 * intent, fills the toolbar and tab, then requests the event with ApiUtil.getEventByID. The
 * Retrofit callback passes the returned event to initUI, which reveals each optional section only
 * when its key value is present. The back buttons, a failed request and a missing event all leave
 * through close(). The view fields are set by ButterKnife.bind, so it must run after
 * setContentView and before any field is used.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.velbetix.model.EventModel;
import com.velbetix.model.response.EventsDetailResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventInfo extends VelbetixActivity {
    @BindView(R.id.ll_company_logo)         LinearLayout layoutCompanyLogo;
    @BindView(R.id.ll_contacts)             LinearLayout layoutContacts;
    @BindView(R.id.ll_barcode)              LinearLayout layoutBarcode;

    @BindView(R.id.img_company_logo)        ImageView companyLogo;
    @BindView(R.id.txt_company_name)        TextView companyName;
    @BindView(R.id.txt_company_email)       TextView companyEmail;
    @BindView(R.id.txt_company_phone)       TextView companyPhone;
    @BindView(R.id.txt_info_taxi)           TextView infoTaxi;
    @BindView(R.id.txt_info_pharmacy)       TextView infoPharmacy;
    @BindView(R.id.txt_info_first_aid)      TextView infoFirstAid;
    @BindView(R.id.txt_info_fire_brigade)   TextView infoFireBrigade;
    @BindView(R.id.img_barcode)             ImageView barcode;

    @BindView(R.id.view_toolbar)            ViewToolbar toolbar;
    @BindView(R.id.view_tab)                ViewTab tab;

    /**
     * Event id from the launching intent; it is used for the API request and forwarded to
     * ActivityEventUserAgenda.
     */
    private int mEventID;

    /***************************************************************************************
     *					<<< Life Cycle >>>
     ***************************************************************************************/

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_info);

        // Must follow setContentView, because binding looks views up in the window's decor view.
        ButterKnife.bind(this);

        Bundle parameters = getIntent().getExtras();
        if (parameters != null) {
            // Bundle.getInt returns 0 when the key is absent, so an intent with extras but no
            // event id ends up requesting event 0.
            mEventID = parameters.getInt(ActivityEvent.PARAM_EVENT_ID);
        } else {
            close();
        }

        initToolbar();
        initTab();
        getEventInfo();
    }

    /***************************************************************************************
     *					<<< Bindings >>>
     ***************************************************************************************/

    @OnClick(R.id.btn_toolbar_settings)
    public void openSettings() {
        startActivity(new Intent(ActivityEventInfo.this, ActivitySettings.class));
        // Unlike close(), this path does not call finish().
        goBack();
    }

    @OnClick(R.id.btn_tab_profile)
    public void profile() {
        Intent intent = new Intent(ActivityEventInfo.this, ActivityEventUserAgenda.class);
        // Uses the same key that onCreate reads here, so the agenda screen receives the same
        // event.
        intent.putExtra(ActivityEvent.PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        finish();
        close();
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }


    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        startClearingTop(ActivityHome.class);
    }

    /***************************************************************************************
     *					<<< UI >>>
     ***************************************************************************************/

    private void initToolbar() {
        // The counter comes from mGlobalDTO, a field of VelbetixActivity.
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void initTab() {
        tab.setProfileImage(UserUtils.getUserProfileURL(ActivityEventInfo.this));
    }

    private void initUI(EventModel event) {
        // A successful reply can still carry no event. That case is reported with a toast and the
        // screen closes, and return keeps the view code below from running.
        if (event == null) {
            Toast.makeText(ActivityEventInfo.this, R.string.event_not_exists, Toast.LENGTH_SHORT).show();
            close();

            return;
        }

        String companyLogoUrl = event.companyLogoURL;
        String companyName = event.companyName;
        String companyPhone = event.companyPhone;
        String companyEmail = event.companyEmail;
        String infoTaxi = event.infoTaxi;
        String infoPharmacy = event.infoPharmacy;
        String infoFirstAid = event.infoFirstAid;
        String infoFireBrigade = event.infoFireBrigade;
        String barcodeURL = event.barcodeURL;

        // Each optional section is made visible only when its key value is non-null and non-empty;
        // otherwise the section keeps the visibility the layout gives it.
        if (companyLogoUrl != null && !companyLogoUrl.isEmpty()) {

            layoutCompanyLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(companyLogoUrl).into(companyLogo);
        }
        // Contacts depend on the name alone. A null phone or email shows as empty text, so a name
        // with no phone shows the name and a blank phone line.
        if (companyName != null && !companyName.isEmpty()) {

            layoutContacts.setVisibility(View.VISIBLE);
            this.companyName.setText(event.companyName);
            this.companyPhone.setText(companyPhone == null ? "" : companyPhone);
            this.companyEmail.setText(companyEmail == null ? "" : companyEmail);
        }
        if (barcodeURL != null && !barcodeURL.isEmpty()) {

            layoutBarcode.setVisibility(View.VISIBLE);
            Glide.with(this).load(barcodeURL).into(barcode);
            // The lambda captures the local barcodeURL, so the full-screen view opens the same URL
            // that was loaded here.
            barcode.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityEventInfo.this, ActivityImageFullScreen.class);
                intent.putExtra("imageURL", barcodeURL);
                startActivity(intent);
            });
        }

        // These four lines run whenever an event is present. A null value shows "/", while an
        // empty string is shown as is.
        this.infoTaxi.setText(infoTaxi == null ? "/" : infoTaxi);
        this.infoPharmacy.setText(infoPharmacy == null ? "/" : infoPharmacy);
        this.infoFirstAid.setText(infoFirstAid == null ? "/" : infoFirstAid);
        this.infoFireBrigade.setText(infoFireBrigade == null ? "/" : infoFireBrigade);
    }

    private void close() {
        // finish() runs before goBack(). Back, the system back key, a failed request and a missing
        // event all leave through this pair.
        finish();
        goBack();
    }

    /***************************************************************************************
     *					<<< Event Detail Info >>>
     ***************************************************************************************/

    private void getEventInfo() {
        // The progress is shown before the request is queued, and onResponse hides it.
        this.showProgress(getString(R.string.loading));

        ApiUtil.getEventByID(this, mEventID).enqueue(new Callback<EventsDetailResponse>() {
            @Override
            public void onResponse(Call<EventsDetailResponse> call, Response<EventsDetailResponse> response) {
                // Progress is hidden on any HTTP reply. The screen may have been closed before it
                // came; an unsuccessful reply or an empty body shows the error and closes it.
                hideProgress();
                if (isDestroyed()) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    // initUI handles a null event itself by showing a toast and closing.
                    initUI(response.body().data.event);
                } else {
                    // ErrorUtils receives the status code and error body to report the failure
                    // before the screen closes.
                    ErrorUtils.checkError(ActivityEventInfo.this, response.code(), response.errorBody());
                    close();
                }
            }

            @Override
            public void onFailure(Call<EventsDetailResponse> call, Throwable t) {
                // A transport failure, where no reply arrives at all, just closes the screen.
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // close() runs after the base handling, so goBack also happens on the system back key.
        close();
    }
}
