package com.velbetix.model;

/**
 * One chat message as stored under chat_messages: its date in milliseconds (the child the chat
 * is ordered by), its sender (1 is the user, any other value the staff) and its text.
 */
public class ChatMessageModel {

    private long date;
    private int sender;
    private String message;

    public ChatMessageModel() {
    }

    public ChatMessageModel(long date, int sender, String message) {
        this.date = date;
        this.sender = sender;
        this.message = message;
    }

    public long getDate() {
        return date;
    }

    public int getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }
}
