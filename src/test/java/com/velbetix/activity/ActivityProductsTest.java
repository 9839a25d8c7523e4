/*
 * Robolectric tests of the product catalogue screen. Before each test, setup signs in through
 * StandIn, builds ActivityProducts and waits until the list shows four rows. Tests act through
 * click, which taps a view found by id, and type, which appends text one character at a time.
 * titles then reads the title of each laid-out row, joined with ", ". The tests check that
 * free-text search matches a name or a target, that selected types widen the list while crop and
 * substance searches narrow it, and that a new free-text search drops the type selection and the
 * crop text.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ActivityProductsTest {

    private ActivityProducts activity;
    private RecyclerView list;

    @Before
    public void openCatalogue() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330080201");
        activity = Robolectric.buildActivity(ActivityProducts.class).setup().get();
        list = activity.findViewById(R.id.rv_list);
        // Four rows is the whole catalogue in the assertions below, so every test starts from the
        // full, loaded list.
        StandIn.waitFor(() -> list.getChildCount() == 4);
    }

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void listsSortedAndSearchesByNameOrTarget() {
        String screen = StandIn.screenText(activity);
        assertTrue(screen, screen.contains("Use plant protection products safely"));
        // Each title follows a one-letter line, and the titles appear sorted by name from Afidex
        // to Erbaclean.
        assertTrue(screen, screen.contains("I\nAfidex 10 SC\nA\nBiostim Plus\nF\nCuprafol 20 WG\nE\nErbaclean 36\n"));

        type(R.id.et_product_search, "afi");
        // Clearing the field before the next search keeps "oidio" from being appended to "afi".
        assertEquals("Afidex 10 SC", titles());
        ((EditText) activity.findViewById(R.id.et_product_search)).setText("");
        type(R.id.et_product_search, "oidio");
        // "oidio" is not part of any title, so Cuprafol can only be found through its target.
        assertEquals("Cuprafol 20 WG", titles());
    }

    @Test
    public void typesCombineWithOrCropAndSubstanceWithAnd() {
        click(R.id.ll_product_filter_by_type);
        click(R.id.rr_product_type_0);
        click(R.id.rr_product_type_2);
        // Types 0 and 2 together give two products, so several selected types add to each other
        // rather than intersect.
        assertEquals("Cuprafol 20 WG, Erbaclean 36", titles());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_product_type_2_selected).getVisibility());

        click(R.id.ll_product_filter_by_crop);
        type(R.id.et_product_search_crop, "grape");
        // Adding crop "grape" to the type selection leaves one product, so crop narrows the type
        // result.
        assertEquals("Cuprafol 20 WG", titles());
        click(R.id.ll_product_filter_by_active_substance);
        type(R.id.et_product_search_substance, "meso");
        // Adding substance "meso" empties the list: every active filter must match.
        assertEquals("", titles());

        type(R.id.et_product_search, "b");
        // "b" matches two titles even though the earlier filters had emptied the list, so typing
        // here no longer applies those filters.
        assertEquals("Biostim Plus, Erbaclean 36", titles());
        assertEquals(View.GONE, activity.findViewById(R.id.img_product_type_2_selected).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_product_search_crop)).getText().toString());
    }

    @Test
    public void aClearedCropSearchNoLongerFilters() {
        click(R.id.ll_product_filter_by_crop);
        type(R.id.et_product_search_crop, "grape");
        // With only crop "grape" active, Erbaclean is excluded, which the next step relies on.
        assertEquals("Biostim Plus, Cuprafol 20 WG", titles());
        ((EditText) activity.findViewById(R.id.et_product_search_crop)).setText("");
        click(R.id.ll_product_filter_by_type);
        click(R.id.rr_product_type_0);
        click(R.id.rr_product_type_2);
        // Erbaclean returns, so an empty crop field no longer restricts the list.
        assertEquals("Cuprafol 20 WG, Erbaclean 36", titles());
    }

    private void click(int id) {
        StandIn.click(activity.findViewById(id));
    }

    /**
     * Appending one character at a time makes any text listener see each intermediate value, as it
     * would with keyboard input.
     */
    private void type(int field, String text) {
        for (char c : text.toCharArray()) {
            ((EditText) activity.findViewById(field)).append(String.valueOf(c));
        }
    }

    private String titles() {
        // Waiting for the pending layout makes the children reflect the filtered adapter before
        // they are read.
        StandIn.waitFor(() -> !list.isLayoutRequested());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i > 0 ? ", " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.txt_product_title)).getText());
        }
        return titles.toString();
    }
}
