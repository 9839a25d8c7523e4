/*
 * Handles Firebase Cloud Messaging events. A refreshed token is passed to
 * FirebaseUtils.sendInstanceId while UserUtils.isLogged is true. An incoming message can raise the
 * shared notification count and, when it carries data, posts a system notification.
 * sendNotification builds that notification with a tap action that opens ActivitySplash in a fresh
 * task.
 */
package com.velbetix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.velbetix.R;
import com.velbetix.VelbetixApplication;
import com.velbetix.activity.ActivitySplash;
import com.velbetix.util.FirebaseUtils;
import com.velbetix.util.UserUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // When no user is logged in, the new token is not sent from here at all.
        if (UserUtils.isLogged(this)) {

            FirebaseUtils.sendInstanceId(this, token, new FirebaseUtils.OnFirebaseListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Every received message raises the count by one, including data-less ones that show no
        // notification. Only a stored user has a count to raise. GlobalDTO broadcasts it as
        // "event-notifications" and stores it, so screens opened later show it too.
        if (UserUtils.getUser(this) != null) {
            VelbetixApplication.getComponent(this).globalDTO().setNotificationsCounter(this, UserUtils.getNotificationsCount(this) + 1);
        }

        // Only data payloads reach sendNotification; title and body are looked up by key and are
        // null when a key is absent.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        }
    }

    private void sendNotification(String title, String message) {
        Intent intent = new Intent(this, ActivitySplash.class);
        // CLEAR_TASK together with NEW_TASK discards the existing task, so a tap restarts at
        // ActivitySplash instead of resuming the previous screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Masking keeps the low 28 bits of the clock and gives a non-negative int that serves as
        // both request code and notification id. For example, 0x18F2A3B4C5D gives 0xA3B4C5D. Ids
        // repeat only about every 74.6 hours, so each message gets its own notification.
        int id = (int) (System.currentTimeMillis() & 0xfffffffL);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // The channel is created only once, since Android keeps the importance and vibration
            // set at its first creation.
            if (notificationManager.getNotificationChannel("default") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "default", "Default Channel",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android O and later the channel governs sound and vibration; the builder's vibrate,
        // lights and sound settings take effect only on older versions.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{500, 500, 500, 500, 500})
                        .setLights(Color.GREEN, 1, 1)
                        .setSound(notificationSound)
                        .setContentIntent(pendingIntent);
        if (notificationManager != null) {
            notificationManager.notify(id, notificationBuilder.build());
        }
    }
}
