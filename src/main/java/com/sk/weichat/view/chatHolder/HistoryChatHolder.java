/*
 * Previews a chat history message. The content is parsed as a JSON array of strings, each a
 * serialized ChatMessage, and the first three are rendered as text lines under a title taken from
 * the object id. Tapping the bubble opens the history screen with the chat object id and this
 * message's packet id.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.ChatHistoryActivity;
import com.sk.weichat.util.ContentUtils;
import com.sk.weichat.util.TextDisplayUtil;

import java.util.List;

class HistoryChatHolder extends BaseChatHolder {
    TextView titleView;
    TextView history1View, history2View, history3View;

    @Override
    public void bindViews(View baseView) {
        titleView = (TextView) baseView.findViewById(R.id.tv_history_title);
        history1View = (TextView) baseView.findViewById(R.id.chat_history_tv1);
        history2View = (TextView) baseView.findViewById(R.id.chat_history_tv2);
        history3View = (TextView) baseView.findViewById(R.id.chat_history_tv3);
        warpView = baseView.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage chatMessage) {
        titleView.setText(chatMessage.getObjectId());
        String result = chatMessage.getContent();
        // All three lines are hidden first, so lines from an earlier bind do not stay visible.
        // With two entries, only the first two lines become visible again.
        history1View.setVisibility(View.GONE);
        history2View.setVisibility(View.GONE);
        history3View.setVisibility(View.GONE);
        List<String> beans = JSON.parseArray(result, String.class);
        // At most three entries are shown, and the loop stops early when the array is shorter.
        for (int i = 0; i < 3; i++) {
            if (i >= beans.size()) {
                break;
            }
            String beanJson = beans.get(i);
            ChatMessage message = new ChatMessage(beanJson);
            if (i == 0) {
                bindHistoryItem(history1View, message);
            } else if (i == 1) {
                bindHistoryItem(history2View, message);
            } else if (i == 2) {
                bindHistoryItem(history3View, message);
            }
        }
    }

    @Override
    protected void onContentClick(View view) {
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("userId", chatObjectId);
        intent.putExtra("msg_id", message.getPacketId());
        context.startActivity(intent);
    }

    private void bindHistoryItem(TextView historyItemView, ChatMessage message) {
        String content = ContentUtils.getMessageText(message);
        // The message text is turned into displayable content, and newlines become CRLF before
        // TextDisplayUtil builds the text that is shown.
        content = ContentUtils.parseContent(content);
        content = content.replaceAll("\n", "\r\n");
        CharSequence charSequence = TextDisplayUtil.getText(content, true);
        historyItemView.setVisibility(View.VISIBLE);
        historyItemView.setText(charSequence);
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        // Own messages use the from layout and received ones use the to layout.
        return isMine ? R.layout.chat_from_item_history : R.layout.chat_to_item_history;
    }

}
