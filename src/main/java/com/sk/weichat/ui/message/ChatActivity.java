/*
 * Opens the one-to-one chat with the Friend passed as the "friend" extra. The title shows the
 * friend's name, and the right-hand button opens TalkHistoryActivity with the friend's user id. A
 * ChatPanel, built from the signed-in user and the friend's user id, handles the message list and
 * the input, and loads the stored history immediately. The panel is released in onDestroy, which
 * unregisters its change receiver.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.User;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.contacts.TalkHistoryActivity;
import com.sk.weichat.xmpp.ChatConnection;

/**
 * 单聊界面: the chat with the friend of the "friend" extra. With "fromUserId" and "messageId" the
 * message of that id in the chat with fromUserId is forwarded to the friend on opening.
 */
public class ChatActivity extends BaseActivity {
    private Friend friend;
    private ChatPanel chatPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The extra must be present: friend is dereferenced just below without a check.
        friend = (Friend) getIntent().getSerializableExtra("friend");
        User self = coreManager.getSelf();

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(friend.getShowName());
        TextView historyView = (TextView) findViewById(R.id.tv_title_right);
        historyView.setText(R.string.reply_record);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 聊天记录, by the friend's user id
                Intent intent = new Intent(ChatActivity.this, TalkHistoryActivity.class);
                intent.putExtra("friend", friend.getUserId());
                startActivity(intent);
            }
        });

        // The two false flags build a chat with a single person, without read counts; ChatPanel
        // passes them on to ChatHolderFactory.
        chatPanel = new ChatPanel(this, findViewById(R.id.chat_panel), self.getUserId(), self.getNickName(),
                friend.getUserId(), false, false);
        chatPanel.loadHistory();

        String fromUserId = getIntent().getStringExtra("fromUserId");
        String messageId = getIntent().getStringExtra("messageId");
        // Forwards only on a fresh start. After the activity is recreated, savedInstanceState is
        // non-null, so the same message is not forwarded a second time. Both extras must be
        // present.
        if (savedInstanceState == null && fromUserId != null && messageId != null) {
            ChatConnection.forward(this, fromUserId, messageId, friend.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the panel's local broadcast receiver, so a chat change no longer reloads
        // this destroyed screen's list.
        chatPanel.release();
    }
}
