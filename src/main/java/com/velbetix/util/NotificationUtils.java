/*
 * Maps integer notification types to a title string and a drawable, and orders notification lists
 * by creation date. Titles and icons come from separate switches, so a new type must be added to
 * both getNotificationTitle and getNotificationImage.
 */
package com.velbetix.util;

import android.content.Context;

import com.velbetix.R;
import com.velbetix.model.NotificationModel;

import java.util.Collections;
import java.util.List;

public class NotificationUtils {

    public static String EXTRA_NOTIFICATION_ID = "notification-id";

    public static String EXTRA_NOTIFICATION_TYPE = "notification-type";

    public static String EXTRA_NOTIFICATION_IMAGE_URL = "notification-image_url";

    public static String EXTRA_NOTIFICATION_MESSAGE = "notification-message";

    /**
     * Type 7 and any unknown type get the type-1 title; type 8 has its own title but no case of
     * its own in getNotificationImage.
     */
    public static String getNotificationTitle(Context context, int notificationType) {
        switch (notificationType) {
            case 0:
                return context.getString(R.string.notification_type_0);
            case 1:
                return context.getString(R.string.notification_type_1);
            case 2:
                return context.getString(R.string.notification_type_2);
            case 3:
                return context.getString(R.string.notification_type_3);
            case 4:
                return context.getString(R.string.notification_type_4);
            case 5:
                return context.getString(R.string.notification_type_5);
            case 6:
                return context.getString(R.string.notification_type_6);
            case 8:
                return context.getString(R.string.notification_type_8);
            default:
                return context.getString(R.string.notification_type_1);
        }
    }

    /**
     * Every element needs a non-null getCreationDate(), since compareTo is called on it.
     */
    public static void sortByDate(List<NotificationModel> list) {
        // Sorts in place, newest creation date first, because second is compared with first.
        Collections.sort(list, (first, second) -> second.getCreationDate().compareTo(first.getCreationDate()));
    }

    /**
     * Types 3 and 5 share the agenda icon; type 8 and any unknown type fall to the default icon,
     * the same one as type 1.
     */
    public static int getNotificationImage(int notificationType) {
        switch (notificationType) {
            case 0:
                return R.drawable.ic_notification_survey;
            case 1:
                return R.drawable.ic_notification_velbetix;
            case 2:
                return R.drawable.ic_notification_product;
            case 3:
                return R.drawable.ic_notification_agenda;
            case 4:
                return R.drawable.ic_notification_invite;
            case 5:
                return R.drawable.ic_notification_agenda;
            case 6:
                return R.drawable.ic_notification_user;
            default:
                return R.drawable.ic_notification_velbetix;
        }
    }
}
