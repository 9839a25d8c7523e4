/*
 * Robolectric test of the push messaging service, run on a tall screen. It first delivers a
 * message with no stored user. It then signs in, registers a new token and waits until the backend
 * log shows the instance registration. A second message then raises the notifications badge from 6
 * to 7, and opening an unread row lowers it again. Both messages must post system notifications,
 * and the second one's notification must open ActivitySplash.
 */
package com.velbetix.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.velbetix.StandIn;
import com.velbetix.activity.ActivityNotifications;
import com.velbetix.activity.ActivityNotificationsTest;
import com.velbetix.activity.ActivitySplash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyFirebaseMessagingServiceTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void messageRaisesTheBadgeAndPostsANotificationThatOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With no stored user there is no count, but the message still shows.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Velbetix", "body", "Welcome")));

        StandIn.signIn(app, "+393330090601");
        service.onNewToken("token-of-this-device");
        // The badge is checked only after the token registration appears in the backend log.
        StandIn.waitFor(() -> ActivityNotificationsTest.sent("POST /v1/instances/add 200"));

        ActivityNotifications screen = ActivityNotificationsTest.open();
        // Six is the badge count before the second message arrives.
        assertEquals("6", ActivityNotificationsTest.badge(screen));
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Velbetix", "body", "A new survey")));
        StandIn.waitFor(() -> true);
        assertEquals("7", ActivityNotificationsTest.badge(screen));
        // Opening an unread one lowers the count the message raised.
        ActivityNotificationsTest.openRow(screen, 1);
        assertEquals("6", ActivityNotificationsTest.badge(screen));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Two notifications are expected: one from the message sent before sign-in and one from
        // the second message.
        assertEquals(2, posted.size());
        // The order of getAllNotifications is not relied on; the notification is picked by its
        // text.
        Notification last = posted.get(0).extras.getString(Notification.EXTRA_TEXT).equals("A new survey") ? posted.get(0) : posted.get(1);
        assertEquals("A new survey", last.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent shows what the content PendingIntent launches, which must be
        // ActivitySplash.
        assertEquals(ActivitySplash.class.getName(), shadowOf(last.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
