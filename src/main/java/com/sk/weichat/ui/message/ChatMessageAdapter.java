/*
 * Adapts a list of ChatMessage to list rows, each drawn by a chat holder chosen by message type
 * and by whether the signed-in user sent it. The list is held by reference, so its owner changes
 * it and then calls notifyDataSetChanged. Each view type pairs a ChatHolderType with a side, so a
 * recycled row is only reused for a message of the same type and side. getView binds the message,
 * the manager mark and the time label.
 */
package com.sk.weichat.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.view.chatHolder.BaseChatHolder;
import com.sk.weichat.view.chatHolder.ChatHolderFactory;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rows of a chat, oldest first, each drawn by the chat holder of its message type on my side
 * or the other's. A row shows its time when it is the first or comes five minutes after the one
 * before it.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Five minutes in milliseconds, the same unit as getTimeSend, which is also passed to new
     * Date.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final ChatHolderFactory factory;
    private final String loginUserId;
    private final List<ChatMessage> messages;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Empty until setManagerIds is called, so no head carries the manager mark before then.
     */
    private Set<String> managerIds = Collections.emptySet();

    public ChatMessageAdapter(ChatHolderFactory factory, String loginUserId, List<ChatMessage> messages) {
        this.factory = factory;
        this.loginUserId = loginUserId;
        this.messages = messages;
    }

    /**
     * The room's owner and managers, whose heads carry the manager mark.
     */
    public void setManagerIds(Set<String> managerIds) {
        this.managerIds = managerIds;
        notifyDataSetChanged();
    }

    private boolean isMine(ChatMessage message) {
        return loginUserId.equals(message.getFromUserId());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types per holder type: one for my side and one for the other side.
        return ChatHolderFactory.ChatHolderType.values().length * 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        return ChatHolderFactory.getType(message).ordinal() * 2 + (isMine(message) ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = messages.get(position);
        // A recycled view already matches this row's type and side, because getItemViewType keeps
        // them apart, so only a new view needs the factory.
        if (convertView == null) {
            convertView = factory.createView(ChatHolderFactory.getType(message), isMine(message), parent);
        }
        BaseChatHolder holder = ChatHolderFactory.getHolder(convertView);
        holder.bind(message, managerIds.contains(message.getFromUserId()));
        // Example: if the previous message was sent at 10:00:00 and this one at 10:05:00, the gap
        // is exactly 300000 ms and the time shows; at 10:04:59 it does not. Row 0 always shows its
        // time.
        boolean showTime = position == 0
                || message.getTimeSend() - messages.get(position - 1).getTimeSend() >= TIME_GAP;
        // setTime is called for every row, null when hidden, so a reused holder's label is always
        // set for the current row.
        holder.setTime(showTime ? timeFormat.format(new Date(message.getTimeSend())) : null);
        return convertView;
    }
}
