package com.sk.weichat.ui.message;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.ChatBroadcastHelper;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.contacts.SearchFriendLHActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.chatHolder.BaseChatHolder;
import com.sk.weichat.view.chatHolder.ChatHolderFactory;
import com.sk.weichat.view.chatHolder.ChatHolderListener;
import com.sk.weichat.xmpp.ChatConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The message list and text input of one chat (layout chat_panel), with a friend in ChatActivity
 * or in a room in MuChatFragment: shows the chat's stored messages through the chat holders, again
 * whenever the chat connection stores or updates one, and sends through the chat connection.
 */
public class ChatPanel implements ChatHolderListener {
    private static final int HISTORY_SIZE = 50;

    private final Context context;
    private final String loginUserId;
    private final String chatObjectId;
    private final List<ChatMessage> messages = new ArrayList<>();
    private final ChatMessageAdapter adapter;
    private final ListView listView;
    private final EditText editText;
    private final BroadcastReceiver chatChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadHistory();
        }
    };

    public ChatPanel(Context context, View root, String loginUserId, String loginUserName, String chatObjectId,
                     boolean isGroup, boolean showReadCount) {
        this.context = context;
        this.loginUserId = loginUserId;
        this.chatObjectId = chatObjectId;
        listView = (ListView) root.findViewById(R.id.chat_list);
        editText = (EditText) root.findViewById(R.id.chat_edit);
        ChatHolderFactory factory = new ChatHolderFactory(context, loginUserId, loginUserName, chatObjectId,
                isGroup, showReadCount, this);
        adapter = new ChatMessageAdapter(factory, loginUserId, messages);
        listView.setAdapter(adapter);
        root.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(chatChangedReceiver,
                new IntentFilter(ChatBroadcastHelper.ACTION_CHAT_CHANGED));
    }

    /**
     * Stops listening for changes; the panel's screen is going away.
     */
    public void release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(chatChangedReceiver);
    }

    public void setManagerIds(Set<String> managerIds) {
        adapter.setManagerIds(managerIds);
    }

    /**
     * Shows the latest stored messages of the chat, the oldest at the top; they are read then, so
     * the chat's unread number goes back to 0 and the launcher badge shows the rest.
     */
    public void loadHistory() {
        if (FriendDao.getInstance().clearUnread(loginUserId, chatObjectId)) {
            MyApplication.getInstance().showUnreadCount(FriendDao.getInstance().getUnreadTotal(loginUserId));
        }
        List<ChatMessage> stored = ChatMessageDao.getInstance().getMessages(loginUserId, chatObjectId,
                Long.MAX_VALUE, HISTORY_SIZE);
        Collections.reverse(stored);
        messages.clear();
        messages.addAll(stored);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private void sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setContent(text);
        send(message);
        editText.setText("");
    }

    /**
     * Sends message in this chat as a new message of mine; it shows at the bottom as sending, then
     * as sent or failed.
     */
    public void send(ChatMessage message) {
        ChatConnection.send(context, chatObjectId, message);
    }

    @Override
    public void onItemClick(View view, BaseChatHolder holder, ChatMessage message) {
        // 点击头像查看资料
        if (view == holder.headView) {
            BasicInfoActivity.start(context, message.getFromUserId());
        }
    }

    /**
     * Offers to copy a text message and to forward the message to a friend.
     */
    @Override
    public void onItemLongClick(View view, BaseChatHolder holder, final ChatMessage message) {
        final boolean isText = message.getType() == 1;
        String[] items = isText
                ? new String[]{context.getString(R.string.chat_copy), context.getString(R.string.chat_forward)}
                : new String[]{context.getString(R.string.chat_forward)};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isText && which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
                    ToastUtil.showToast(context, R.string.chat_copied);
                } else {
                    Intent intent = new Intent(context, SearchFriendLHActivity.class);
                    intent.putExtra("fromUserId", chatObjectId);
                    intent.putExtra("messageId", message.getPacketId());
                    context.startActivity(intent);
                }
            }
        }).show();
    }
}
