/*
 * Tests the product sheet reached from the catalogue. The sheet must show type, name, ingredient,
 * registration, documents and crops. A document opens in a chooser as a PDF and counts one upload
 * view on the backend. A crop opens its detail with MRL values, dose, pre-harvest interval and
 * pests, and its MRL button starts ActivityMRL. A second test covers a product-detail reply that
 * arrives only after the screen is closed.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.util.NotificationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ActivityProductDetailsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void sheetOpensADocumentAndACropWithItsPestsAndMrl() throws Exception {
        BackendServer backend = StandIn.backend();
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330080301");
        ActivityProducts catalogue = Robolectric.buildActivity(ActivityProducts.class).setup().get();
        ViewGroup rows = catalogue.findViewById(R.id.rv_list);
        // Waits for at least three rows, then opens the third.
        StandIn.waitFor(() -> rows.getChildCount() > 2);
        rows.getChildAt(2).performClick();
        Intent open = shadowOf(catalogue).getNextStartedActivity();

        ActivityProductDetails sheet = Robolectric.buildActivity(ActivityProductDetails.class, open).setup().get();
        // The container turns visible only once the detail has loaded.
        StandIn.waitFor(() -> sheet.findViewById(R.id.nsv_container).getVisibility() == View.VISIBLE);
        String text = StandIn.screenText(sheet);
        // The parts joined by line breaks require those texts to appear one right after the other
        // on screen.
        for (String shown : new String[]{"Tipo: Fungicidi", "Cuprafol 20 WG\nCopper fungicide", "Copper oxychloride 20%",
                "Reg. n. 16123", "Scheda tecnica\nScheda di sicurezza\nBrochure\n", "Grapevine\nTomato\n"}) {
            assertTrue(text, text.contains(shown));
        }

        // Counter read before the click so the wait below expects exactly one more view.
        int views = backend.counter("uploads_views", 2);
        ((ViewGroup) sheet.findViewById(R.id.fl_product_download_area)).getChildAt(1).findViewById(R.id.img_product_download).performClick();
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        Intent document = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The second download entry is the PDF, opened by its URL with an explicit type.
        assertEquals(backend.baseUrl() + "files/pill.pdf", document.getDataString());
        assertEquals("application/pdf", document.getType());
        StandIn.waitFor(() -> backend.counter("uploads_views", 2) == views + 1);

        ((ViewGroup) sheet.findViewById(R.id.rv_product_crops)).getChildAt(0).performClick();
        ActivityProductCropDetails crop = Robolectric.buildActivity(ActivityProductCropDetails.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        TextView mrl = crop.findViewById(R.id.txt_crop_mrl);
        // The MRL text fills in the background, so the wait is on its length.
        StandIn.waitFor(() -> mrl.length() > 0);
        assertEquals("Copper compounds: 50 mg/kg\nSulphur: Exempt", mrl.getText().toString());
        text = StandIn.screenText(crop);
        assertTrue(text, text.contains("Grapevine\nDose: 2-3 kg/ha\nTempo di carenza: 21 days\nNote: Max 4 applications per season."));
        assertTrue(text, text.contains("Downy mildew (Plasmopara viticola)\nPowdery mildew (Erysiphe necator)"));

        StandIn.click(crop.findViewById(R.id.btn_mrl));
        assertEquals(ActivityMRL.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyAfterBackIsLeftAlone() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330080302");
        // Passes the sheet class, an intent for notification 1, and the request line of the reply
        // that must arrive only after the screen is closed.
        StandIn.closeBeforeTheReply(ActivityProductDetails.class, new Intent(RuntimeEnvironment.getApplication(), ActivityProductDetails.class)
                .putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, 1), "POST /v1/products/detail 200");
    }
}
