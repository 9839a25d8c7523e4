/*
 * Checks guest lists and their members against the backend that StandIn starts. Lists are created,
 * renamed and deleted through dialogs, and each change is checked against what the server returns
 * from ApiUtil.getEventLists. Members are filtered by search, removed, added from a scanned QR
 * code and opened in a detail screen. tapRow waits until a row is bound before clicking one of its
 * buttons. answerDialog fills in the name field of the latest AlertDialog and confirms it.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.EventListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ActivityEventListsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * Waits until the lists have loaded, taking the "Convention guests" row as the sign that they
     * are in.
     */
    private static ActivityEventLists openLists(String phone) throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), phone);
        ActivityEventLists lists = Robolectric.buildActivity(ActivityEventLists.class).setup().get();
        StandIn.waitFor(() -> StandIn.screenText(lists).contains("Convention guests"));
        return lists;
    }

    private static void tapRow(Activity activity, int position, int button) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // A RecyclerView lays its rows out only when the main looper runs, so the holder is null
        // until then.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        StandIn.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(button));
    }

    private static void answerDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null name confirms the dialog without typing anything, as the delete confirmations
        // need.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        }
        StandIn.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<String> serverLists(Activity activity) throws Exception {
        // Reads the lists from the server rather than from the screen, each as "name:usersCount",
        // for example "Staff:1".
        return ApiUtil.getEventLists(activity).execute().body().data.eventLists.stream()
                .map(l -> l.name + ":" + l.usersCount).collect(Collectors.toList());
    }

    @Test
    public void listsAreAddedRenamedAndDeleted() throws Exception {
        ActivityEventLists lists = openLists("+393330060301");
        // Before any change the account has these two lists, in this order.
        assertEquals(List.of("Convention guests:2", "Staff:1"), serverLists(lists));
        assertTrue(StandIn.screenText(lists).contains("Staff"));

        StandIn.click(lists.findViewById(R.id.btn_add_list));
        answerDialog("VIP");
        StandIn.waitFor(() -> StandIn.screenText(lists).contains("VIP"));

        // At this point row 1 is the list with one member, which the final check finds again as
        // "Crew:1".
        tapRow(lists, 1, R.id.btn_edit);
        answerDialog("Crew");
        StandIn.waitFor(() -> StandIn.screenText(lists).contains("Crew"));

        // Row 0 is deleted once the dialog is confirmed; the server is then left with the renamed
        // list and the new empty one.
        tapRow(lists, 0, R.id.btn_delete);
        answerDialog(null);
        StandIn.waitFor(() -> !StandIn.screenText(lists).contains("Convention guests"));
        assertEquals(List.of("Crew:1", "VIP:0"), serverLists(lists));
    }

    @Test
    public void membersAreSearchedRemovedScannedAndShown() throws Exception {
        ActivityEventLists lists = openLists("+393330060302");
        // CAMERA is granted so that the scan button's permission check passes in scan() below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapRow(lists, 0, R.id.btn_detail);
        // The detail screen is built from the intent that the row's detail button started, so it
        // receives the extras that the row set.
        ActivityEventListsDetail detail = Robolectric.buildActivity(ActivityEventListsDetail.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> StandIn.screenText(detail).contains("Giulia Bianchi"));
        RecyclerView members = detail.findViewById(R.id.rv_list);

        ((EditText) detail.findViewById(R.id.et_search)).setText("giu");
        // With "giu" typed, one member is left in the adapter; clearing the text brings the full
        // list back.
        assertEquals(1, members.getAdapter().getItemCount());
        ((EditText) detail.findViewById(R.id.et_search)).setText("");
        // A tap while the list is being redrawn, when the row has no position, does nothing.
        StandIn.waitFor(() -> members.findViewHolderForAdapterPosition(1) != null);
        View row = members.findViewHolderForAdapterPosition(1).itemView;
        // notifyDataSetChanged leaves the holder with no adapter position until the next layout,
        // so both clicks below land on a row that has no position.
        members.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.btn_delete).performClick();
        row.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Once the looper has laid the list out again, the delete on row 1 works and, after
        // confirmation, removes that member.
        tapRow(detail, 1, R.id.btn_delete);
        answerDialog(null);
        StandIn.waitFor(() -> !StandIn.screenText(detail).contains("Giulia Bianchi"));

        // A scanned code holding JSON with user_id and fullname adds that user; after one removal
        // and one addition the server still reports 2 and 1 members.
        scan(detail, "{\"user_id\":3,\"fullname\":\"John Smith\"}");
        StandIn.waitFor(() -> StandIn.screenText(detail).contains("John Smith"));
        assertEquals(List.of("Convention guests:2", "Staff:1"), serverLists(detail));
        // Text that is not such JSON brings up the qr_scanner_error toast instead.
        scan(detail, "not a guest");
        assertEquals(detail.getString(R.string.qr_scanner_error), ShadowToast.getTextOfLatestToast());

        // Tapping the first row opens the member's detail screen, which fills in et_user_fullname
        // once its request has returned.
        StandIn.click(members.findViewHolderForAdapterPosition(0).itemView);
        ActivityEventListsUserDetail user = Robolectric.buildActivity(ActivityEventListsUserDetail.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText fullname = user.findViewById(R.id.et_user_fullname);
        StandIn.waitFor(() -> fullname.getText().toString().equals("Mario Rossi"));
        assertTrue(StandIn.screenText(user).contains("+393331234567"));
    }

    @Test
    public void aMemberReplyAfterBackIsLeftAlone() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330060303");
        // The member screen is destroyed before its detail request is answered, and the reply is
        // then let through; the test passes if delivering it to the closed screen throws nothing.
        StandIn.closeBeforeTheReply(ActivityEventListsUserDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityEventListsUserDetail.class).putExtra("user_id", 1), "POST /v1/qr_lists/users/detail 200");
    }

    /**
     * Runs a whole scan: the scan button starts ActivityScanCamera, which is given a decoded QR
     * Result and must finish. Its result code and intent are then handed back to the detail
     * screen, as onActivityResult would get them.
     */
    private static void scan(ActivityEventListsDetail detail, String text) {
        StandIn.click(detail.findViewById(R.id.btn_scan_qr));
        Intent request = shadowOf(detail).getNextStartedActivity();
        ActivityScanCamera camera = Robolectric.buildActivity(ActivityScanCamera.class, request).setup().get();
        camera.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        assertTrue(camera.isFinishing());
        shadowOf(detail).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Idles the main looper once so that work posted while handling the result can run.
        StandIn.waitFor(() -> true);
    }
}
