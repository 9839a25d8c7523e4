/*
 * Stand-in for Firebase Cloud Messaging's service, which no registry serves. No push server
 * reaches this machine: a message or a new token is handed to the service by calling these.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
