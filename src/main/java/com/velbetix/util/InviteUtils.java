/*
 * Sorts event lists in place by ascending from-date, earliest first; equal dates compare as 0, so
 * Collections.sort keeps their original relative order.
 */
package com.velbetix.util;

import com.velbetix.model.EventModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InviteUtils {
    public static void sortByDate(List<EventModel> list) {
        Collections.sort(list, new Comparator<EventModel>() {
            @Override
            public int compare(EventModel o1, EventModel o2) {
                if (o1.getFromDate() == o2.getFromDate())
                    return 0;
                return o1.getFromDate() < o2.getFromDate() ? -1 : 1;
            }
        });
    }
}
