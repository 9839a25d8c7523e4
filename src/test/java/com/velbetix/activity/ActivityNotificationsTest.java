/*
 * Tests the notifications list: opening rows, the unread badge, swipe to archive, the archived
 * view, and which screen each notification type starts. open, openRow and badge are public so
 * ActivityNotificationGenericTest can reuse them, and sent checks the backend's recent request
 * log. A tall screen qualifier keeps all rows laid out, so a row index is also a child index of
 * the RecyclerView. Each test signs in its own user and the After hook signs out.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.NotificationModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivityNotificationsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /** The notifications screen of a new signed-in user, once its list shows. */
    public static ActivityNotifications open() {
        ActivityNotifications screen = Robolectric.buildActivity(ActivityNotifications.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The wait also needs every item bound to a child view, which openRow's getChildAt relies
        // on.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return screen;
    }

    /**
     * Clicks the row's child view and returns the intent it started, or null when the row starts
     * nothing, as describe expects for the last row.
     */
    public static Intent openRow(ActivityNotifications screen, int row) {
        StandIn.click(((RecyclerView) screen.findViewById(R.id.rv_list)).getChildAt(row));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Badge text when visible, otherwise the empty string, so a hidden badge reads as no unread
     * notifications.
     */
    public static String badge(ActivityNotifications screen) {
        TextView badge = screen.findViewById(R.id.txt_toolbar_notification);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void listOpensAndMarksReadAndSwipeArchives() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090101");
        ActivityNotifications screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // This user has nine current notifications, six of them unread.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(StandIn.screenText(screen).contains("Convention feedback"));
        assertEquals("6", badge(screen));

        Intent survey = openRow(screen, 1);
        assertEquals(ActivitySurvey.class.getName(), survey.getComponent().getClassName());
        // Opening a row marks it read, so the badge drops by one.
        assertEquals("5", badge(screen));

        // Swiping row 0 archives it: the list shrinks by one and a toast confirms.
        swipe(list, list.getChildAt(0));
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.notification_archived), ShadowToast.getTextOfLatestToast());

        // Opened again, the server has the read and the archived one.
        StandIn.waitFor(() -> sent("POST /v1/notifications/read 200") && sent("POST /v1/notifications/archive 200"));
        // A fresh screen must reflect the server state: the badge still reads 5, 8 items are
        // current, and the archive switch lists 2.
        ActivityNotifications again = open();
        assertEquals("5", badge(again));
        assertEquals(8, ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        StandIn.click(again.findViewById(R.id.btn_switch_archived));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void withOnlyArchivedOnesTheArchiveStillOpens() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090103");
        // Archives every notification of this user through the API, synchronously, before the
        // screen is built.
        for (NotificationModel notification : ApiUtil.getNotifications(RuntimeEnvironment.getApplication()).execute().body().data.notifications) {
            ApiUtil.notificationArchive(RuntimeEnvironment.getApplication(), notification.notificationID).execute();
        }
        ActivityNotifications screen = Robolectric.buildActivity(ActivityNotifications.class).setup().get();
        // open waits for a non-empty list, which never comes here, so the test waits for the
        // loading indicator to go instead.
        StandIn.waitFor(() -> screen.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_switch_archived).getVisibility());
        StandIn.click(screen.findViewById(R.id.btn_switch_archived));
        // All ten notifications now sit in the archive.
        assertEquals(10, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090102");
        ActivityNotifications screen = open();
        List<String> opened = new ArrayList<>();
        // openRow takes each started intent off the queue, so a row that starts nothing yields
        // null and describe prints none.
        for (int row = 0; row < 9; row++) {
            opened.add(describe(openRow(screen, row)));
        }
        // Rows come newest first: types 8, 0, 4, 2, 5, 3, 1, 6, 7.
        assertEquals(List.of("ActivityPostsApprove",
                "ActivitySurvey notification-id=1 notification-message=text",
                "ActivityEventInvite notification-id=2 notification-type=4",
                "ActivityNotificationGeneric notification-id=1 notification-message=text notification-type=2",
                "ActivityEventUserAgenda _event_id=1",
                "ActivityNotificationGeneric notification-id=2 notification-message=text notification-type=3",
                "ActivityNotificationGeneric notification-image_url=text notification-message=text notification-type=1",
                "ActivityNotificationGeneric notification-image_url=text notification-message=text notification-type=6",
                "none"), opened);
        // Opening every row marks them all read, so the badge is hidden.
        assertEquals("", badge(screen));
    }

    /** Whether the line is among the backend's last few requests, those of this test. */
    public static boolean sent(String line) {
        List<String> requests = StandIn.backend().requests();
        // Math.max keeps the window valid when fewer than five requests have been logged: with 3
        // logged, it covers all of them.
        return requests.subList(Math.max(0, requests.size() - 5), requests.size()).contains(line);
    }

    /**
     * Turns an intent into the activity's simple name followed by its extras in key order. String
     * values print as text so the expected list does not depend on message wording, and other
     * values print as themselves, as in ActivityEventUserAgenda _event_id=1.
     */
    private static String describe(Intent intent) {
        if (intent == null) return "none";
        String name = intent.getComponent().getClassName();
        StringBuilder text = new StringBuilder(name.substring(name.lastIndexOf('.') + 1));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The TreeSet sorts the keys, so the order of the printed extras does not depend on
            // how the Bundle stores them.
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=').append(value instanceof String ? "text" : value);
            }
        }
        return text.toString();
    }

    /** A finger drawn across the row, as ItemTouchHelper needs to see it. */
    private static void swipe(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // Touches at the row's vertical middle so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of 40 px every 10 ms carry the finger from x=10 to x=410; the up event ends at
        // the same place at 110 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 410, y, 0));
        // Idling two seconds lets the swipe animation and the removal finish before the test
        // checks the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
