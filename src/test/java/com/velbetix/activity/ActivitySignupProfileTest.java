/*
 * Robolectric tests of the profile screen shown after sign-up. openProfile signs in, builds
 * ActivitySignupProfile and waits for the country spinner to be ready. The tests save a region,
 * province, name and email, then check the stored user and the backend request log. Others reopen
 * a saved profile, reject an incomplete or not-yet-loaded form, leave a reply that arrives after
 * back alone, and send a picked image through the cropper to a 600-by-600 upload.
 * saveAndWaitForHome taps next and expects ActivityHome to start.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.model.dto.RegionItalyDTO;
import com.velbetix.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySignupProfileTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    private ActivitySignupProfile openProfile(String phone) throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), phone);
        ActivitySignupProfile profile = Robolectric.buildActivity(ActivitySignupProfile.class).setup().get();
        Spinner countries = profile.findViewById(R.id.sp_user_countries);
        // Both conditions together mean the country list has loaded and a listener is in place, so
        // spinner changes made later in the test are reacted to.
        StandIn.waitFor(() -> countries.getSelectedItemPosition() > 0
                && countries.getOnItemSelectedListener() != null);
        return profile;
    }

    @Test
    public void savedProfileIsSentAndStoredThenHomeOpens() throws Exception {
        ActivitySignupProfile profile = openProfile("+393330020001");
        Spinner regions = profile.findViewById(R.id.sp_user_regions);
        Spinner provinces = profile.findViewById(R.id.sp_user_provinces);
        assertEquals("Italia", ((android.widget.TextView) ((Spinner) profile.findViewById(R.id.sp_user_countries))
                .getSelectedView()).getText().toString());
        // Toscana, then Umbria: the province shown at the same position is Umbria's own.
        selectRegion(regions, "TOS");
        // Toscana has ten provinces and Umbria two; waiting on each count makes sure the province
        // list has been replaced before the next step.
        StandIn.waitFor(() -> provinces.getCount() == 10);
        selectRegion(regions, "UMB");
        StandIn.waitFor(() -> provinces.getCount() == 2);
        ((EditText) profile.findViewById(R.id.et_user_fullname)).setText("Anna Verdi");
        ((EditText) profile.findViewById(R.id.et_user_email)).setText("anna@example.com");
        // No province is picked, so the saved province is whatever Umbria's list shows at that
        // position, PG in this data.
        saveAndWaitForHome(profile);

        assertEquals("Anna Verdi", UserUtils.getUser(profile).fullname);
        assertEquals("UMB", UserUtils.getUser(profile).regionCode);
        assertEquals("PG", UserUtils.getUser(profile).provinceCode);
        // Each entry of the backend log reads as method, path and status, for example "PUT
        // /v1/users/me 200".
        assertTrue(StandIn.backend().requests().contains("PUT /v1/users/me 200"));
        assertTrue(StandIn.backend().requests().contains("POST /v1/instances/add 200"));
    }

    @Test
    public void firstRegionAsShownIsSavedAndKeptOnTheNextSave() throws Exception {
        ActivitySignupProfile profile = openProfile("+393330020004");
        Spinner provinces = profile.findViewById(R.id.sp_user_provinces);
        // The first region shown, Abruzzo, has four provinces here, and position 2 is saved as PE.
        StandIn.waitFor(() -> provinces.getCount() == 4);
        assertEquals("Abruzzo", ((RegionItalyDTO) ((Spinner) profile.findViewById(R.id.sp_user_regions)).getSelectedItem()).name);
        provinces.setSelection(2);
        ((EditText) profile.findViewById(R.id.et_user_fullname)).setText("Luca Neri");
        ((EditText) profile.findViewById(R.id.et_user_email)).setText("luca@example.com");
        saveAndWaitForHome(profile);

        // Opened again with the saved Abruzzo, Pescara and saved unchanged.
        ActivitySignupProfile again = Robolectric.buildActivity(ActivitySignupProfile.class).setup().get();
        // The second screen is built without signing in again, so it starts from the user the
        // first save stored; position 2 shows the saved province restored.
        StandIn.waitFor(() -> ((Spinner) again.findViewById(R.id.sp_user_provinces)).getSelectedItemPosition() == 2);
        saveAndWaitForHome(again);
        assertEquals("ABR", UserUtils.getUser(again).regionCode);
        assertEquals("PE", UserUtils.getUser(again).provinceCode);
    }

    /**
     * Every item is scanned. If no item has the code, the selection stays as it was.
     */
    private static void selectRegion(Spinner regions, String code) {
        for (int i = 0; i < regions.getCount(); i++) {
            if (code.equals(((RegionItalyDTO) regions.getItemAtPosition(i)).code)) {
                regions.setSelection(i);
            }
        }
    }

    private static void saveAndWaitForHome(ActivitySignupProfile profile) {
        StandIn.click(profile.findViewById(R.id.btn_next));
        // peek waits without taking the intent, so the assertion can still read it.
        StandIn.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(ActivityHome.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldShowsFillAllFields() throws Exception {
        ActivitySignupProfile profile = openProfile("+393330020002");
        ((EditText) profile.findViewById(R.id.et_user_fullname)).setText("");
        StandIn.click(profile.findViewById(R.id.btn_next));

        assertEquals(profile.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void nextBeforeTheCountryDataHasLoadedShowsFillAllFields() throws Exception {
        // The country data loads stay queued, so the tap comes before they end.
        ShadowPausedAsyncTask.overrideExecutor(command -> { });
        // The executor ignores every command, so no queued data load runs for the rest of this
        // test.
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330020005");
        ActivitySignupProfile profile = Robolectric.buildActivity(ActivitySignupProfile.class).setup().get();
        // The tap comes straight after setup with no waitFor, so the form has no loaded data
        // behind it.
        StandIn.click(profile.findViewById(R.id.btn_next));

        assertEquals(profile.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aReplyAfterBackIsLeftAlone() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330020006");
        // All checking is done inside StandIn.closeBeforeTheReply; this test only signs in and
        // passes it the screen class, a launch intent and a request written in the backend log's
        // format.
        StandIn.closeBeforeTheReply(ActivitySignupProfile.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySignupProfile.class),
                "POST /v1/users/me 200");
    }

    @Test
    public void pickedImageIsCroppedUploadedAndShown() throws Exception {
        ActivitySignupProfile profile = openProfile("+393330020003");
        // The storage permission is granted before the tap, so the screen's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.click(profile.findViewById(R.id.btn_change_avatar));
        AlertDialog chooser = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first chooser option leads to the ACTION_PICK intent checked below.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The 800-by-400 picked image comes back 600 by 600, so the crop both squares and
            // resizes it.
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's Uri is returned as if the gallery had answered, and the screen answers
        // by starting the cropper.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Whatever result the cropper has set after setup is handed back to the profile unchanged.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload finishes later, so the test waits until the stored user has a profile URL.
        StandIn.waitFor(() -> UserUtils.getUser(profile).profileURL != null);

        Bitmap uploaded;
        try (InputStream in = new URL(UserUtils.getUser(profile).profileURL).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertNotNull(uploaded);
        assertEquals(600, uploaded.getWidth());
        assertEquals(600, uploaded.getHeight());
    }
}
