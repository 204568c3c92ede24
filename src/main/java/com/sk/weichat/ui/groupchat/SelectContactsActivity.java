/*
 * Loads the user's friends from FriendDao in the background and sorts them with ListSorter. Two
 * lists are kept: sortedFriends holds everything, and shownFriends holds the current search
 * matches that the adapter and row clicks read. Picks are kept in selectedIds by userId, so a pick
 * survives changes to the search filter. A tap toggles a pick and refreshes both the rows and the
 * OK button's count. OK gathers the picked friends in sorted order and passes them, with the
 * trimmed input text, to onSelected; subclasses may override that method along with the title and
 * hint resources.
 */
package com.sk.weichat.ui.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.ErrorLogger;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SideBar;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Picks friends for a new group room: the friends sorted by first letter, with a side bar and a
 * search on name and department. OK creates the room of the user and the picked friends under the
 * name typed in, keeps it among the contacts and opens it. SelectFriendsActivity reuses the picker
 * for another action.
 */
public class SelectContactsActivity extends BaseActivity {
    /**
     * This is the signed-in user's id, read once in onCreate. It scopes the friends query and is
     * the owner under which a new room is saved; it is protected so subclasses can read it.
     */
    protected String userId;
    private ListView listView;
    private SideBar sideBar;
    private EditText searchEdit;
    protected EditText inputEdit;
    private Button okButton;
    private ContactAdapter adapter;
    private List<SortModel<Friend>> sortedFriends = new ArrayList<>();
    /**
     * These are the rows the adapter shows and that click positions index into. When the search is
     * empty this is the very list object sortedFriends; otherwise it is a freshly built list of
     * matches.
     */
    private List<SortModel<Friend>> shownFriends = new ArrayList<>();
    // userIds of the picked friends, in the order they were picked.
    private final Set<String> selectedIds = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        getSupportActionBar().hide();
        userId = coreManager.getSelf().getUserId();

        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(getTitleRes());

