/*
 * Shows chat messages read from a Firebase database query, choosing a left or right bubble layout
 * for each message. getItemViewType picks the type from the message sender, and onCreateViewHolder
 * inflates the matching layout and holder. populateViewHolder then casts the holder back to that
 * type and binds it with the message and its database key. After each data change, if the last
 * message is not from sender 1, chat notifications are cleared through the service.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.adapter.holder.ChatMessageLeftHolder;
import com.velbetix.adapter.holder.ChatMessageRightHolder;
import com.velbetix.model.ChatMessageModel;
import com.velbetix.service.DataAccessModelService;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.Query;

public class ChatMessagesAdapter extends FirebaseRecyclerAdapter<ChatMessageModel, RecyclerView.ViewHolder> {

    private final int TYPE_LEFT = 0;
    private final int TYPE_RIGHT = 1;

    private Context mCtx;
    private Query mRef;
    private DataAccessModelService mDataAccessModelService;

    public ChatMessagesAdapter(Context context, Class<ChatMessageModel> modelClass, int modelLayout, Class<RecyclerView.ViewHolder> viewHolderClass, Query ref, DataAccessModelService dataAccessModelService) {
        super(modelClass, modelLayout, viewHolderClass, ref);
        mRef = ref;
        mCtx = context;
        mDataAccessModelService = dataAccessModelService;
    }

    @Override
    protected void populateViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessageModel model, int position) {
        // Each cast relies on getItemViewType returning the same type that onCreateViewHolder used
        // for this holder. The key from getRef identifies this message's node in the database.
        switch (getItemViewType(position)) {
            case TYPE_LEFT:
                ((ChatMessageLeftHolder) viewHolder).bind(mCtx, model, getRef(position).getKey());
                break;
            case TYPE_RIGHT:
                ((ChatMessageRightHolder) viewHolder).bind(mCtx, model, getRef(position).getKey());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LEFT:
                return new ChatMessageLeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_left, parent, false));
            case TYPE_RIGHT:
                return new ChatMessageRightHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_right, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageModel model = getItem(position);
        // sender 1 is shown on the right side, every other sender on the left
        return model.getSender() == 1 ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        // With no messages nothing is cleared. getItemCount() - 1 is the last item in query order,
        // so one trailing message from any sender other than 1 triggers the clean-up.
        if (getItemCount() > 0) {
            boolean isLastMessageCurrentUser = getItem(getItemCount() - 1).getSender() == 1;
            if (!isLastMessageCurrentUser) mDataAccessModelService.cleanChatNotifications(mCtx);
        }
    }
}
