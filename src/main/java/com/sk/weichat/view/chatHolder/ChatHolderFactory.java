package com.sk.weichat.view.chatHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Makes the row of a chat message: picks the holder by the message type, inflates the mine or
 * theirs layout and sets up the holder with the chat's fields. The holder is the row's tag.
 */
public class ChatHolderFactory {

    public enum ChatHolderType {
        TEXT, CARD, FILE, GIF, LINK, LIVE_SYSTEM, LOCATION, SHAKE, HISTORY
    }

    private final Context context;
    private final String loginUserId;
    private final String loginUserName;
    private final String chatObjectId;
    private final boolean isGroup;
    private final boolean showReadCount;
    private final ChatHolderListener listener;

    public ChatHolderFactory(Context context, String loginUserId, String loginUserName, String chatObjectId,
                             boolean isGroup, boolean showReadCount, ChatHolderListener listener) {
        this.context = context;
        this.loginUserId = loginUserId;
        this.loginUserName = loginUserName;
        this.chatObjectId = chatObjectId;
        this.isGroup = isGroup;
        this.showReadCount = showReadCount;
        this.listener = listener;
    }

    /**
     * The holder for a message type (see ChatMessage.type): 4 location, 5 gif, 8 card, 9 file,
     * 82 link in content (drawn by the location holder), 84 shake, 85 chat history, 87 link in
     * objectId; text and the rest as text.
     */
    public static ChatHolderType getType(ChatMessage message) {
        switch (message.getType()) {
            case 4:
            case 82:
                return ChatHolderType.LOCATION;
            case 5:
                return ChatHolderType.GIF;
            case 8:
                return ChatHolderType.CARD;
            case 9:
                return ChatHolderType.FILE;
            case 84:
                return ChatHolderType.SHAKE;
            case 85:
                return ChatHolderType.HISTORY;
            case 87:
                return ChatHolderType.LINK;
            default:
                return ChatHolderType.TEXT;
        }
    }

    private static BaseChatHolder newHolder(ChatHolderType type) {
        switch (type) {
            case CARD:
                return new CardChatHolder();
            case FILE:
                return new ChatFileHolder();
            case GIF:
                return new ChatGifHolder();
            case LINK:
                return new ChatLinkHolder();
            case LIVE_SYSTEM:
                return new ChatLiveSystemHolder();
            case LOCATION:
                return new ChatLocationHolder();
            case SHAKE:
                return new ChatShakeHolder();
            case HISTORY:
                return new HistoryChatHolder();
            default:
                return new TextChatHolder();
        }
    }

    /**
     * Inflates the row for the holder type on my side or the other's; getHolder(row) gives its
     * holder, ready for bind.
     */
    public View createView(ChatHolderType type, boolean isMine, ViewGroup parent) {
        BaseChatHolder holder = newHolder(type);
        int layoutRes = holder.setMineAndGetLayoutRes(isMine);
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        holder.holderType = type;
        holder.context = context;
        holder.loginUserId = loginUserId;
        holder.loginUserName = loginUserName;
        holder.chatObjectId = chatObjectId;
        holder.isGroup = isGroup;
        holder.showReadCount = showReadCount;
        holder.listener = listener;
        holder.initViews(view);
        view.setTag(holder);
        return view;
    }

    public static BaseChatHolder getHolder(View row) {
        return (BaseChatHolder) row.getTag();
    }
}
