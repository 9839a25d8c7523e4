/*
 * Shows a live chat thread and sends new messages. onCreate binds views, sets the toolbar badge
 * and clears chat notifications through mDataAccessModelService. It then builds a list anchored to
 * the bottom, fed by a query on the chat messages ordered by their date child. An observer on the
 * adapter scrolls to new messages only on first load or when the user is already at the bottom.
 * onDestroy removes that observer and calls the adapter's cleanup.
 */
package com.velbetix.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ChatMessagesAdapter;
import com.velbetix.model.ChatMessageModel;
import com.velbetix.ui.ViewToolbar;
import com.google.firebase.database.Query;

public class ActivityChat extends VelbetixActivity {

    @BindView(R.id.view_toolbar)
    ViewToolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView mList;
    @BindView(R.id.et_chat_message)
    EditText mChatMessage;

    private ChatMessagesAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept so onDestroy can unregister the same instance it registered.
     */
    private RecyclerView.AdapterDataObserver mAdapterObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        initToolbar();
        clearChatNotification();
        getChatMessages();
    }

    private void initToolbar() {
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void clearChatNotification() {
        mDataAccessModelService.cleanChatNotifications(this);
    }

    private void getChatMessages() {
        // orderByChild sorts messages by their date child in ascending order, so the oldest come
        // first.
        Query query = mDataAccessModelService.getChatMessages(this).orderByChild("date");

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the newest message sits just
        // above the input.
        mLinearLayoutManager.setStackFromEnd(true);
        // The list's size may change as its contents change.
        mList.setHasFixedSize(false);
        mList.setLayoutManager(mLinearLayoutManager);

        mAdapter = new ChatMessagesAdapter(this, ChatMessageModel.class, R.layout.item_chat_message_left, RecyclerView.ViewHolder.class, query, mDataAccessModelService);
        mList.setAdapter(mAdapter);

        adapterObserver();
    }

    private void adapterObserver() {
        mAdapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int messageCount = mAdapter.getItemCount();
                // NO_POSITION means no item is fully visible yet, as on first load. Example: 10
                // messages with one inserted at 9 and item 8 fully visible scrolls to 9, but if
                // the user has scrolled up to 5 the list stays put.
                int lastVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

                // If the recycler view is initially being loaded or the user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added message.
                if (lastVisiblePosition == RecyclerView.NO_POSITION || (positionStart >= (messageCount - 1) && lastVisiblePosition == (positionStart - 1))) {
                    mList.scrollToPosition(positionStart);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
            }
        };
        // Registered after setAdapter, so inserts reported by this adapter reach the scroll logic
        // from the first load on.
        mAdapter.registerAdapterDataObserver(mAdapterObserver);
    }

    @OnClick(R.id.btn_send)
    public void sendMessage() {
        // Trimming makes a whitespace-only entry empty, for example "   " shows the toast and
        // sends nothing.
        String message = mChatMessage.getText().toString().trim();

        if (!message.isEmpty()) {
            // The input is cleared before the send call, so the field empties whatever happens to
            // the send.
            mChatMessage.setText("");
            mDataAccessModelService.sendChatMessage(this, message);
        } else {
            Toast.makeText(this, R.string.chat_message_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    private void close() {
        finish();
        // finish comes first, then goBack.
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mAdapter is null only if onCreate never reached getChatMessages; otherwise the observer
        // is removed before cleanup.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mAdapter.cleanup();
        }
    }
}
