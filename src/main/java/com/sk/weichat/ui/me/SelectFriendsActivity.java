package com.sk.weichat.ui.me;

import android.text.TextUtils;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.groupchat.SelectContactsActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.xmpp.ChatConnection;

import java.util.List;

/**
 * Sends one text message to many friends: the friend picker of SelectContactsActivity, with the
 * message typed below it; OK sends the message through the chat service in the chat with each
 * picked friend.
 */
public class SelectFriendsActivity extends SelectContactsActivity {

    @Override
    protected int getTitleRes() {
        return R.string.many_news_title;
    }

    @Override
    protected int getInputHintRes() {
        return R.string.many_news_hint;
    }

    @Override
    protected void onSelected(List<Friend> selected, String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(mContext, R.string.many_news_empty);
            return;
        }
        for (Friend friend : selected) {
            ChatMessage message = new ChatMessage();
            message.setType(1);
            message.setContent(text);
            ChatConnection.send(this, friend.getUserId(), message);
        }
        ToastUtil.showToast(mContext, getString(R.string.many_news_sent, selected.size()));
        finish();
    }
}
