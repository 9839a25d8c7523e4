/*
 * Robolectric tests of the home screen. Each test signs a user in by phone number and builds
 * ActivityHome through the home helper, which waits until the news list holds three items and the
 * posts list at least three; ActivityNewsDetailsTest reuses that helper. The tests check what the
 * screen shows and which activity each entry starts, that some entries are hidden for one user,
 * and that an image or a trimmed video picked through the add-post dialog comes back as a new
 * post. The After hook signs the user out so a sign-in never carries over into the next test.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * Signs in, then builds the activity and runs it through setup. It then blocks until both
     * lists have loaded from the backend. Callers rely on the three news rows, as open(home, 2) in
     * ActivityNewsDetailsTest does.
     */
    static ActivityHome home(String phone) throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), phone);
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView news = home.findViewById(R.id.rv_news);
        // Both counts fill in from background loads, so they are polled rather than read once;
        // posts are "at least three" because this user's list may already hold more.
        StandIn.waitFor(() -> news.getAdapter().getItemCount() == 3 && postCount(home) >= 3);
        return home;
    }

    /**
     * Item count of the posts adapter; the picking test compares it before and after each pick.
     */
    static int postCount(ActivityHome home) {
        return ((RecyclerView) home.findViewById(R.id.rv_posts)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsNewsPostsAndBadgeAndLeadsToEveryArea() throws Exception {
        ActivityHome home = home("+393330050601");
        String text = StandIn.screenText(home);
        assertTrue(text, text.contains("The new season starts") && text.contains("Mario Rossi"));
        // The toolbar badge holds the unread count as text, 6 for this user.
        assertEquals("6", ((TextView) home.findViewById(R.id.txt_toolbar_notification)).getText().toString());

        // entries and screens are parallel arrays: a click on entries[i] must start screens[i], so
        // both must keep the same order and length.
        int[] entries = {R.id.btn_home_chat, R.id.btn_home_event_lists, R.id.btn_home_technical_pills,
                R.id.btn_home_posts_approve, R.id.btn_home_augmented_reality, R.id.btn_toolbar_settings,
                R.id.btn_tab_left, R.id.btn_tab_right, R.id.btn_toolbar_notification};
        Class<?>[] screens = {ActivityChat.class, ActivityEventLists.class, ActivityTechnicalPills.class,
                ActivityPostsApprove.class, ActivityAugmentedReality.class, ActivitySettings.class,
                ActivityCalendar.class, ActivityProducts.class, ActivityNotifications.class};
        for (int i = 0; i < entries.length; i++) {
            StandIn.click(home.findViewById(entries[i]));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked only against the activity it started itself.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void userWithoutFlagsGetsNoFlaggedEntries() throws Exception {
        // Without the flags, the add-post, event-lists, technical-pills and approve entries must
        // be GONE, not merely INVISIBLE.
        ActivityHome home = home("+447700900123");
        for (int id : new int[] {R.id.btn_home_add_post, R.id.btn_home_event_lists, R.id.btn_home_technical_pills,
                R.id.btn_home_posts_approve}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pickedImageAndTrimmedVideoBecomePosts() throws Exception {
        ActivityHome home = home("+393330050901");
        // The file goes to external storage so the activity can read it back through its file URI.
        File image = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Files.copy(Paths.get("stubs/backend/files/green.png"), image.toPath());
        // Count taken before any pick: the image must raise it by one, the video by two in total.
        int posts = postCount(home);
        // Dialog item 0 is the image choice.
        pick(home, 0, Uri.fromFile(image));
        StandIn.waitFor(() -> postCount(home) == posts + 1);
        // newestPost reads adapter position 0, so a new post must appear at the top; an image post
        // hides its play icon.
        assertEquals(View.GONE, newestPost(home).findViewById(R.id.img_play).getVisibility());

        File video = new File(Environment.getExternalStorageDirectory(), "picked.mp4");
        // 4096 zero bytes make the file exist; this test never checks its content.
        Files.write(video.toPath(), new byte[4096]);
        // Item 1 picks a video, which goes first to the trimming screen rather than straight to a
        // post.
        pick(home, 1, Uri.fromFile(video));
        Intent trim = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(video).toString(), trim.getStringExtra("video_uri"));
        VideoTrimActivity trimmer = Robolectric.buildActivity(VideoTrimActivity.class, trim).setup().get();
        // Saving sets the trimmer's result. The test hands that result back to the home screen by
        // hand, because the two activities are built separately and nothing delivers it between
        // them.
        trimmer.findViewById(R.id.btSave).performClick();
        shadowOf(home).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        StandIn.waitFor(() -> postCount(home) == posts + 2);
        // A video post shows its play icon.
        assertEquals(View.VISIBLE, newestPost(home).findViewById(R.id.img_play).getVisibility());
    }

    /**
     * Opens the add-post dialog and taps the item at the given position. It checks that an
     * ACTION_PICK was started for a result, then answers it with RESULT_OK and the picked URI as
     * data.
     */
    private static void pick(ActivityHome home, int item, Uri picked) {
        home.findViewById(R.id.btn_home_add_post).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The view argument is null; only the position and id are passed to the list's click
        // handling.
        dialog.getListView().performItemClick(null, item, item);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Idling the main looper lets pending adapter changes lay out before the holder at position 0
     * is looked up; without it the holder could be missing or show the old first row.
     */
    private static View newestPost(ActivityHome home) {
        RecyclerView posts = home.findViewById(R.id.rv_posts);
        shadowOf(Looper.getMainLooper()).idle();
        return posts.findViewHolderForAdapterPosition(0).itemView;
    }
}
