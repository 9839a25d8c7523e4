/*
 * A toolbar that inflates view_toolbar, binds its click handler with ButterKnife, and sets its
 * background, its title and which of the settings, notifications and back controls are visible
 * from XML attributes. The two-argument constructor captures the attributes into fields, and
 * onFinishInflate applies them. The notification badge is updated either directly through
 * setNotificationsCount or through a local broadcast receiver. The host registers and unregisters
 * that receiver with the paired methods. Tapping the notification button opens the notifications
 * screen unless the toolbar already sits inside it.
 */
package com.velbetix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.R;
import com.velbetix.activity.ActivityNotifications;
import com.velbetix.util.Constants;

public class ViewToolbar extends LinearLayout {
    boolean mShowNotifications;
    boolean mShowSettings;
    boolean mShowBack;
    String mTitle;
    int mToolbarBackground;

    // Our handler for received Intents. This will be called whenever an Intent with an
    // action named "event-notifications" is broadcasted.
    private BroadcastReceiver mNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            if(intent != null && intent.getExtras() != null) {
                // A missing count extra falls back to 0, which hides the badge.
                int count = intent.getExtras().getInt(Constants.EXTRA_NOTIFICATIONS_COUNT, 0);
                setNotificationsCount(count);
            }
        }
    };

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_toolbar, this);
        // Binding has to come after inflation so that the notification button exists when its
        // click handler is attached.
        ButterKnife.bind(this);
    }

    public ViewToolbar(Context context) {
        super(context);
        initView(context);
    }

    public ViewToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewToolbar, 0, 0);
        try {
            // Falls back to the gradient drawable when barBackground is absent. The other
            // constructors leave this field at 0, and setBackgroundResource(0) then gives the bar
            // no background.
            mToolbarBackground = ta.getResourceId(R.styleable.ViewToolbar_barBackground, R.drawable.gradient_dark_light);
            // getString returns null when the attribute is absent, and setting null text on a
            // TextView shows an empty title.
            mTitle = ta.getString(R.styleable.ViewToolbar_toolbarTitle);
            mShowSettings = ta.getBoolean(R.styleable.ViewToolbar_showSettings, false);
            mShowNotifications = ta.getBoolean(R.styleable.ViewToolbar_showNotifications, false);
            mShowBack = ta.getBoolean(R.styleable.ViewToolbar_showBack, false);
        } finally {
            ta.recycle();
        }
    }

    public ViewToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        LinearLayout llToolbar = findViewById(R.id.ll_toolbar);
        llToolbar.setBackgroundResource(mToolbarBackground);
        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(mTitle);
        ImageButton btnSettings = findViewById(R.id.btn_toolbar_settings);
        // INVISIBLE, unlike GONE, keeps the hidden control's space, so the remaining toolbar items
        // do not shift position.
        btnSettings.setVisibility(mShowSettings ? View.VISIBLE : View.INVISIBLE);
        RelativeLayout rrNotification = findViewById(R.id.rr_toolbar_notification);
        rrNotification.setVisibility(mShowNotifications ? View.VISIBLE : View.INVISIBLE);
        ImageButton btnBack = findViewById(R.id.btn_toolbar_back);
        btnBack.setVisibility(mShowBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String txt) {
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(txt);
    }

    public void setNotificationsCount(int count) {
        TextView txtNotifications = findViewById(R.id.txt_toolbar_notification);
        // A count of 0 or less hides the badge, and 3 shows it with the text "3". The text is
        // updated either way, so it is current if the badge appears later.
        txtNotifications.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        txtNotifications.setText(String.valueOf(count));
    }

    public void registerNotificationsReceiver(Context context) {
        // Listens only for the notifications event action. Each call should be matched by
        // unregisterNotificationsReceiver. Otherwise the manager keeps holding this receiver and,
        // through it, this view.
        LocalBroadcastManager.getInstance(context).registerReceiver(mNotificationsReceiver,
                new IntentFilter(Constants.EVENT_NOTIFICATIONS));
    }

    public void unregisterNotificationsReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mNotificationsReceiver);
    }

    @OnClick(R.id.btn_toolbar_notification)
    public void openNotifications() {
        // Navigation is skipped when the view's context already is the notifications activity, so
        // a second copy of that screen is not stacked.
        if (!(getContext() instanceof ActivityNotifications)) {
            Intent intent = new Intent(getContext(), ActivityNotifications.class);
            getContext().startActivity(intent);
        }
    }
}
