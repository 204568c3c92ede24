/*
 * Shows a read-only list of recent chat messages between the signed-in user and one other user,
 * whose id arrives in the "friend" extra. History is loaded once in onCreate from ChatMessageDao.
 * The adapter draws the items in reverse list order and picks one of two row halves depending on
 * whether the signed-in user sent the message. Type 1 messages show their parsed text unless
 * getIsReadDel is set. Every other case shows a label from getMessageTypeText.
 */
package com.sk.weichat.ui.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.TextDisplayUtil;
import com.sk.weichat.util.ContentUtils;
import com.sk.weichat.util.DateUtils;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ViewHolder2;

import java.util.List;

public class TalkHistoryActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ChatHistoryAdapter adapter;
    private List<ChatMessage> messages;
    private String userId;
    private String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pullrefresh_list);

        if (getIntent() != null) {
            // friendId stays null when the extra is absent; loadHistory still runs with that
            // value.
            friendId = getIntent().getStringExtra("friend");
        }
        userId = coreManager.getSelf().getUserId();

        initTitleBar();
        // initViews must run before loadHistory, which sets the adapter on listView.
        initViews();
        loadHistory();
    }

    private void initTitleBar() {
        getSupportActionBar().hide();// 隐藏标题栏
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.reply_record);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void loadHistory() {
        // Queried with the current time and 50 as the last two arguments, once per screen
        // creation.
        messages = ChatMessageDao.getInstance().getMessages(userId, friendId, DateUtils.getCurrentTime(), 50);
        // A null or empty result returns before an adapter is set, so the list simply stays blank.
        if (messages == null || messages.size() <= 0) return;

        adapter = new ChatHistoryAdapter(this, messages);
        listView.getRefreshableView().setAdapter(adapter);
    }

    class ChatHistoryAdapter extends BaseListAdapter<ChatMessage> {
        ChatHistoryAdapter(Context ctx, List<ChatMessage> lists) {
            super(ctx, lists);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row inflates both halves: rl1 for messages sent by the signed-in user, rl2 for
            // messages from the other side; getView shows exactly one of them.
            ViewHolder2 viewHolder = ViewHolder2.get(context, convertView, parent, R.layout.item_talk_history, position);

            RelativeLayout rl1 = (RelativeLayout) viewHolder.findView(R.id.rl1);
            ImageView ava1 = (ImageView) viewHolder.findView(R.id.ava1);
            TextView tv1 = (TextView) viewHolder.findView(R.id.tv1);
            ImageView iv1 = (ImageView) viewHolder.findView(R.id.iv1);

            RelativeLayout rl2 = (RelativeLayout) viewHolder.findView(R.id.rl2);
            ImageView ava2 = (ImageView) viewHolder.findView(R.id.ava2);
            TextView tv2 = (TextView) viewHolder.findView(R.id.tv2);
            ImageView iv2 = (ImageView) viewHolder.findView(R.id.iv2);


            if (items.size() > 0) {
                // Index is mirrored so the last stored message appears first. With 50 items,
                // position 0 reads index 49 and position 49 reads index 0.
                ChatMessage chatMessage = items.get(items.size() - (position + 1));
                // Sender decides the half: own messages use rl1 with the user's own avatar, others
                // use rl2 with the sender's avatar.
                if (chatMessage.getFromUserId().equals(userId)) {
                    rl1.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.GONE);
                    AvatarLoader.getInstance().display(userId, ava1);
                    // Only type 1 without the read-delete flag shows content; line breaks are
                    // turned into "\r\n" before TextDisplayUtil formats it.
                    if (chatMessage.getType() == 1 && !chatMessage.getIsReadDel()) {
                        tv1.setText(TextDisplayUtil.getText(ContentUtils.parseContent(chatMessage.getContent()).replaceAll("\n", "\r\n"), true));
                    } else {
                        tv1.setText(getMessageTypeText(chatMessage.getType()));
                    }
                    // The icon is shown exactly when getIsReadDel is true, and explicitly hidden
                    // otherwise because rows are reused.
                    if (chatMessage.getIsReadDel()) {
                        iv1.setVisibility(View.VISIBLE);
                    } else {
                        iv1.setVisibility(View.GONE);
                    }
                } else {
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.VISIBLE);
                    AvatarLoader.getInstance().display(chatMessage.getFromUserId(), ava2);
                    if (chatMessage.getType() == 1 && !chatMessage.getIsReadDel()) {
                        tv2.setText(TextDisplayUtil.getText(ContentUtils.parseContent(chatMessage.getContent()).replaceAll("\n", "\r\n"), true));
                    } else {
                        tv2.setText(getMessageTypeText(chatMessage.getType()));
                    }
                    if (chatMessage.getIsReadDel()) {
                        iv2.setVisibility(View.VISIBLE);
                    } else {
                        iv2.setVisibility(View.GONE);
                    }
                }
            }
            return viewHolder.getConvertView();
        }
    }

    /**
     * Maps a message type to a short label string; types 81 and 80 share one label, and 87 and 82
     * both give the link label. Any type not listed, and outside 100 to 120, returns an empty
     * string.
     */
    public String getMessageTypeText(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = getString(R.string.msg_word);
                break;
            case 10:
                str = getString(R.string.msg_system);
                break;
            case 2:
                str = getString(R.string.msg_picture);
                break;
            case 3:
                str = getString(R.string.msg_voice);
                break;
            case 4:
                str = getString(R.string.msg_location);
                break;
            case 5:
                str = getString(R.string.msg_animation);
                break;
            case 6:
                str = getString(R.string.msg_video);
                break;
            case 28:
                str = getString(R.string.msg_red_packet);
                break;
            case 8:
                str = getString(R.string.msg_card);
                break;
            case 9:
                str = getString(R.string.msg_file);
                break;
            case 84:
                str = getString(R.string.msg_shake);
                break;
            case 87:
                str = getString(R.string.msg_link);
                break;
            case 81:
            case 80:
                str = getString(R.string.msg_image_text);
                break;
            case 82:
                str = getString(R.string.msg_link);
                break;
            case 85:
                str = getString(R.string.msg_chat_history);
                break;
        }
        // Inclusive range check applied after the switch, so any type from 100 to 120, for example
        // 105, yields the video-voice label.
        if (type >= 100 && type <= 120) {
            str = getString(R.string.msg_video_voice);
        }
        return str;
    }
}
