/*
 * Searches the signed-in user's friends and groups as they type and opens a chat when a result is
 * tapped. Both full lists are loaded from FriendDao once in onCreate. Each text change then
 * refills matchedFriends and matchedGroups. These are the same list objects the two adapters were
 * built with, so calling notifyDataSetChanged is enough to redraw them. Friends match on remark
 * name (or nickname), with a department suffix added when AppState yields one; groups match on
 * nickname. Each result section is hidden whenever its list is empty.
 */
package com.sk.weichat.ui.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ViewHolder2;
import com.sk.weichat.view.MessageAvatar;
import com.sk.weichat.helper.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity {
    private EditText searchEdit;
    private LinearLayout friendLayout;
    private ListView friendListView;
    private SearchFriendAdapter friendAdapter;
    private List<Friend> allFriends;
    /**
     * Filled in place by the text watcher and shared with friendAdapter, so it must be cleared and
     * refilled, not reassigned, or the list view would keep showing the old instance.
     */
    private List<Friend> matchedFriends = new ArrayList<>();
    private LinearLayout groupLayout;
    private ListView groupListView;
    private SearchGroupAdapter groupAdapter;
    private List<Friend> allGroups;
    private List<Friend> matchedGroups = new ArrayList<>();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initTitleBar();
        // Order matters: initViews needs nothing loaded, but initListeners wires a watcher that
        // reads allFriends, allGroups and the views, so all three must exist before it runs.
        loadFriendData();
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

    private void loadFriendData() {
        userId = coreManager.getSelf().getUserId();
        allFriends = FriendDao.getInstance().getFriends(userId);
        allGroups = FriendDao.getInstance().getGroups(userId);
        // Runs before any text can be typed, so the AppState lookups made in afterTextChanged
        // happen after this call with the loaded friends.
        AppState.putDepartments(allFriends);
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_edit);

        friendLayout = (LinearLayout) findViewById(R.id.ll1);
        friendListView = (ListView) findViewById(R.id.lv1);
        friendAdapter = new SearchFriendAdapter(mContext, matchedFriends);
        friendListView.setAdapter(friendAdapter);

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
                // The whole field text is read on every edit, so pasting or deleting several
                // characters at once is handled the same as typing one.
                String msg = searchEdit.getText().toString();
                // Both result lists are emptied first so nothing from the previous query survives
                // into the new one.
                matchedFriends.clear();
                matchedGroups.clear();
                // An empty query hides both sections but still notifies both adapters so the
                // now-empty lists are redrawn as empty.
                if (TextUtils.isEmpty(msg)) {
                    friendLayout.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.GONE);
                    friendAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    return;
                }
                for (int i = 0; i < allFriends.size(); i++) {
                    // Display name is the remark name when set, otherwise the nickname; the friend
                    // row in SearchFriendAdapter shows the same choice.
                    String remarkName = TextUtils.isEmpty(allFriends.get(i).getRemarkName()) ? allFriends.get(i).getNickName()
                            : allFriends.get(i).getRemarkName();
                    // The lookup chains display name into userNameMap, then that value into
                    // departmentMap. A found department is appended so the department text is
                    // searchable too. For example, remark "Li" with department "Sales" becomes
                    // "LiSales", which matches the query "sales".
                    String department = (String) AppState.departmentMap.get(AppState.userNameMap.get(remarkName));
                    if (department != null) {
                        remarkName += department;
                    }
                    // Case-insensitive substring test: both sides are lower-cased before contains.
                    if (remarkName.toLowerCase().contains(msg.toLowerCase())) {
                        matchedFriends.add(allFriends.get(i));
                    }
                }
                for (int i = 0; i < allGroups.size(); i++) {
                    if (allGroups.get(i).getNickName().toLowerCase().contains(msg.toLowerCase())) {
                        matchedGroups.add(allGroups.get(i));
                    }
                }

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
            // position indexes matchedFriends directly because that list is exactly what
            // friendAdapter displays.
            Friend friend = matchedFriends.get(position);
            if (friend != null) {
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat screen receives the whole Friend object under "friend".
                intent.putExtra("friend", friend);
                startActivity(intent);
            }
        });

        groupListView.setOnItemClickListener((parent, view, position, id) -> {
            Friend friend = matchedGroups.get(position);
            if (friend != null) {
                // Group chats are opened with the group's id, nickname and an isGroupChat flag
                // instead of the Friend object.
                Intent intent = new Intent(this, MucChatNewActivity.class);
                intent.putExtra("userId", friend.getUserId());
                intent.putExtra("nickName", friend.getNickName());
                intent.putExtra("isGroupChat", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Row adapter for friend results: avatar loaded by user id and the same remark-or-nickname
     * name used for matching.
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
            Logger.log("----data----" + items);
            if (friend != null) {
                AvatarLoader.getInstance().display(friend.getUserId(), avatar);
                name.setText(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName());
            }
            return viewHolder.getConvertView();
        }
    }

    /**
     * Row adapter for group results; MessageAvatar is handed the whole Friend to draw the group
     * avatar.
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
