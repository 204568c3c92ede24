/*
 * Friend-and-group search used as a target picker for sharing or forwarding. Filtering is a
 * case-insensitive substring match on remark name (else nickname) and on group nickname. Launch
 * extras decide the action: with IS_MORE_SELECTED_INSTANT set, the chosen id is posted on EventBus
 * as a ForwardMessageEvent; otherwise the chat screen opens with fromUserId and messageId passed
 * through. Friend taps first show a SharePopupWindow whose send button performs the action, while
 * group taps act at once. Every send or chat-opening path also finishes this activity.
 */
package com.sk.weichat.ui.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.FriendAdapter;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.ui.message.ForwardMessageEvent;
import com.sk.weichat.ui.message.SharePopupWindow;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ViewHolder2;
import com.sk.weichat.view.MessageAvatar;
import com.sk.weichat.helper.AvatarLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendLHActivity extends BaseActivity {

    /**
     * Replaced on every friend tap; ShareClickListener dismisses whichever popup was shown most
     * recently.
     */
    private SharePopupWindow sharePopup;
    private boolean isMoreSelected;
    /**
     * Not read here beyond being copied unchanged into each ForwardMessageEvent.
     */
    private boolean isSingleOrMerge;
    private String fromUserId;
    private String messageId;
    private EditText searchEdit;
    private LinearLayout friendLayout;
    private ListView friendListView;
    private SearchFriendAdapter friendAdapter;
    private List<Friend> allFriends;
    private List<Friend> matchedFriends = new ArrayList<>();
    private LinearLayout groupLayout;
    private ListView groupListView;
    private SearchGroupAdapter groupAdapter;
    private List<Friend> allGroups;
    private List<Friend> matchedGroups = new ArrayList<>();
    private String userId;
    /**
     * Built over sortedFriends in initViews but not attached to any list view in this class.
     */
    private FriendAdapter sortAdapter;
    private List<SortModel<Friend>> sortedFriends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // Both flags default to false, so a launch without them takes the ChatActivity path.
        // fromUserId and messageId are only passed on to ChatActivity or MucChatNewActivity.
        isMoreSelected = getIntent().getBooleanExtra("IS_MORE_SELECTED_INSTANT", false);
        isSingleOrMerge = getIntent().getBooleanExtra("IS_SINGLE_OR_MERGE", false);
        fromUserId = getIntent().getStringExtra("fromUserId");
        messageId = getIntent().getStringExtra("messageId");
        Logger.log("==============toUserId======2==" + fromUserId);
        Logger.log("==============messageId===2=====" + messageId);
        sortedFriends = new ArrayList<>();
        initTitleBar();
        loadData();
        initViews();
        initListeners();
    }

    private void initTitleBar() {
        getSupportActionBar().hide();// 隐藏标题栏

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(getString(R.string.search_contact_group));
    }


    /**
     * Loads both full lists once; later searches filter these copies and do not query FriendDao
     * again.
     */
    private void loadData() {
        userId = coreManager.getSelf().getUserId();
        allFriends = FriendDao.getInstance().getFriends(userId);
        allGroups = FriendDao.getInstance().getGroups(userId);
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_edit);

        friendLayout = (LinearLayout) findViewById(R.id.ll1);
        friendListView = (ListView) findViewById(R.id.lv1);
        // friendAdapter and groupAdapter hold the same list instances the text watcher refills, so
        // those fields must never be reassigned.
        friendAdapter = new SearchFriendAdapter(mContext, matchedFriends);
        friendListView.setAdapter(friendAdapter);

        sortAdapter = new FriendAdapter(this, sortedFriends);


        groupLayout = (LinearLayout) findViewById(R.id.ll2);
        groupListView = (ListView) findViewById(R.id.lv2);
        groupAdapter = new SearchGroupAdapter(mContext, matchedGroups);
        groupListView.setAdapter(groupAdapter);
    }

    private void initListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full field text is re-read on each edit, so multi-character pastes or
                // deletions need no special case.
                String msg = searchEdit.getText().toString();
                matchedFriends.clear();
                matchedGroups.clear();
                // An empty query hides both sections and notifies both adapters so the cleared
                // lists are redrawn empty.
                if (TextUtils.isEmpty(msg)) {
                    friendLayout.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.GONE);
                    friendAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    return;
                }
                // Friends are matched on the display name alone: remark name when set, otherwise
                // nickname, with no extra text appended.
                for (int i = 0; i < allFriends.size(); i++) {
                    String remarkName = TextUtils.isEmpty(allFriends.get(i).getRemarkName()) ? allFriends.get(i).getNickName()
                            : allFriends.get(i).getRemarkName();
                    if (remarkName.toLowerCase().contains(msg.toLowerCase())) {
                        matchedFriends.add(allFriends.get(i));
                    }
                }
                for (int i = 0; i < allGroups.size(); i++) {
                    if (allGroups.get(i).getNickName().toLowerCase().contains(msg.toLowerCase())) {
                        matchedGroups.add(allGroups.get(i));
                    }
                }

                // Each section is shown only when it has at least one match, so a query with no
                // group matches hides the group header entirely.
                if (matchedFriends.size() > 0) {
                    friendLayout.setVisibility(View.VISIBLE);
                } else {
                    friendLayout.setVisibility(View.GONE);
                }
                if (matchedGroups.size() > 0) {
                    groupLayout.setVisibility(View.VISIBLE);
                } else {
                    groupLayout.setVisibility(View.GONE);
                }
                friendAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();

            }
        });

        friendListView.setOnItemClickListener((parent, view, position, id) -> {
            // Friend taps only open the popup; the actual forward or chat launch happens in
            // ShareClickListener.onClick.
            Friend friend = matchedFriends.get(position);
            Logger.log("friend:SSSSSSSSSSS:" + friend);
            showSharePopup(view, friend);
        });

        groupListView.setOnItemClickListener((parent, view, position, id) -> {
            Friend friend = matchedGroups.get(position);
            if (friend != null) {
                // Group taps skip the share popup and forward or open the group chat directly.
                if (isMoreSelected) {
                    // The last argument is true for a group target; the friend path in
                    // ShareClickListener posts false.
                    EventBus.getDefault().post(new ForwardMessageEvent(friend.getUserId(), isSingleOrMerge, true));
                    finish();
                    return;
                }
                Intent intent = new Intent(this, MucChatNewActivity.class);
                intent.putExtra("userId", friend.getUserId());
                intent.putExtra("nickName", friend.getNickName());
                intent.putExtra("isGroupChat", true);
                // fromUserId and messageId from the launch intent are passed on unchanged to the
                // group chat screen.
                intent.putExtra("fromUserId", fromUserId);
                intent.putExtra("messageId", messageId);
                startActivity(intent);
                // Finishing removes the picker so going back from the chat does not return to the
                // search.
                finish();
            }
        });
    }

    private void showSharePopup(View view, Friend friend) {
        // A new listener is built per tap so it captures the friend that was tapped, not the last
        // one searched.
        sharePopup = new SharePopupWindow(this, new ShareClickListener(friend), friend);
        sharePopup.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles the share popup's buttons for the single friend it was created with.
     */
    class ShareClickListener implements View.OnClickListener {

        private Friend friend;

        public ShareClickListener(Friend friend) {
            this.friend = friend;
        }

        @Override
        public void onClick(View v) {
            // Dismissed first for every button, so cancel and send both close the popup.
            sharePopup.dismiss();
            switch (v.getId()) {
                // Cancel only closes the popup; the search screen stays open for another choice.
                case R.id.btn_cancle:
                    break;
                case R.id.btn_send:
                    // 单聊
                    if (isMoreSelected) {
                        // false marks a single-user target, in contrast to the group path.
                        EventBus.getDefault().post(new ForwardMessageEvent(friend.getUserId(), isSingleOrMerge, false));
                        finish();
                    } else {
                        // Without multi-select the friend's chat opens directly, carrying the
                        // Friend plus the origin user id and message id.
                        Intent intent = new Intent(SearchFriendLHActivity.this, ChatActivity.class);
                        intent.putExtra("friend", friend);
                        intent.putExtra("fromUserId", fromUserId);
                        intent.putExtra("messageId", messageId);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }

        }
    }

    /**
     * Row adapter for friend results: avatar by user id and the remark-or-nickname display name.
     */
    class SearchFriendAdapter extends BaseListAdapter<Friend> {
        SearchFriendAdapter(Context ctx, List<Friend> lists) {
            super(ctx, lists);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = ViewHolder2.get(context, convertView, parent, R.layout.row_device, position);
            ImageView avatar = (ImageView) viewHolder.findView(R.id.device_ava);
            TextView name = (TextView) viewHolder.findView(R.id.device_name);

            Friend friend = items.get(position);
            if (friend != null) {
                AvatarLoader.getInstance().display(friend.getUserId(), avatar);
                name.setText(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName());
            }
            return viewHolder.getConvertView();
        }
    }

    /**
     * Row adapter for group results; MessageAvatar takes the whole Friend to draw the group image.
     */
    class SearchGroupAdapter extends BaseListAdapter<Friend> {
        SearchGroupAdapter(Context ctx, List<Friend> lists) {
            super(ctx, lists);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = ViewHolder2.get(context, convertView, parent, R.layout.row_search_group, position);
            MessageAvatar avatar = (MessageAvatar) viewHolder.findView(R.id.group_avatar);
            TextView name = (TextView) viewHolder.findView(R.id.group_name);

            Friend friend = items.get(position);
            if (friend != null) {
                avatar.setFriend(friend);
                name.setText(friend.getNickName());
            }
            return viewHolder.getConvertView();
        }
    }
}
