/*
 * Checks the month calendar for a signed-in user: which days are coloured by invite status, which
 * taps open a day, a single activity or only a toast, and how the list view and the next-month
 * button reload. The helpers find a day's cell by picking the ViewPager page whose month matches,
 * then scanning that page's grid adapter for the day number. The cell is rebuilt from the adapter,
 * so its colour and tag come from the adapter's data.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.ui.calendar.CalendarMonthView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {

    /**
     * Signs out after each test so that the next test's signIn starts with no Firebase user.
     */
    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * Day 10 of this month gaining a tag is taken as the sign that the month's events have arrived
     * and been marked; each test here expects day 10 to be marked.
     */
    private ActivityCalendar open(String phone) throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), phone);
        ActivityCalendar calendar = Robolectric.buildActivity(ActivityCalendar.class).setup().get();
        StandIn.waitFor(() -> day(calendar, 0, 10).getTag() != null);
        return calendar;
    }

    /** The grid of the page showing this month plus monthOffset. */
    private static GridView grid(ActivityCalendar activity, int monthOffset) {
        // Calendar.add rolls the year over, so an offset of 1 in December finds January; pages are
        // matched on the month field only, not the year.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, monthOffset);
        ViewPager pager = activity.findViewById(R.id.calendar_view_pager);
        // Only pages the pager has built as children are searched; an offset outside them ends in
        // the AssertionError below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarMonthView page = (CalendarMonthView) pager.getChildAt(i);
            if (page.getMonth().get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                return page.findViewById(R.id.calendar_days_gridview);
            }
        }
        throw new AssertionError("No page for month " + month.get(Calendar.MONTH));
    }

    private static int position(GridView grid, int day) {
        // Null items, such as padding cells, are skipped; the loop stops only on a match, so the
        // day must be in the grid.
        for (int i = 0; ; i++) {
            Calendar date = (Calendar) grid.getAdapter().getItem(i);
            if (date != null && date.get(Calendar.DAY_OF_MONTH) == day) {
                return i;
            }
        }
    }

    private static View day(ActivityCalendar activity, int monthOffset, int day) {
        GridView grid = grid(activity, monthOffset);
        // The cell is built with no convertView, so its background and tag reflect the adapter's
        // current data rather than a view already on screen.
        return grid.getAdapter().getView(position(grid, day), null, grid);
    }

    private static void tap(ActivityCalendar activity, int monthOffset, int day) {
        GridView grid = grid(activity, monthOffset);
        int position = position(grid, day);
        // Passing the fresh view, the position, and the position again as the id calls the grid's
        // item-click listener the way a real tap would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static int color(View cell) {
        // Works only for cells whose background is a ColorDrawable; any other background fails the
        // cast.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void marksTheMonthListsItAndOpensADay() throws Exception {
        ActivityCalendar activity = open("+393330060101");
        int accepted = activity.getColor(R.color.invite_accepted);
        assertEquals(accepted, color(day(activity, 0, 10)));
        assertEquals(accepted, color(day(activity, 0, 11)));
        assertEquals(activity.getColor(R.color.invite_refused), color(day(activity, 0, 20)));
        // An unmarked day carries no tag, which is the same field that open() waits on for day 10.
        assertNull(day(activity, 0, 12).getTag());

        tap(activity, 0, 10);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEvent.class.getName(), event.getComponent().getClassName());
        // Day 10 holds event 1, which is handed to ActivityEvent as "_event_id".
        assertEquals(1, event.getIntExtra("_event_id", 0));

        StandIn.click(activity.findViewById(R.id.sw_events_view));
        // A condition that is true at once still idles the main looper once, which runs whatever
        // the view switch posted.
        StandIn.waitFor(() -> true);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The list view holds four entries for this account in the current month.
        assertEquals(4, list.getAdapter().getItemCount());

        StandIn.click(activity.findViewById(R.id.btn_next_month));
        // Waiting for three entries after the next-month tap also makes sure the next month's data
        // is in before its cells are read.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // txt_year shows the year of the next month, which is the following year when the current
        // month is December.
        assertEquals(String.valueOf(next.get(Calendar.YEAR)), ((android.widget.TextView) activity.findViewById(R.id.txt_year)).getText().toString());
        // The fair runs from the 5th at 14:00 to the 7th at 12:00: the 7th is one of its days too.
        assertEquals(activity.getColor(R.color.invite_pending), color(day(activity, 1, 5)));
        assertEquals(activity.getColor(R.color.invite_pending), color(day(activity, 1, 7)));

    }

    @Test
    public void onlyAnAcceptedEventsDayOpens() throws Exception {
        ActivityCalendar activity = open("+393330060102");
        tap(activity, 0, 20);
        // Day 20 is marked as refused, so tapping it shows the event_cant_access toast instead of
        // opening anything.
        assertEquals(activity.getString(R.string.event_cant_access), ShadowToast.getTextOfLatestToast());
        tap(activity, 0, 12);
        // Day 12 has no event, so tapping it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, 0, 25);
        Intent simple = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEventDetails.class.getName(), simple.getComponent().getClassName());
        // Day 25's entry skips the day list and opens ActivityEventDetails directly, with activity
        // id 401 and a non-empty title.
        assertEquals(401, simple.getIntExtra("_event_activity_id", 0));
        assertTrue(simple.getStringExtra("_event_title").length() > 0);
    }
}
