/*
 * Base for chat message row holders. Subclasses choose the layout for each message direction, find
 * their own views and fill in the content. This class binds the shared avatar, nickname, send
 * state, read label, selection checkbox, burn icon and click handling. Callers set fields such as
 * context, isGroup and showReadCount, then call setMineAndGetLayoutRes to pick a layout, initViews
 * on the inflated view, and bind for each message. Clicks and long clicks go to the
 * ChatHolderListener. Marking a received message read either updates the database or sends a
 * "Read" broadcast.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.view.HeadView;

public abstract class BaseChatHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView failedView;
    public ProgressBar progressBar;
    public ImageView unreadView;
    public TextView readView;// 已读/送达
    public TextView nickNameView;
    public TextView timeView;

    public ImageView fireView;     // 阅后即焚的火焰状图标
    public ChatMessage message;

    public String loginUserId;     // 登录用户的id
    public String loginUserName;
    /**
     * Sent as friendId in the read broadcast, unless the message was sent to oneself, and used by
     * subclasses as the chat to open.
     */
    public String chatObjectId;    // 聊天对象的id
    public boolean isGroup;              // 当前是否群聊
    public boolean isMine;

    public Context context;

    /**
     * Content area that subclasses assign in bindViews; only clicks on this view reach
     * onContentClick.
     */
    public View warpView;
    public HeadView headView;
    public ChatHolderFactory.ChatHolderType holderType;

    // 是否展示消息已读数，否则展示已读/未读
    public boolean showReadCount;

    public boolean getShowReadCount() {
        return showReadCount;
    }

    public void setShowReadCount(boolean showReadCount) {
        this.showReadCount = showReadCount;
    }

    public int touchX;
    /**
     * Holds the y coordinate of the latest touch on the content area, recorded by the touch
     * listener that bind installs.
     */
    public int touchY;
    public ChatHolderListener listener;

    /**
     * 设置聊天消息的方向，并返回对应的布局
     */
    public int setMineAndGetLayoutRes(boolean isMine) {
        // isMine is stored here because bind later reads it to decide status, nickname visibility
        // and whether to mark the message read.
        this.isMine = isMine;
        return getLayoutRes(isMine);
    }

    abstract protected int getLayoutRes(boolean isMine);

    /**
     * 是否有阅后即焚的功能
     */
    public boolean isBurnEnabled() {
        return false;
    }

    /**
     * 是否有未读标识
     */
    public boolean hasUnreadIndicator() {
        return false;
    }

    public boolean hasHeadView() {
        return true;
    }

    public boolean isLongClickEnabled() {
        return true;
    }

    public boolean isClickable() {
        return true;
    }

    /**
     * Must run once on the inflated view before bind. Common views exist only when hasHeadView is
     * true, and unreadView and fireView are looked up only for subclasses that enable them, so
     * bind depends on these overrides agreeing. isGroup must already be set, because
     * initCommonViews reads it.
     */
    public void initViews(View baseView) {
        if (hasHeadView()) {
            initCommonViews(baseView);
        }
        bindViews(baseView);

        if (hasUnreadIndicator()) {
            unreadView = (ImageView) baseView.findViewById(R.id.unread_img_view);
        }
        if (isBurnEnabled()) {
            fireView = (ImageView) baseView.findViewById(R.id.iv_fire);
        }
    }

    /**
     * findViewById and do other stuff.
     */
    abstract protected void bindViews(View baseView);

    public void bind(final ChatMessage chatMessage, boolean isShowGroupManager) {
        // Stored first because bindStatus, the click handlers and onContentClick all read this
        // field.
        message = chatMessage;

        if (hasHeadView()) {
            bindStatus(message);

            headView.setGroupManager(isShowGroupManager);

            String toId = message.getToId();
            // toId 较短时改用 fromId 加载头像
            String faceId = !TextUtils.isEmpty(toId) && toId.length() < 8 ? message.getFromId() : message.getFromUserId();
            AvatarLoader.getInstance().displayAvatar(faceId, headView.getHeadImage(), true);

            bindNickName(message);

            selectCheckBox.setChecked(chatMessage.isMoreSelected ? true : false);
        }

        bindMessage(message);

        if (warpView != null) {
            if (isClickable()) {
                warpView.setOnClickListener(this);
            } else {
                warpView.setOnClickListener(null);
            }

            if (isLongClickEnabled()) {
                // Records the y coordinate and returns false, so the event still goes on to the
                // normal click and long-click handling.
                warpView.setOnTouchListener((v, event) -> {
                    touchY = (int) event.getY();
                    return false;
                });
                warpView.setOnLongClickListener(this);
            } else {
                warpView.setOnLongClickListener(null);
            }
        }

        if (isBurnEnabled()) {
            fireView.setVisibility(message.getIsReadDel() ? View.VISIBLE : View.GONE);
        }

        // Only subclasses overriding needsSendRead mark received messages read as soon as they are
        // bound; burn-after-reading messages and own messages are skipped here.
        if (needsSendRead() && !message.getIsReadDel() && !isMine) {
            markAsRead(message);
        }
    }

    /**
     * 绑定昵称
     *
     */
    private void bindNickName(final ChatMessage chatMessage) {
        // In a one-to-one chat the nickname view is not touched.
        if (isGroup) {
            nickNameView.setVisibility(isMine ? View.GONE : View.VISIBLE);

            // 以下操作只是为了显示备注名字
            if (!isMine && !chatMessage.isLoadRemark()) {
                // 加载发送方的备注
                Friend friend = FriendDao.getInstance().getFriend(loginUserId, chatMessage.getFromUserId());
                if (friend != null && !TextUtils.isEmpty(friend.getRemarkName())) {// 设置了备注
                    chatMessage.setFromUserName(friend.getRemarkName());
                }
                // The flag is set even when no remark exists, so the friend table is queried at
                // most once per message object; a found remark overwrites fromUserName on the
                // message itself.
                chatMessage.setLoadRemark(true);
            }

            nickNameView.setText(chatMessage.getFromUserName());
        }
    }

    abstract protected void bindMessage(ChatMessage chatMessage);

    abstract protected void onContentClick(View view);

    /**
     * 绑定消息状态，例如：送达、已读、失败、发送中等
     */
    private void bindStatus(ChatMessage chatMessage) {
        // not me
        if (!isMine && chatMessage.getMessageState() != 1) {
            // Received messages are always treated as state 1, so the progress bar and failed icon
            // can appear only on own messages.
            chatMessage.setMessageState(1);
        }

        boolean isVisibleRead;
        int state = chatMessage.getMessageState();
        // Example: an own message in state 1 in a one-to-one chat shows the read label, while in a
        // group the label shows only when showReadCount is set. State 0 shows the progress bar and
        // state 2 the failed icon.
        if (1 == state) {
            // 是否显示已读/送达或已收到消息条数
            isVisibleRead = (!isGroup && isMine) || (isGroup && showReadCount);
            if (hasUnreadIndicator()) {
                boolean isVisibleUnread = chatMessage.isSendRead()     // 消息已读（也可能是送达）
                        || isMine     // 是我发的消息
                        || chatMessage.getIsReadDel();    // 是阅后即焚消息.
                unreadView.setVisibility(isVisibleUnread ? View.GONE : View.VISIBLE);
            }
        }
        else {
            if (hasUnreadIndicator()) {
                unreadView.setVisibility(View.GONE);
            }
            isVisibleRead = false;
        }

        setViewVisible(readView, isVisibleRead);
        setViewVisible(failedView, state == 2);
        setViewVisible(progressBar, state == 0);

        // 绑定已读/送达，单/群聊不同处理
        bindReadStatus(chatMessage);
    }

    /**
     * 绑定消息的已读状态，未读、已读、已送达
     */
    private void bindReadStatus(ChatMessage chatMessage) {
        // Cleared first so that only the group read-count label stays clickable, routed through
        // onClick to the listener.
        readView.setOnClickListener(null);
        if (isGroup) { // 群聊
            if (showReadCount) {
                int read = chatMessage.getReadPersons();
                // For example, 3 readers gives "3" followed by the people string.
                readView.setText(read + getString2(R.string.people));
                readView.setBackgroundResource(R.drawable.bg_send_read);
                readView.setOnClickListener(this);
            }
        } else {
            if (chatMessage.isSendRead()) {
                readView.setText(R.string.status_read);
                readView.setBackgroundResource(R.drawable.bg_send_read);
            } else {
                readView.setText(R.string.status_send);
                readView.setBackgroundResource(R.drawable.bg_send_to);
            }
        }
    }

    public CheckBox selectCheckBox;
    public boolean selectMode;

    private void initCommonViews(View baseView) {
        headView = (HeadView) baseView.findViewById(R.id.chat_head_iv);
        nickNameView = (TextView) baseView.findViewById(R.id.nick_name);
        timeView = (TextView) baseView.findViewById(R.id.time_tv);
        progressBar = (ProgressBar) baseView.findViewById(R.id.progress);
        failedView = (ImageView) baseView.findViewById(R.id.iv_failed);
        readView = (TextView) baseView.findViewById(R.id.tv_read);
        selectCheckBox = (CheckBox) baseView.findViewById(R.id.chat_msc);
        // Clicks on the failed icon, avatar and checkbox go to onClick, which passes them to the
        // listener; the avatar takes long clicks only in groups.
        failedView.setOnClickListener(this);
        headView.setOnClickListener(this);
        selectCheckBox.setOnClickListener(this);

        if (isGroup) {
            headView.setOnLongClickListener(this);
        }
    }

    public void setTime(String time) {
        if (timeView == null) {
            return;
        }
        // A null or empty time hides the time view.
        if (!TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    public boolean needsSendRead() {
        return false;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;

        if (hasHeadView()) {
            // The checkbox exists only when the head view does, so it is touched only then.
            selectCheckBox.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getString2(@StringRes int id) {
        return context.getResources().getString(id);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(view, BaseChatHolder.this, message);
        }
        // Returns false, which reports the long click as not consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        // In select mode a tap on the content does not open it, but the listener is still told of
        // every click, including the failed icon, avatar, checkbox and read count.
        if (view == warpView && !selectMode) {
            onContentClick(view);
        }
        if (listener != null) {
            listener.onItemClick(view, BaseChatHolder.this, message);
        }
    }

    public void setChecked(boolean b) {
        // Null when the holder has no head view, so this does nothing then.
        if (selectCheckBox != null) {
            selectCheckBox.setChecked(b);
        }
    }

    public void markAsRead(ChatMessage chatMessage) {
        if (unreadView != null) {
            // The unread mark is hidden even in the cases below that return without reporting a
            // read.
            unreadView.setVisibility(View.GONE);
        }
        if (chatMessage.isMySend()) {
            return;
        }
        if (chatMessage.isSendRead()) {
            return;
        }

        // 群组消息，如果用户已经关闭已读功能，则直接设置为已读，并不通知系统
        if (isGroup && !showReadCount) {
            // Only marked read locally and in the database; no broadcast is sent.
            chatMessage.setSendRead(true);
            ChatMessageDao.getInstance().updateMessageRead(loginUserId, chatObjectId, chatMessage.getPacketId(), true);
        } else {
            // Sends a "Read" broadcast with the packet id, chat type, friend id and the login
            // user's name. sendRead is set after sending, so a later call returns early instead of
            // broadcasting again.
            Intent intent = new Intent();
            intent.setAction("Read");
            Bundle bundle = new Bundle();
            bundle.putString("packetId", chatMessage.getPacketId());
            bundle.putBoolean("isGroup", isGroup);
            if (chatMessage.getFromUserId().equals(chatMessage.getToUserId())) {// 处理自己给自己发消息 的特殊情况
                bundle.putString("friendId", loginUserId);
            } else {
                bundle.putString("friendId", chatObjectId);
            }
            bundle.putString("fromUserName", loginUserName);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            chatMessage.setSendRead(true);
        }
    }

    public void setListener(ChatHolderListener listener) {
        this.listener = listener;
    }
}
