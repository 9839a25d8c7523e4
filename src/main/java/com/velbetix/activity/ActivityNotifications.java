/*
 * Lists the user's notifications in two views, general and archived, switched by one button.
 * loadNotifications fetches every notification once, splits them by the archived flag into two
 * lists and recomputes the unread counter in mGlobalDTO. updateList then hands the list chosen by
 * mShowArchived to the adapter. Swiping a row in the general view moves it to the archived list
 * locally and tells the server. Tapping a row marks it read and opens a screen picked by its type.
 * The swipe helper is attached only while the general view is shown.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.NotificationsAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.api.EmptyCallback;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.NotificationModel;
import com.velbetix.model.response.NotificationsListResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNotifications extends VelbetixActivity implements IRecyclerViewClickItemListener {

    //region Properties

    @BindView(R.id.view_toolbar) ViewToolbar mToolbar;
    @BindView(R.id.view_tab) ViewTab tab;

    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.pb_loading) ProgressBar loading;
    @BindView(R.id.txt_no_data) TextView noData;
    @BindView(R.id.btn_switch_archived) Button btnSwitchArchived;

    private LinearLayoutManager mLayoutManager;
    private NotificationsAdapter mAdapter;

    /**
     * Both lists are replaced wholesale on a successful load and edited in place by swipes.
     * updateList passes one of them to the adapter.
     */
    private List<NotificationModel> mNotificationsListGeneral = new ArrayList<>();
    private List<NotificationModel> mNotificationsListArchived = new ArrayList<>();

    /**
     * False at start, so the general view is shown first.
     */
    private boolean mShowArchived;

    private ItemTouchHelper.SimpleCallback mItemTouchCallback;
    private ItemTouchHelper mItemTouchHelper;

    //endregion

    //region Initialization

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        initToolbar();
        initUI();


        loadNotifications();
    }

    private void initToolbar() {
        // The badge starts from the stored count; the load below recomputes that count later.
        mToolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void initUI() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        // The adapter starts empty and receives this activity as its click listener, so taps reach
        // OnItemClicked.
        mAdapter = new NotificationsAdapter(this, new ArrayList<>(), this);
        rvList.setAdapter(mAdapter);

        initSwipe();
    }

    private void initSwipe() {
        // Drag flags are 0, so rows cannot be reordered, and left and right swipes are handled the
        // same way.
        mItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) { return false; }
            @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
                // The adapter position indexes mNotificationsListGeneral because swipes are
                // attached only while the adapter shows that list.
                NotificationModel notification = mNotificationsListGeneral.get(viewHolder.getAdapterPosition());
                // The notification is read out before it is removed, so its ID is still at hand
                // for the server call.
                mNotificationsListArchived.add(notification);
                mNotificationsListGeneral.remove(viewHolder.getAdapterPosition());

                mAdapter.removeItem(viewHolder.getAdapterPosition());
                // The server call uses EmptyCallback, so the local move stands whatever the server
                // replies.
                setNotificationArchived(notification.notificationID);

                Toast.makeText(ActivityNotifications.this, R.string.notification_archived, Toast.LENGTH_SHORT).show();
            }
        };

        // The helper is created here but attached or detached only in updateList.
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
    }

    //endregion

    //region API

    private void loadNotifications() {
        ApiUtil.getNotifications(this).enqueue(new Callback<NotificationsListResponse>() {
            @Override public void onResponse(Call<NotificationsListResponse> call, Response<NotificationsListResponse> response) {
                loading.setVisibility(View.GONE);
                // On a failed or empty response the lists keep what they held, which is two empty
                // lists on the first load.
                if(response.isSuccessful() && response.body() != null && response.body().data != null) {
                    mNotificationsListGeneral = new ArrayList<>();
                    mNotificationsListArchived = new ArrayList<>();
                    // Unread notifications are counted across both lists. For example, archived
                    // unread A, general read B and general unread C give general [B, C], archived
                    // [A] and a count of 2.
                    int unreadCount = 0;
                    for(NotificationModel notification : response.body().data.notifications) {
                        if(notification.isArchived())
                            mNotificationsListArchived.add(notification);
                        else
                            mNotificationsListGeneral.add(notification);

                        if(!notification.isRead())
                            unreadCount ++;
                    }
                    mGlobalDTO.setNotificationsCounter(ActivityNotifications.this, unreadCount);
                }

                // Runs whatever the response, so the spinner and the empty-state text are always
                // settled.
                updateList();
            }

            @Override public void onFailure(Call<NotificationsListResponse> call, Throwable t) {
                // As for an unsuccessful response, the lists held so far are shown.
                loading.setVisibility(View.GONE);
                updateList();
            }
        });
    }

    private void updateList() {
        if(mShowArchived) {
            // Only the archived list is sorted here; the general list keeps the server's order.
            NotificationUtils.sortByDate(mNotificationsListArchived);
            // Passing null detaches the helper, so archived rows cannot be swiped.
            mItemTouchHelper.attachToRecyclerView(null);
            mAdapter.updateList(mNotificationsListArchived);
            noData.setVisibility(mNotificationsListArchived.isEmpty() ? View.VISIBLE : View.GONE);
            // The button text names the other view, the one a press switches to.
            btnSwitchArchived.setText(getString(R.string.notifications));
        } else {
            mItemTouchHelper.attachToRecyclerView(rvList);
            mAdapter.updateList(mNotificationsListGeneral);
            noData.setVisibility(mNotificationsListGeneral.isEmpty() ? View.VISIBLE : View.GONE);
            btnSwitchArchived.setText(getString(R.string.archived));
        }
        // The switch button is hidden only when both lists are empty, in either mode.
        btnSwitchArchived.setVisibility(mNotificationsListGeneral.isEmpty() && mNotificationsListArchived.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //endregion

    //region Actions

    @Override
    public void OnItemClicked(Object cell, int position) {
        // Cells of any other class are ignored.
        if(cell instanceof NotificationModel) {
            NotificationModel notification = (NotificationModel) cell;
            // The read marking happens before the switch, so it applies even to types that open
            // nothing.
            if(!notification.isRead()) setNotificationRead(notification.notificationID);

            Intent intent = null;
            // Types with no case, such as 7, leave intent null, and nothing is opened.
            switch(notification.type) {
                case 0: {
                    intent = new Intent(ActivityNotifications.this, ActivitySurvey.class);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, notification.referenceID);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE, notification.message);
                } break;
                case 1:
                // No ID is sent, so the generic screen reads its -1 default and skips the product
                // lookup.
                case 6: {
                    intent = new Intent(ActivityNotifications.this, ActivityNotificationGeneric.class);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, notification.type);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE, notification.message);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_IMAGE_URL, notification.imageURL);
                } break;
                case 2: {
                    intent = new Intent(ActivityNotifications.this, ActivityNotificationGeneric.class);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, notification.referenceID);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, notification.type);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE, notification.message);
                } break;
                case 3: {
                    intent = new Intent(ActivityNotifications.this, ActivityNotificationGeneric.class);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, notification.referenceID);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, notification.type);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE, notification.message);
                } break;
                case 4: {
                    intent = new Intent(ActivityNotifications.this, ActivityEventInvite.class);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, notification.referenceID);
                    intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, notification.type);
                } break;
                case 5: {
                    intent = new Intent(ActivityNotifications.this, ActivityEventUserAgenda.class);
                    // The event screens take the reference ID under ActivityEvent.PARAM_EVENT_ID,
                    // not the notification-ID key.
                    intent.putExtra(ActivityEvent.PARAM_EVENT_ID, notification.referenceID);
                } break;
                case 8: {
                    // Opens the approval screen without extras.
                    intent = new Intent(ActivityNotifications.this, ActivityPostsApprove.class);
                } break;
            }

            if(intent != null) {
                startActivity(intent);
                goNext();
            }
        }
    }

    private void setNotificationRead(int notificationID) {
        // The counter drops at once, before the server replies, and the reply is ignored.
        mGlobalDTO.setNotificationsCounter(ActivityNotifications.this, mGlobalDTO.getNotificationsCounter() - 1);
        ApiUtil.notificationRead(this, notificationID).enqueue(new EmptyCallback<>());
    }

    private void setNotificationArchived(int notificationID) {
        ApiUtil.notificationArchive(this, notificationID).enqueue(new EmptyCallback<>());
    }

    @OnClick(R.id.btn_switch_archived)
    public void onSwitchPressed() {
        mShowArchived = !mShowArchived;
        updateList();
    }

    @OnClick(R.id.btn_tab_left)
    public void openCalendar() {
        startActivity(new Intent(ActivityNotifications.this, ActivityCalendar.class));
        // finish after the start keeps this screen off the back stack when moving to another tab.
        finish();
        goNext();
    }

    @OnClick(R.id.btn_tab_right)
    public void openCatalogue() {
        startActivity(new Intent(ActivityNotifications.this, ActivityProducts.class));
        finish();
        goNext();
    }

    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        startClearingTop(ActivityHome.class);
    }

    //endregion

    //region System

    @Override
    protected void onResume() {
        // The toolbar receiver is registered on resume and unregistered on pause, so it listens
        // only while the screen is in the foreground.
        mToolbar.registerNotificationsReceiver(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mToolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }

    //endregion

    //region Actions

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    private void close() {
        finish();
        goBack();
    }

    //endregion
}
