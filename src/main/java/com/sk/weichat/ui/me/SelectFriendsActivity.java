package com.sk.weichat.ui.me;

import android.text.TextUtils;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.ui.groupchat.SelectContactsActivity;
import com.sk.weichat.util.DateUtils;
import com.sk.weichat.util.ToastUtil;

import java.util.List;
import java.util.UUID;

/**
 * Sends one text message to many friends: the friend picker of SelectContactsActivity, with the
 * message typed below it; OK puts the message into the chat with each picked friend.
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
        long now = DateUtils.getCurrentTime();
        for (Friend friend : selected) {
            ChatMessage message = new ChatMessage();
            message.setPacketId(UUID.randomUUID().toString().replace("-", ""));
            message.setType(1);
            message.setContent(text);
            message.setFromUserId(userId);
            message.setFromUserName(coreManager.getSelf().getNickName());
            message.setToUserId(friend.getUserId());
            message.setTimeSend(now);
            message.setMySend(true);
            message.setMessageState(1);
            ChatMessageDao.getInstance().saveMessage(userId, friend.getUserId(), message);
        }
        ToastUtil.showToast(mContext, getString(R.string.many_news_sent, selected.size()));
        finish();
    }
}
