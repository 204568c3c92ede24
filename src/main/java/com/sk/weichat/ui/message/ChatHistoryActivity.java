/*
 * Shows the messages bundled inside one stored chat-history message. The message is looked up by
 * the user's own id, the chat's user id ("userId" extra) and its packet id ("msg_id" extra). Its
 * objectId becomes the title, and its content is parsed as a JSON array of strings, each turned
 * into a ChatMessage. The rows are shown through ChatMessageAdapter with a factory built for the
 * same chat.
 */
package com.sk.weichat.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.view.chatHolder.ChatHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录: the messages bundled in a chat-history message (type 85), the message "msg_id" of the
 * chat with "userId"; its content is a JSON array of the messages' JSON, its objectId the title.
 */
public class ChatHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        String chatObjectId = getIntent().getStringExtra("userId");
        String packetId = getIntent().getStringExtra("msg_id");
        User self = coreManager.getSelf();

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // findMessage's result is used without a null check, so the message must be stored
        // locally.
        ChatMessage history = ChatMessageDao.getInstance().findMessage(self.getUserId(), chatObjectId, packetId);
        ((TextView) findViewById(R.id.tv_title_center)).setText(history.getObjectId());
        List<ChatMessage> messages = new ArrayList<>();
        // Each array element is itself a message's JSON string, and the rows keep the array's
        // order. That order matters because ChatMessageAdapter decides whether to show a time by
        // comparing each row with the row before it.
        for (String json : JSON.parseArray(history.getContent(), String.class)) {
            messages.add(new ChatMessage(json));
        }
        // No listener is passed here, unlike ChatPanel, which passes itself to receive taps and
        // long presses.
        ChatHolderFactory factory = new ChatHolderFactory(this, self.getUserId(), self.getNickName(), chatObjectId,
                false, false, null);
        ((ListView) findViewById(R.id.chat_history_list)).setAdapter(new ChatMessageAdapter(factory, self.getUserId(), messages));
    }
}