        listView = (ListView) findViewById(R.id.select_list);
        adapter = new ContactAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String friendId = shownFriends.get(position).getBean().getUserId();
            // Set.remove returns false when the id was not picked, so one tap toggles. A picked
            // friend is dropped, and an unpicked one is added at the end of the pick order.
            if (!selectedIds.remove(friendId)) {
                selectedIds.add(friendId);
            }
            adapter.notifyDataSetChanged();
            updateOkButton();
        });

        sideBar = (SideBar) findViewById(R.id.select_sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.select_letter_dialog));
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // The section is the letter's char code. The adapter returns -1 when no shown row
            // starts with that letter, and the list then stays where it is.
            int i = adapter.getPositionForSection(s.charAt(0));
            if (i != -1) {
                listView.setSelection(i);
            }
        });

        searchEdit = (EditText) findViewById(R.id.select_search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, always against the full sortedFriends list.
                showMatches();
            }
        });

        inputEdit = (EditText) findViewById(R.id.select_input_edit);
        inputEdit.setHint(getInputHintRes());

        okButton = (Button) findViewById(R.id.select_ok_btn);
        okButton.setOnClickListener(v -> {
            if (selectedIds.isEmpty()) {
                ToastUtil.showToast(mContext, R.string.select_at_least_one);
                return;
            }
            List<Friend> selected = new ArrayList<>();
            // This walks sortedFriends rather than shownFriends. Friends who were picked and then
            // hidden by the search are therefore still included, and the result follows sort order
            // rather than pick order.
            for (SortModel<Friend> model : sortedFriends) {
                if (selectedIds.contains(model.getBean().getUserId())) {
                    selected.add(model.getBean());
                }
            }
            // The text is trimmed, so a name made only of spaces reaches onSelected as empty.
            onSelected(selected, inputEdit.getText().toString().trim());
        });
        // Sets the button to a count of 0 before any friend is loaded.
        updateOkButton();
        loadFriends();
    }

    protected int getTitleRes() {
        return R.string.create_group_title;
    }

    protected int getInputHintRes() {
        return R.string.create_group_name_hint;
    }

    /**
     * Creates the room of the user and the picked friends, named text.
     */
    protected void onSelected(List<Friend> selected, String text) {
        // An empty name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(mContext, R.string.create_group_name_empty);
            return;
        }
        // Builds a comma-separated id list with no trailing comma; for example, picks A and B give
        // "A,B". The caller's own id is not added here.
        StringBuilder members = new StringBuilder();
        for (Friend friend : selected) {
            if (members.length() > 0) {
                members.append(',');
            }
            members.append(friend.getUserId());
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomName", text);
        params.put("members", members.toString());
        LoadingDialog.show(this);
        // The reply's data is the new room as a contact row: userId (the room's chat id),
        // nickName, roomId, roomFlag 1.
        HttpUtils.get().url(coreManager.getConfig().roomAddUrl).params(params).build().execute(new BaseCallback<Friend>(Friend.class) {
            @Override
            public void onResponse(ObjectResult<Friend> result) {
                // The dialog is dismissed before the result is checked, so both the failure path
                // and the success path close it.
                LoadingDialog.dismiss();
                // Success needs result code 1 and non-null data. Otherwise the server's message is
                // shown, or the default failure text when that message is empty.
                if (result.getResultCode() != 1 || result.getData() == null) {
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(result.getResultMsg())
                            ? getString(R.string.create_group_failed) : result.getResultMsg());
                    return;
                }
                Friend room = result.getData();
                // The room is saved among the user's contacts before it is opened, so later reads
                // of the rooms from FriendDao include it.
                FriendDao.getInstance().saveFriend(userId, room);
                Intent intent = new Intent(mContext, MucChatNewActivity.class);
                intent.putExtra("userId", room.getUserId());
                intent.putExtra("nickName", room.getNickName());
                intent.putExtra("isGroupChat", true);
                startActivity(intent);
                // The picker finishes so that Back from the new chat does not return to it.
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                LoadingDialog.dismiss();
                ToastUtil.showNetError(mContext);
            }
        });
    }

    private void updateOkButton() {
        // Called at start and after each toggle, so the label always carries the current number of
        // picks.
        okButton.setText(getString(R.string.add_chat_ok_btn, selectedIds.size()));
    }

    /**
     * Shows the friends whose shown name or department holds the search text; all of them when it
     * is empty.
     */
    private void showMatches() {
        // The query is trimmed first, so spaces alone count as empty and show every friend.
        String query = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            shownFriends = sortedFriends;
        } else {
            shownFriends = new ArrayList<>();
            for (SortModel<Friend> model : sortedFriends) {
                Friend friend = model.getBean();
                // Name and department are joined, and a missing department adds nothing. The query
                // can match across the join: name "Li" with department "Sales" gives "LiSales",
                // which matches "isa".
                String text = friend.getShowName() + (friend.getDeptname() == null ? "" : friend.getDeptname());
                if (text.toLowerCase().contains(query.toLowerCase())) {
                    shownFriends.add(model);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadFriends() {
        LoadingDialog.show(this);
        AsyncRunner.doAsync(this, e -> {
            ErrorLogger.log("加载数据失败，", e);
            AsyncRunner.runOnUi(this, activity -> {
                LoadingDialog.dismiss();
                ToastUtil.showToast(activity, R.string.data_exception);
            });
        }, asyncContext -> {
            // ListSorter fills this map while sorting, and the map is then handed to the side bar.
            Map<String, Integer> existMap = new HashMap<>();
            List<SortModel<Friend>> sorted = ListSorter.buildSortedList(FriendDao.getInstance().getFriends(userId),
                    existMap, Friend::getShowName);
            asyncContext.uiThread(activity -> {
                LoadingDialog.dismiss();
                // All UI state is swapped on the UI thread. showMatches then reapplies any search
                // text that was typed while the friends were loading.
                sideBar.setExistMap(existMap);
                sortedFriends = sorted;
                showMatches();
            });
        });
    }

    /**
     * Rows and sections read the outer shownFriends field directly, so notifyDataSetChanged after
     * that field is reassigned is enough to refresh the list.
     */
    private class ContactAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return shownFriends.size();
        }

        @Override
        public Object getItem(int position) {
            return shownFriends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_select_contacts, parent, false);
            }
            TextView catagoryTitle = ViewHolder.get(convertView, R.id.catagory_title);
            CheckBox checkBox = ViewHolder.get(convertView, R.id.check_box);
            ImageView avatar = ViewHolder.get(convertView, R.id.avatar_img);
            TextView nameText = ViewHolder.get(convertView, R.id.user_name_tv);
            TextView departmentText = ViewHolder.get(convertView, R.id.department_tv1);

            // A letter header on the first row of each letter.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                // Rows with first letters B, B, C get headers on rows 0 and 2, because only those
                // rows are the first match found for their letter.
                catagoryTitle.setVisibility(View.VISIBLE);
                catagoryTitle.setText(shownFriends.get(position).getFirstLetter());
            } else {
                catagoryTitle.setVisibility(View.GONE);
            }
            Friend friend = shownFriends.get(position).getBean();
            AvatarLoader.getInstance().displayAvatar(friend.getUserId(), avatar, true);
            nameText.setText(friend.getShowName());
            departmentText.setText(friend.getDeptname());
            // The tick comes from selectedIds on every bind, so a reused row shows this friend's
            // pick and not the previous friend's.
            checkBox.setChecked(selectedIds.contains(friend.getUserId()));
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan of the shown rows for the first whose upper-cased first letter equals
            // the section code. It returns -1 when there is none, which the side bar handler
            // checks for.
            for (int i = 0; i < getCount(); i++) {
                if (shownFriends.get(i).getFirstLetter().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the char code of the row's first letter, which is the same key
            // getPositionForSection searches for.
            return shownFriends.get(position).getFirstLetter().charAt(0);
        }
    }
}
