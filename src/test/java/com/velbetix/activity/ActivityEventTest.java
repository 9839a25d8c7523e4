/*
 * Checks the event screens for a signed-in user: a day's activity list and its details, the map,
 * the curiosity and the full-screen image, event info, the personal agenda, accepting an invite,
 * and closing screens before their replies arrive. start() builds an activity through setup and
 * idles the main looper once. next() takes the intent the previous screen started, checks its
 * target class and starts it the same way, so each test walks the chain of screens in order. Each
 * test signs in with its own phone number; StandIn.signIn uses its last six digits as the
 * verification code.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.response.EventsListResponse;
import com.velbetix.util.NotificationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityEventTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * A condition that is always true runs the main looper exactly once, delivering what setup
     * posted, without waiting any longer.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.waitFor(() -> true);
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, showing both class names, if the previous screen started some other activity; if
        // it started none, the intent is null and the next call throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void waitForText(Activity activity, String text) {
        StandIn.waitFor(() -> StandIn.screenText(activity).contains(text));
    }

    /**
     * A tap on the image must start ActivityImageFullScreen; the URL it would show is read back
     * from the "imageURL" extra.
     */
    private static String openedImage(Activity activity, int image) {
        StandIn.click(activity.findViewById(image));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityImageFullScreen.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("imageURL");
    }

    @Test
    public void aDayShowsItsActivitiesAndTheirDetails() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060201");
        // The day of month is set to 10 while today's month and time are kept; the calendar tests
        // expect day 10 to be marked for event 1.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEvent.class)
                .putExtra("_date", day.getTimeInMillis()).putExtra("_event_id", 1).putExtra("_event_title", "Convention");
        ActivityEvent event = start(ActivityEvent.class, intent);
        waitForText(event, "Welcome and registration");
        RecyclerView list = event.findViewById(R.id.rv_list);
        // Event 1 has two activities on that day.
        assertEquals(2, list.getAdapter().getItemCount());
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView);
        ActivityEventDetails details = next(event, ActivityEventDetails.class);
        assertTrue(StandIn.screenText(details).contains("Badge pick-up and welcome kit."));
        assertTrue(openedImage(details, R.id.img_activity).endsWith("files/green.png"));

        // A maps activity with a geo VIEW filter is registered in Robolectric's package manager so
        // that the map button's intent has an activity to resolve to.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(maps, geo);
        StandIn.click(details.findViewById(R.id.btn_maps));
        // The venue's address goes into q= percent-encoded, with spaces as %20 and the comma as
        // %2C, after the coordinates 0,0.
        assertEquals("geo:0,0?q=Via%20Tortona%2027%2C%20Milano",
                shadowOf(details).getNextStartedActivity().getDataString());

        StandIn.click(details.findViewById(R.id.txt_activity_curiosity));
        ActivityEventCuriosity curiosity = next(details, ActivityEventCuriosity.class);
        assertTrue(StandIn.screenText(curiosity).contains("The venue was once a bicycle factory."));
        String image = openedImage(curiosity, R.id.img_curiosity);
        assertTrue(image.endsWith("files/orange.png"));

        // The full-screen viewer is started by hand with the curiosity image's URL, because
        // openedImage only reads the intent.
        ActivityImageFullScreen full = start(ActivityImageFullScreen.class,
                new Intent(curiosity, ActivityImageFullScreen.class).putExtra("imageURL", image));
        ImageView shown = full.findViewById(R.id.image);
        // Waits for the image to be loaded and set as a bitmap; once that has happened the
        // progress bar must be gone.
        StandIn.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, full.findViewById(R.id.pb_progress).getVisibility());
    }

    @Test
    public void aReplyAfterBackIsLeftAlone() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060205");
        // Each of the four screens is created and destroyed before its detail request is answered.
        // closeBeforeTheReply then waits until the reply has been served and handed on, so a
        // screen that acts on a reply after being destroyed would throw here.
        StandIn.closeBeforeTheReply(ActivityEventDetails.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEventDetails.class)
                .putExtra("_event_activity_id", 401).putExtra("_event_title", "Webinar"), "POST /v1/activities/detail 200");
        StandIn.closeBeforeTheReply(ActivityEventInfo.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEventInfo.class)
                .putExtra("_event_id", 1), "POST /v1/events/detail 200");
        StandIn.closeBeforeTheReply(ActivityEventUserAgenda.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEventUserAgenda.class)
                .putExtra("_event_id", 1), "POST /v1/events/detail 200");
        StandIn.closeBeforeTheReply(ActivityEventInvite.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEventInvite.class)
                .putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, 2).putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, 4), "POST /v1/invites/detail 200");
    }

    @Test
    public void anActivityWithoutAStartHourIsListed() throws Exception {
        // Next month's day 7 is the last day of event 2, the fair; that day's activity has no
        // start hour but must still be listed as "Awards".
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060206");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 7);
        ActivityEvent event = start(ActivityEvent.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEvent.class)
                .putExtra("_date", day.getTimeInMillis()).putExtra("_event_id", 2).putExtra("_event_title", "Fair"));
        waitForText(event, "Awards");
    }

    @Test
    public void eventInfoShowsContactsNumbersAndBarcode() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060202");
        ActivityEventInfo info = start(ActivityEventInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEventInfo.class).putExtra("_event_id", 1));
        // Waits for the organiser's name before reading the rest of the screen's text.
        waitForText(info, "Velbetix Italia");
        String text = StandIn.screenText(info);
        // Each expected contact and number must appear somewhere in the screen text; a missing one
        // is reported by passing the string as the assertion message.
        for (String shown : new String[]{"events@velbetix.example", "+39 02 1234567", "+39 02 4040", "118", "115"}) {
            assertTrue(shown, text.contains(shown));
        }
        // The barcode opens full screen like the other images.
        assertTrue(openedImage(info, R.id.img_barcode).endsWith("files/blue.png"));
    }

    @Test
    public void agendaShowsHotelTransferAndTickets() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060203");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEventUserAgenda.class);
        ActivityEventUserAgenda agenda = start(ActivityEventUserAgenda.class, intent.putExtra("_event_id", 1));
        waitForText(agenda, "Hotel Milano Centro");
        String text = StandIn.screenText(agenda);
        assertTrue(text.contains("Shuttle from Milano Centrale"));
        assertTrue(!text.contains(agenda.getString(R.string.empty_agenda)));
        // This agenda has a second ticket image but no third one.
        assertEquals(View.VISIBLE, agenda.findViewById(R.id.img_ticket_2).getVisibility());
        assertEquals(View.GONE, agenda.findViewById(R.id.img_ticket_3).getVisibility());

        // With no app for PDF documents a message shows; with one, the ticket opens in it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and the tap then ends in the error_try_later toast.
        StandIn.click(agenda.findViewById(R.id.img_ticket));
        assertEquals(agenda.getString(R.string.error_try_later), ShadowToast.getTextOfLatestToast());
        // With the check turned off, the start goes through and the PDF intent is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        StandIn.click(agenda.findViewById(R.id.img_ticket));
        Intent ticket = shadowOf(agenda).getNextStartedActivity();
        assertEquals("application/pdf", ticket.getType());
        // The ticket intent has the type application/pdf and a URL that ends in files/pill.pdf.
        assertTrue(ticket.getDataString().endsWith("files/pill.pdf"));

        // The same intent is reused, and putExtra replaces _event_id with 3, an event whose agenda
        // is empty.
        ActivityEventUserAgenda empty = start(ActivityEventUserAgenda.class, intent.putExtra("_event_id", 3));
        // Waits for the latest dialog to close before reading the empty-agenda text.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandIn.screenText(empty).contains(empty.getString(R.string.empty_agenda)));
    }

    @Test
    public void acceptingAnInviteOpensTheCalendar() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060204");
        ActivityEventInvite invite = start(ActivityEventInvite.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEventInvite.class)
                .putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, 2).putExtra(NotificationUtils.EXTRA_NOTIFICATION_TYPE, 4));
        // The invite screen is opened with the NotificationUtils extras: notification id 2 and
        // type 4.
        waitForText(invite, "Invitation to the Agricultural Fair");
        assertTrue(StandIn.screenText(invite).contains("Visit our stand in pavilion 7"));

        StandIn.click(invite.findViewById(R.id.btn_event_invite_accept));
        // The screen finishes only after the accept reply has arrived, so the test waits for it to
        // finish before reading the toast.
        StandIn.waitFor(invite::isFinishing);
        assertEquals(invite.getString(R.string.event_registration_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityCalendar.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        EventsListResponse events = ApiUtil.getEvents(invite).execute().body();
        // Read back from the server after accepting, event 2 has status 0.
        assertEquals(0, events.data.events.stream().filter(e -> e.eventID == 2).findFirst().get().status);
    }
}
