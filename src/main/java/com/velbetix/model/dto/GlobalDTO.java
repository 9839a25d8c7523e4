/*
 * Holds the notification count in memory. Setting it stores the new value, sends a local broadcast
 * carrying that value, and hands it to UserUtils.updateNotificationsCount.
 */
package com.velbetix.model.dto;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbetix.util.Constants;
import com.velbetix.util.UserUtils;

public class GlobalDTO {

    /**
     * Starts at 0 for every new instance, and the getter returns only this field, never the value
     * handed to UserUtils.
     */
    private int notificationsCounter = 0;

    public int getNotificationsCounter() {
        return notificationsCounter;
    }

    public void setNotificationsCounter(Context context, int currentCunter) {
        notificationsCounter = currentCunter;

        Intent intent = new Intent(Constants.EVENT_NOTIFICATIONS);
        intent.putExtra(Constants.EXTRA_NOTIFICATIONS_COUNT, notificationsCounter);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        UserUtils.updateNotificationsCount(context, currentCunter);
    }

}
