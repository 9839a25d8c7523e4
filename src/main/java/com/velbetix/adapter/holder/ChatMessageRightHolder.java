/*
 * Holds one chat message row drawn on the right side, and matches ChatMessageLeftHolder line for
 * line. ButterKnife binds the message and date views when the holder is built, and bind fills them
 * from a message model.
 */
package com.velbetix.adapter.holder;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.model.ChatMessageModel;

/**
 * Right message holder
 */
public class ChatMessageRightHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_message) TextView mMessage;
    @BindView(R.id.txt_date) TextView mDate;

    public ChatMessageRightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, ChatMessageModel model, String messageKey) {
        mMessage.setText(model.getMessage());
        // Today's messages show the hour; earlier ones show the date. Both formats come from the
        // app's DateUtils, which is written out in full to avoid the imported platform class.
        if (DateUtils.isToday(model.getDate())) {
            mDate.setText(com.velbetix.util.DateUtils.getChatHour(model.getDate()));
        } else {
            mDate.setText(com.velbetix.util.DateUtils.getChatDate(model.getDate()));
        }
    }
}
