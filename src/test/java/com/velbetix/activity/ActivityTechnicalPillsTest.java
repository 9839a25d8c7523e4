/*
 * Robolectric tests of the technical pill documents. The first test signs in, records backend
 * counters for viewing pill 1 and downloading pill 2, builds ActivityTechnicalPills and waits for
 * two rows. It checks that a tap during a data-set change is ignored and that view raises its
 * counter and opens ActivityPdfViewer, which draws two pages. It also checks that download raises
 * its counter, enqueues a DownloadManager request for the file and shows a toast. The second test
 * opens the viewer on a missing file and expects the generic error toast.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityTechnicalPillsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void viewShowsThePdfAndDownloadEnqueuesIt() throws Exception {
        BackendServer backend = StandIn.backend();
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330080101");
        // Counters are read before acting and compared to one more afterwards, so views counted by
        // earlier tests do not matter.
        int views = backend.counter("technical_pills_view", 1);
        int downloads = backend.counter("technical_pills_download", 2);
        ActivityTechnicalPills pills = Robolectric.buildActivity(ActivityTechnicalPills.class).setup().get();
        RecyclerView list = pills.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> list.getChildCount() == 2);
        assertTrue(StandIn.screenText(pills).contains("Calibrating the sprayer"));

        // A tap while the list is being redrawn, when the row has no position, does nothing.
        View row = list.getChildAt(0);
        // After notifyDataSetChanged the existing holders have no adapter position until the next
        // layout, and the row view kept from before is tapped in that state.
        list.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.btn_view_file).performClick();
        assertNull(shadowOf(pills).getNextStartedActivity());
        // Waiting for the layout rebinds the rows, so the next getChildAt returns a row with a
        // position.
        StandIn.waitFor(() -> !list.isLayoutRequested());

        list.getChildAt(0).findViewById(R.id.btn_view_file).performClick();
        StandIn.waitFor(() -> backend.counter("technical_pills_view", 1) == views + 1);
        Intent view = shadowOf(pills).getNextStartedActivity();
        assertEquals(ActivityPdfViewer.class.getName(), view.getComponent().getClassName());
        ActivityPdfViewer viewer = Robolectric.buildActivity(ActivityPdfViewer.class, view).setup().get();
        // The pdf view's first child holds the drawn pages, one child each.
        ViewGroup sheets = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.pdf_view)).getChildAt(0);
        StandIn.waitFor(() -> sheets.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.btn_download_file).performClick();
        StandIn.waitFor(() -> backend.counter("technical_pills_download", 2) == downloads + 1);
        DownloadManager manager = (DownloadManager) pills.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request 0 is the first one enqueued; its Uri is the backend base URL plus
        // "files/pill.pdf".
        assertEquals(backend.baseUrl() + "files/pill.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(pills.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDocumentThatCannotBeFetchedIsReported() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPdfViewer.class)
                .putExtra("title", "Calibrating the sprayer").putExtra("url", StandIn.backend().baseUrl() + "files/missing.pdf");
        ActivityPdfViewer viewer = Robolectric.buildActivity(ActivityPdfViewer.class, intent).setup().get();
        // Hidden progress marks the end of the failed load, after which the error toast is
        // checked.
        StandIn.waitFor(() -> viewer.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(viewer.getString(R.string.error_code_generic), ShadowToast.getTextOfLatestToast());
    }
}
