/*
 * Checks the generic notification screen for two rows of the notifications list, using
 * ActivityNotificationsTest's helpers to open the list and take each row's intent. A product
 * notification must show its heading and text and reveal the open-product button once loaded. That
 * button must start the product sheet with the id in the notification-id extra. A message
 * notification must show its text and image and keep the product button hidden.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velbetix.R;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen keeps every row of the list laid out at once, so openRow can reach row 6 by
 * child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivityNotificationGenericTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void showsMessageAndImageAndOpensTheProduct() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090201");
        ActivityNotifications list = ActivityNotificationsTest.open();

        // Row 3 is the product notification (type 2) of product 1.
        ActivityNotificationGeneric product = Robolectric.buildActivity(ActivityNotificationGeneric.class,
                ActivityNotificationsTest.openRow(list, 3)).setup().get();
        View openProduct = product.findViewById(R.id.btn_open_product);
        // The button turns visible only after the product has loaded, hence the wait before
        // reading the text.
        StandIn.waitFor(() -> openProduct.getVisibility() == View.VISIBLE);
        assertTrue(StandIn.screenText(product).startsWith("Prodotto\nNew in the catalogue: Cuprafol 20 WG"));
        StandIn.click(openProduct);
        Intent sheet = shadowOf(product).getNextStartedActivity();
        assertEquals(ActivityProductDetails.class.getName(), sheet.getComponent().getClassName());
        // The product's id travels in the notification-id extra, 1 here.
        assertEquals(1, sheet.getIntExtra("notification-id", -1));

        // Row 6 is a Velbetix message (type 1) with an image.
        ActivityNotificationGeneric message = Robolectric.buildActivity(ActivityNotificationGeneric.class,
                ActivityNotificationsTest.openRow(list, 6)).setup().get();
        assertTrue(StandIn.screenText(message).contains("Welcome to the Velbetix app!"));
        assertEquals(View.VISIBLE, message.findViewById(R.id.img_notification).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.btn_open_product).getVisibility());
    }
}
