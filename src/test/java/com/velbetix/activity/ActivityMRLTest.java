/*
 * Checks that the MRL screen loads its database page with the Italian language. The toolbar back
 * button must first walk back through the web view's history, and it finishes the activity only
 * once no earlier page is left.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMRLTest {

    @Test
    public void loadsTheMrlPageAndBackWalksItsHistory() {
        ActivityMRL activity = Robolectric.buildActivity(ActivityMRL.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // pages[0] is the URL the activity loaded itself; the other two are links followed through
        // the client below.
        String[] pages = {web.getUrl(), "https://ec.europa.eu/food/mrl?id=1", "https://ec.europa.eu/food/mrl?id=2"};
        assertTrue(pages[0].contains("eu-pesticides-database") && pages[0].endsWith("language=IT"));
        // The engine records the pages it shows and follows links through the client; Robolectric
        // has no engine, so the test does both.
        shadowOf(web).pushEntryToHistory(pages[0]);
        for (int i = 1; i < 3; i++) {
            // The assertion after this holds only if the client loads the link in this same view.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pages[i]);
            assertEquals(pages[i], web.getUrl());
            shadowOf(web).pushEntryToHistory(pages[i]);
        }

        // Two back presses return to pages 1 and 0 while the activity stays open; the third, with
        // no history left, finishes it.
        for (int i = 1; i >= 0; i--) {
            StandIn.click(activity.findViewById(R.id.btn_toolbar_back));
            assertEquals(pages[i], web.getUrl());
            assertFalse(activity.isFinishing());
        }
        StandIn.click(activity.findViewById(R.id.btn_toolbar_back));
        assertTrue(activity.isFinishing());
    }
}
