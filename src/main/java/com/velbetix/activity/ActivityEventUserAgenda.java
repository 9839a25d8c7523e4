/*
 * Shows the signed-in user's agenda for one event. The profile header comes from locally stored
 * user data, while the hotel and transfer details come from a server request for the event id
 * passed in the intent extras. loadAgenda stores the reply in mEventModel, and initAgendaUI
 * reveals the hotel and reservation sections only when they have content. Tapping a ticket image
 * opens its PDF, and tapping the hotel address opens maps; these handlers read mEventModel, which
 * the reply fills. The toolbar and tab buttons lead to settings, event info or home, or close the
 * screen.
 */
package com.velbetix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.velbetix.model.EventModel;
import com.velbetix.model.UserModel;
import com.velbetix.model.response.EventsDetailResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventUserAgenda extends VelbetixActivity {

    // >> UI
    @BindView(R.id.view_toolbar)
    ViewToolbar toolbar;
    @BindView(R.id.view_tab)
    ViewTab tab;
    @BindView(R.id.img_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.txt_user_fullname)
    TextView userFullname;
    @BindView(R.id.txt_user_email)
    TextView userEmail;
    @BindView(R.id.txt_user_company)
    TextView userCompany;
    @BindView(R.id.txt_empty_agenda)
    TextView emptyAgenda;

    @BindView(R.id.ll_hotel)
    LinearLayout layoutHotel;
    @BindView(R.id.txt_hotel_name)
    TextView hotelName;
    @BindView(R.id.txt_hotel_info)
    TextView hotelInfo;
    @BindView(R.id.txt_hotel_address)
    TextView hotelAddress;
    @BindView(R.id.img_hotel)
    ImageView hotelImage;

    @BindView(R.id.ll_reservation)
    LinearLayout layoutReservation;
    @BindView(R.id.txt_transfer_info)
    TextView transferInfo;
    @BindView(R.id.img_ticket)
    ImageView ticket_1;
    @BindView(R.id.img_ticket_2)
    ImageView ticket_2;
    @BindView(R.id.img_ticket_3)
    ImageView ticket_3;
    @BindView(R.id.img_ticket_4)
    ImageView ticket_4;
    // << UI

    private int mEventID;
    /**
     * Filled from the server reply in loadAgenda; null until then.
     */
    private EventModel mEventModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_user_agenda);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The event id comes from ActivityEvent.PARAM_EVENT_ID; without extras, close() finishes
        // the screen.
        if (extras != null) {
            mEventID = extras.getInt(ActivityEvent.PARAM_EVENT_ID);
        } else {
            close();
        }

        // The toolbar, tab and profile use local data at once, while the agenda waits for the
        // network.
        initToolbar();
        initTab();
        initProfileUI();
        loadAgenda();
    }

    private void initToolbar() {
        // The badge count comes from mGlobalDTO, which is not declared here and is taken from the
        // base activity.
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void initTab() {
        tab.setProfileImage(UserUtils.getUserProfileURL(ActivityEventUserAgenda.this));
    }

    private void initProfileUI() {

        // The header is filled only for a signed-in user; otherwise it keeps the layout's
        // defaults.
        if (UserUtils.isLogged(this)) {

            UserModel user = UserUtils.getUser(this);

            userFullname.setText(user.fullname);
            userEmail.setText(user.email);
            // companyType must be a valid index into R.array.company; for example, 0 shows its
            // first entry.
            userCompany.setText(getResources().getStringArray(R.array.company)[user.companyType]);

            Glide.with(this).load(user.profileURL).apply(new RequestOptions().error(R.drawable.ic_user_placeholder).placeholder(R.drawable.ic_user_placeholder).dontAnimate()).into(userAvatar);
        }
    }

    private void loadAgenda() {
        showProgress(getString(R.string.loading));

        Call<EventsDetailResponse> call = ApiUtil.getEventByID(this, mEventID);
        call.enqueue(new Callback<EventsDetailResponse>() {
            @Override
            public void onResponse(Call<EventsDetailResponse> call, Response<EventsDetailResponse> response) {

                hideProgress();

                // The screen may have been closed before the reply came.
                if (isDestroyed()) {
                    return;
                }

                // A successful reply with a body fills the agenda; a non-2xx or empty reply shows
                // the empty-agenda text instead.
                if (response.isSuccessful() && response.body() != null) {
                    mEventModel = response.body().data.event;

                    // A reply that has no event means the event is gone, so a toast says so and
                    // the screen closes.
                    if (mEventModel == null) {
                        Toast.makeText(ActivityEventUserAgenda.this, R.string.event_not_exists, Toast.LENGTH_SHORT).show();
                        close();
                        return;
                    }

                    initAgendaUI();
                } else {
                    emptyAgenda.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<EventsDetailResponse> call, Throwable t) {
                // A network failure closes the screen with no message.
                close();

            }
        });
    }

    private void initAgendaUI() {

        // The hotel section appears when at least one of name, address or info is non-empty; for
        // example, an address alone still shows it, with the name and info blank.
        if (!(TextUtils.isEmpty(mEventModel.hotelName) && TextUtils.isEmpty(mEventModel.hotelAddress) && TextUtils.isEmpty(mEventModel.hotelInfo))) {

            emptyAgenda.setVisibility(View.GONE);

            layoutHotel.setVisibility(View.VISIBLE);

            hotelName.setText(mEventModel.hotelName);
            hotelInfo.setText(mEventModel.hotelInfo);
            hotelAddress.setText(mEventModel.hotelAddress);

            Glide.with(this).load(mEventModel.hotelImageURL).into(hotelImage);

        }
        // The reservation section appears when any of the four ticket URLs is set; transferInfo
        // alone does not reveal it.
        if (!(TextUtils.isEmpty(mEventModel.transferTicketURL) && TextUtils.isEmpty(mEventModel.transferTicketURL_2) && TextUtils.isEmpty(mEventModel.transferTicketURL_3) && TextUtils.isEmpty(mEventModel.transferTicketURL_4))) {
            emptyAgenda.setVisibility(View.GONE);

            layoutReservation.setVisibility(View.VISIBLE);
            transferInfo.setText(mEventModel.transferInfo);

        }

        // Each ticket image is visible only when its own URL is non-empty, whatever the section
        // test above decided.
        ticket_1.setVisibility(TextUtils.isEmpty(mEventModel.transferTicketURL) ? View.GONE : View.VISIBLE);
        ticket_2.setVisibility(TextUtils.isEmpty(mEventModel.transferTicketURL_2) ? View.GONE : View.VISIBLE);
        ticket_3.setVisibility(TextUtils.isEmpty(mEventModel.transferTicketURL_3) ? View.GONE : View.VISIBLE);
        ticket_4.setVisibility(TextUtils.isEmpty(mEventModel.transferTicketURL_4) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.img_ticket)
    public void openTicket() {
        // Does nothing when the first ticket URL is empty.
        if (TextUtils.isEmpty(mEventModel.transferTicketURL) || TextUtils.isEmpty(mEventModel.transferTicketURL)) {
            return;
        }

        openTicket(mEventModel.transferTicketURL);
    }

    @OnClick(R.id.img_ticket_2)
    public void openTicket2() {
        if (TextUtils.isEmpty(mEventModel.transferTicketURL_2) || TextUtils.isEmpty(mEventModel.transferTicketURL_2)) {
            return;
        }

        openTicket(mEventModel.transferTicketURL_2);
    }

    @OnClick(R.id.img_ticket_3)
    public void openTicket3() {
        if (TextUtils.isEmpty(mEventModel.transferTicketURL_3) || TextUtils.isEmpty(mEventModel.transferTicketURL_3)) {
            return;
        }

        openTicket(mEventModel.transferTicketURL_3);
    }

    @OnClick(R.id.img_ticket_4)
    public void openTicket4() {
        if (TextUtils.isEmpty(mEventModel.transferTicketURL_4) || TextUtils.isEmpty(mEventModel.transferTicketURL_4)) {
            return;
        }

        openTicket(mEventModel.transferTicketURL_4);
    }

    /**
     * Asks another app to show the URL as a PDF; FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the
     * back stack once the user leaves it.
     */
    private void openTicket(String ticket) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(ticket), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // With no app for PDF documents a toast appears instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.txt_hotel_address)
    public void openMaps() {
        // The address is URL-encoded into a geo query whose 0,0 point leaves the search to the
        // text; each space in the address becomes %20.
        Uri mapsURI = Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(mEventModel.hotelAddress)));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsURI);

        // Limits the intent to the Google Maps package; when it is not installed, resolveActivity
        // returns null and the tap does nothing.
        mapIntent.setPackage("com.google.android.apps.maps");

        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @OnClick(R.id.btn_toolbar_settings)
    public void openSettings() {
        // Opens settings, then leaves this screen through goBack from the base activity.
        startActivity(new Intent(this, ActivitySettings.class));
        goBack();
    }

    @OnClick(R.id.btn_tab_right)
    public void info() {
        // Passes the same event id on, then finishes this screen so that the info screen takes its
        // place.
        Intent intent = new Intent(this, ActivityEventInfo.class);
        intent.putExtra(ActivityEvent.PARAM_EVENT_ID, mEventID);
        startActivity(intent);

        finish();
        goNext();

    }

    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        // Returns home through the base activity's startClearingTop.
        startClearingTop(ActivityHome.class);
    }

    @Override
    protected void onPause() {
        // The notifications receiver lives only while the screen is in front: it is registered in
        // onResume and removed here.
        toolbar.unregisterNotificationsReceiver(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        toolbar.registerNotificationsReceiver(this);

        super.onResume();
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    /**
     * Used for errors, missing data and the back button: it finishes, then calls goBack from the
     * base activity.
     */
    private void close() {
        finish();
        goBack();
    }
}
