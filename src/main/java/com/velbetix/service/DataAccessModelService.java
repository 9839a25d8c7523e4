/*
 * Reads and writes the signed-in user's chat data in Firebase Realtime Database, building every
 * path from FirebaseAuth's uid. getChatMessages and getChatNotifications return references for
 * callers to listen on, and cleanChatNotifications clears the user-side notification node.
 * sendChatMessage writes the chat summary and a new message in one multi-path update. It then
 * increments admin_notifications in a transaction and flags chat_unread. Every method expects a
 * signed-in user, because each path includes the uid.
 */
package com.velbetix.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbetix.model.ChatMessageModel;
import com.velbetix.model.UserModel;
import com.velbetix.util.UserUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.HashMap;
import java.util.Map;

public class DataAccessModelService {

    protected final String TAG = getClass().toString();

    private final FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

    private String getFirebaseUserID() {
        return mAuth.getUid();
    }

    /*
     * CHAT
     */

    public DatabaseReference getChatMessages(Context context) {
        return mDatabase.child("chat_messages").child(getFirebaseUserID());
    }

    public void cleanChatNotifications(Context context) {
        // Writing null deletes the node in Realtime Database, which is how the user-side counter
        // is reset.
        mDatabase.child("chat").child(getFirebaseUserID()).child("user_notifications").setValue(null);
    }

    public DatabaseReference getChatNotifications(Context context) {
        return mDatabase.child("chat").child(getFirebaseUserID()).child("user_notifications");
    }

    public void sendChatMessage(Context context, String message) {
        /*
            chat/
              $firebase_key/
                date
                fullname
                last_message
                unread
                profile_url (optional)
        */

        UserModel user = UserUtils.getUser(context);
        // One timestamp is shared by the summary date and the message date, so the two always
        // match.
        long date = System.currentTimeMillis();

        // Collecting all paths in one map lets updateChildren apply the summary and the message
        // together, so both of them land or neither does.
        Map<String, Object> childUpdates = new HashMap<>();

        // chat

        childUpdates.put(String.format("chat/%s/date", getFirebaseUserID()), date);
        childUpdates.put(String.format("chat/%s/fullname", getFirebaseUserID()), user.fullname);
        childUpdates.put(String.format("chat/%s/last_message", getFirebaseUserID()), message);
        childUpdates.put(String.format("chat/%s/unread", getFirebaseUserID()), true);

        // When the URL is empty, no profile_url path is written, and updateChildren leaves any
        // earlier value in place.
        if (user.profileURL != null && !user.profileURL.isEmpty()) {
            childUpdates.put(String.format("chat/%s/profile_url", getFirebaseUserID()), user.profileURL);
        }

        // chat_messages

        /*
            chat_messages/
              $firebase_key/
                $auto_generated/
                  ChatMessageModel (date, sender, message)
        */

        String messageKey = mDatabase.push().getKey();
        ChatMessageModel model = new ChatMessageModel(date, 1, message);
        // The key comes from push() on the root, which only generates a unique, time-ordered key
        // locally; the key is then used under chat_messages for this uid.
        childUpdates.put(String.format("chat_messages/%s/%s", getFirebaseUserID(), messageKey), model);

        mDatabase.updateChildren(childUpdates);

        // The transaction reruns on concurrent writes, so two simultaneous messages each add one.
        // It is separate from updateChildren, so the counter and the message are not written
        // atomically together.
        mDatabase.child("chat").child(getFirebaseUserID()).child("admin_notifications").runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData mutableData) {

                // The first run may see null before the server value is known, and Firebase then
                // reruns with the real value. A stored 4 becomes 5; a missing node starts at 1.
                Object value = mutableData.getValue();
                if (value == null) {
                    mutableData.setValue(1);
                } else {
                    Long counter = mutableData.getValue(Long.class);
                    if (counter != null) {
                        mutableData.setValue(counter + 1);
                    } else {
                        mutableData.setValue(1);
                    }
                }

                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot dataSnapshot) {

            }
        });

        /*
            chat_unread/
              $firebase_key = true/false
        */

        mDatabase.child("chat_unread").child(getFirebaseUserID()).setValue(true);
    }
}
