/*
 * Robolectric tests of the full-screen posts gallery opened from the home feed. ids asks the API
 * for the posts in server order, so a post's position is found by its id rather than assumed. open
 * scrolls the home list to that position and taps the row, then checks that the gallery intent
 * carries every listed post and that the pager starts on the tapped one. View counters for post 2,
 * an image, and post 3, a video, are read first and expected to rise by one. The first test also
 * checks that the video plays on tap and stops when paged away.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.velbetix.R;
import com.velbetix.StandIn;

import com.velbetix.api.ApiUtil;
import com.velbetix.model.PostModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PostsGalleryFullScreenActivityTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void tappedPostOpensTheGalleryWhosePagesSwipeAndAreCounted() throws Exception {
        BackendServer server = StandIn.backend();
        int imageViews = server.counter("posts_views", 2);
        int videoViews = server.counter("posts_views", 3);
        // The home screen comes from ActivityHomeTest's helper, signed in with this number.
        ActivityHome home = ActivityHomeTest.home("+393330050801");
        List<Integer> ids = ids(home);
        PostsGalleryFullScreenActivity gallery = open(home, ids.indexOf(2));
        ViewPager pager = gallery.findViewById(R.id.vp_slider);
        StandIn.waitFor(() -> server.counter("posts_views", 2) == imageViews + 1);

        pager.setCurrentItem(ids.indexOf(3), false);
        // Idling the main looper runs the queued page change before the player is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BetterVideoPlayer player = gallery.findViewById(R.id.player);
        StandIn.click(player);
        assertTrue(player.isPlaying());
        StandIn.waitFor(() -> server.counter("posts_views", 3) == videoViews + 1);
        pager.setCurrentItem(ids.indexOf(2), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging back to the image stops the video that was playing.
        assertFalse(player.isPlaying());
    }

    @Test
    public void aVideoOpenedBesideAnImageIsCountedWhenItStarts() throws Exception {
        BackendServer server = StandIn.backend();
        int videoViews = server.counter("posts_views", 3);
        ActivityHome home = ActivityHomeTest.home("+393330050802");
        // The pager builds the video's page first, then its image neighbour.
        PostsGalleryFullScreenActivity gallery = open(home, ids(home).indexOf(3));
        // findViewById returns the first player in the gallery's views.
        StandIn.click(gallery.findViewById(R.id.player));
        StandIn.waitFor(() -> server.counter("posts_views", 3) == videoViews + 1);
    }

    /** Post ids as the server lists them: other tests may have approved newer posts. */
    private static List<Integer> ids(ActivityHome home) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // execute() runs the posts request synchronously and gives the list in the order the
        // server returns it.
        for (PostModel post : ApiUtil.getPosts(home).execute().body().data.posts) {
            ids.add(post.postID);
        }
        return ids;
    }

    /** The gallery that a tap on the home's post at this position opens, on that post. */
    private static PostsGalleryFullScreenActivity open(ActivityHome home, int position) {
        RecyclerView posts = home.findViewById(R.id.rv_posts);
        posts.scrollToPosition(position);
        // Scrolling and then idling lays out the row, so a view holder exists at that position for
        // the tap.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(posts.findViewHolderForAdapterPosition(position).itemView);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The gallery extra holds as many posts as the feed adapter, so the whole feed is passed,
        // not just the tapped post.
        assertEquals(posts.getAdapter().getItemCount(), open.getParcelableArrayListExtra("gallery").size());
        PostsGalleryFullScreenActivity gallery = Robolectric.buildActivity(PostsGalleryFullScreenActivity.class, open).setup().get();
        // The pager must start on the tapped post's position.
        assertEquals(position, ((ViewPager) gallery.findViewById(R.id.vp_slider)).getCurrentItem());
        return gallery;
    }
}
