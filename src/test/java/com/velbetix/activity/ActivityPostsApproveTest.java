/*
 * Tests the posts approval list. A tap on a row that has lost its adapter position during a redraw
 * must be ignored, while approving the first post removes it from the list and, as a fresh screen
 * shows, from the server. open builds the screen and waits until the adapter exists and every item
 * has a laid-out child.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivityPostsApproveTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    private static RecyclerView open() {
        ActivityPostsApprove screen = Robolectric.buildActivity(ActivityPostsApprove.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The null check comes first because the adapter may not be set yet when polling starts.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void approvingRemovesThePost() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090401");
        RecyclerView list = open();
        int waiting = list.getAdapter().getItemCount();
        assertTrue(waiting > 0);

        // A tap while the list is being redrawn, when the row has no position, does nothing.
        View row = list.getChildAt(0);
        // notifyDataSetChanged leaves the old child without an adapter position until the next
        // layout, which is the state both taps hit.
        list.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.btn_approve).performClick();
        row.findViewById(R.id.img_thumb).performClick();
        // Waits for the relayout so the count compared below is settled.
        StandIn.waitFor(() -> !list.isLayoutRequested());
        assertEquals(waiting, list.getAdapter().getItemCount());

        // A fresh child taken after the relayout has a position, so this tap does approve.
        StandIn.click(list.getChildAt(0).findViewById(R.id.btn_approve));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == waiting - 1);
        // Opened again, the server no longer lists it.
        assertEquals(waiting - 1, open().getAdapter().getItemCount());
    }
}
