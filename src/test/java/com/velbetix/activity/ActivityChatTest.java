/*
 * Checks the support chat against Firebase Realtime Database. A sent message shows on the right
 * and is stored under chat_messages, chat and chat_unread for the user's uid. A message written
 * from the other side shows on the left and clears the user's notification counter. A blank
 * message is refused. read() gets a value in one step by attaching a listener and removing it
 * straight away.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.adapter.holder.ChatMessageLeftHolder;
import com.velbetix.adapter.holder.ChatMessageRightHolder;
import com.velbetix.model.ChatMessageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityChatTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    /**
     * Returns what the listener received inside addValueEventListener itself, or null if nothing
     * came by then. The listener is removed at once so that later changes do not overwrite the
     * value.
     */
    private static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        ref.addValueEventListener(listener);
        ref.removeEventListener(listener);
        return value[0];
    }

    @Test
    public void sentMessageIsStoredAndStaffReplyShowsOnTheLeft() throws Exception {
        // Starts from the home screen signed in through ActivityHomeTest.home, then builds
        // ActivityChat from the intent that the chat button started.
        ActivityHome home = ActivityHomeTest.home("+393330051001");
        StandIn.click(home.findViewById(R.id.btn_home_chat));
        ActivityChat chat = Robolectric.buildActivity(ActivityChat.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_list);
        EditText input = chat.findViewById(R.id.et_chat_message);

        // Spaces around the text are trimmed before it is sent, as the stored value "Hello staff"
        // shows.
        input.setText("  Hello staff ");
        StandIn.click(chat.findViewById(R.id.btn_send));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ChatMessageRightHolder);
        assertTrue(StandIn.screenText(chat).contains("Hello staff"));
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        String uid = FirebaseAuth.getInstance().getUid();
        Map<?, ?> messages = (Map<?, ?>) read(db.child("chat_messages").child(uid));
        Map<?, ?> message = (Map<?, ?>) messages.values().iterator().next();
        assertEquals("Hello staff", message.get("message"));
        // The user's own message is stored with sender 1; the reply written below uses 0 and is
        // shown on the left.
        assertEquals(1L, message.get("sender"));
        Map<?, ?> summary = (Map<?, ?>) read(db.child("chat").child(uid));
        assertEquals("Hello staff", summary.get("last_message"));
        // The summary and the message carry the same date, so both are written from one timestamp.
        assertEquals(message.get("date"), summary.get("date"));
        // After this single message, admin_notifications is 1, and both unread flags are true.
        assertEquals(1L, summary.get("admin_notifications"));
        assertEquals(true, summary.get("unread"));
        assertEquals(true, read(db.child("chat_unread").child(uid)));

        // user_notifications is set first so the test can see the chat screen clear it: it reads
        // as null once the reply is listed.
        db.child("chat").child(uid).child("user_notifications").setValue(1);
        db.child("chat_messages").child(uid).push()
                .setValue(new ChatMessageModel(System.currentTimeMillis() + 1000, 0, "Hello from the staff"));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ChatMessageLeftHolder);
        assertTrue(StandIn.screenText(chat).contains("Hello from the staff"));
        assertNull(read(db.child("chat").child(uid).child("user_notifications")));

        // Text of only spaces trims to empty, so the chat_message_empty toast shows and the item
        // count stays at 2.
        input.setText("   ");
        StandIn.click(chat.findViewById(R.id.btn_send));
        assertEquals(chat.getString(R.string.chat_message_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
