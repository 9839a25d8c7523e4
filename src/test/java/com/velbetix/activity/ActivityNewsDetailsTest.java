/*
 * Tests the news detail screen opened from a row of the home news list. Opening must count one
 * view on the backend. The thumbnail must start a full-screen image that loads, the attachment
 * must go to the download manager, and sharing must build a chooser around a send intent with text
 * and a stream. A second row, a video news, must show its video label. Home is built through
 * ActivityHomeTest.home, which guarantees three news rows.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.ui.TouchImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityNewsDetailsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * Scrolls the row into place and idles the looper so its view holder exists, then clicks it.
     * The details activity is built from the intent that click started.
     */
    private static ActivityNewsDetails open(ActivityHome home, int position) {
        RecyclerView news = home.findViewById(R.id.rv_news);
        news.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(news.findViewHolderForAdapterPosition(position).itemView);
        return Robolectric.buildActivity(ActivityNewsDetails.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newsShowsIsCountedOpensMediaDownloadsAndShares() throws Exception {
        BackendServer server = StandIn.backend();
        // The counter is read before opening, so the check below is relative and does not depend
        // on what earlier tests counted.
        int views = server.counter("news_views", 3);
        ActivityHome home = ActivityHomeTest.home("+393330050701");
        ActivityNewsDetails details = open(home, 2);
        assertTrue(StandIn.screenText(details).contains("Download the technical bulletin"));
        // The view is counted in the background, so the test waits for exactly one more.
        StandIn.waitFor(() -> server.counter("news_views", 3) == views + 1);

        StandIn.click(details.findViewById(R.id.img_news_thumb));
        Intent image = shadowOf(details).getNextStartedActivity();
        // The full-screen intent carries an absolute URL on the backend, not a relative path.
        assertEquals(server.baseUrl() + "files/blue.png", image.getStringExtra("imageURL"));
        ActivityImageFullScreen full = Robolectric.buildActivity(ActivityImageFullScreen.class, image).setup().get();
        StandIn.waitFor(() -> ((TouchImageView) full.findViewById(R.id.image)).getDrawable() != null);

        StandIn.click(details.findViewById(R.id.btn_news_attachment));
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request: a single click must enqueue the attachment once.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.baseUrl() + "files/pill.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The write permission is granted before the share click, which this test expects to start
        // the chooser with no further prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.click(details.findViewById(R.id.btn_news_share));
        // One-slot array so the lambda can keep the intent it finds; getNextStartedActivity
        // removes it from the queue, so it must be stored on the first non-null read.
        Intent[] chooser = new Intent[1];
        StandIn.waitFor(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Download the technical bulletin"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Row 1 of the same home list is a video news, opened from the home screen that is still
        // alive.
        ActivityNewsDetails video = open(home, 1);
        StandIn.waitFor(() -> StandIn.screenText(video).contains("YouTube: M7lc1UVf-VE"));
    }
}
