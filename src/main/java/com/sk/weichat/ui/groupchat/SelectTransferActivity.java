/*
 * Lets the user pick contacts from the locally stored friend list, shown sorted by first letter
 * with a letter side bar and a text filter, then acts on the selection according to the "type"
 * intent extra. Friends are read off the UI thread, wrapped in SortModel entries and handed to
 * FriendSectionAdapter; each tap flips a Friend's status between 100 (drawn as checked) and 101
 * and keeps selectedIds and selectedNames in step. The OK button then posts an EventBus message,
 * sends the joined workIds through TransferPresenter or DaibanFenyueRequest, or returns the choice
 * to CheckoutroomActivity as an activity result. Request outcomes come back through the listener
 * callbacks, which show the server's text and close the screen on success.
 */
package com.sk.weichat.ui.groupchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sk.weichat.ErrorLogger;
import com.sk.weichat.R;
import com.sk.weichat.bean.DaibanfenyueBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.MessageWrap;
import com.sk.weichat.bean.ZhuanbanBean;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SideBar;
import com.sk.weichat.sortlist.SortHelper;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.request.DaibanFenyueRequest;
import com.sk.weichat.ui.request.TransferPresenter;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder;
import com.sk.weichat.view.HorizontalListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for both request objects created in initViews, so their results land in the
 * callbacks at the end of this class.
 */
public class SelectTransferActivity extends BaseActivity implements TransferPresenter.TransferListener, DaibanFenyueRequest.DaibanFenyueListener {

    private SideBar sideBar;
    private TextView dialogText;
    private EditText searchEdit;
    private Button okButton;
    private HorizontalListView horizontalList;

    private ListView listView;
    private String userId;
    private List<Friend> friends;
    private List<SortModel<Friend>> sortedFriends;
    private List<SortModel<Friend>> searchResults;
    private SortHelper<Friend> sortHelper;
    private FriendSectionAdapter adapter;
    /**
     * Holds the workId of each selected friend; index i here and in selectedNames always describe
     * the same friend, because entries are added and removed as pairs.
     */
    private List<String> selectedIds;//workId
    private List<String> selectedNames;//name
    /**
     * True while the search box is non-empty; it tells the click handler whether the tapped
     * position indexes searchResults or sortedFriends.
     */
    private boolean isSearching;
    private TransferPresenter zhuanbanPresenter;
    private DaibanFenyueRequest daibanPresenter;
    /**
     * Only filled for the zhuanban, daibanfenyue and banlifenyue types, which send it with their
     * request.
     */
    private String taskId;
    /**
     * The current user's workId from the "myPref" preferences, sent as the first argument of every
     * request; an empty string if it was never stored.
     */
    private String workId;
    private StringBuffer selectedBuffer = null;
    /**
     * Row index handed in by the caller for the two biaodanlaoshi types and handed back unchanged
     * in the result, so the caller knows which entry the chosen teacher belongs to.
     */
    private int position;

    /**
     * Launches in "date" mode, where OK only posts the selection on EventBus; the other modes need
     * a caller that builds its own Intent with "type" and the matching extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SelectTransferActivity.class);
        intent.putExtra("type", "date");
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_transfer);

        userId = coreManager.getSelf().getUserId();
        friends = new ArrayList<>();
        sortedFriends = new ArrayList<>();
        searchResults = new ArrayList<>();
        sortHelper = new SortHelper<>();
        // Created here, before initViews, because initViews binds it to the list and the listeners
        // call it.
        adapter = new FriendSectionAdapter();
        selectedIds = new ArrayList<>();
        selectedNames = new ArrayList<>();

        initTitleBar();

        initViews();
    }

    private void initTitleBar() {
        // The layout brings its own title bar, whose left icon closes the screen.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @SuppressLint("StringFormatMatches")
    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.tv_title_center);
        listView = (ListView) findViewById(R.id.list_view_transfer);
        listView.setAdapter(adapter);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        workId = preferences.getString("workId", "");


        // The "type" extra is required: getStringExtra returns null when it is missing, and
        // calling equals on it would throw. A value matching no branch keeps the layout's title
        // and makes OK do nothing past its checks.
        if (getIntent().getStringExtra("type").equals("date")) {
            textView.setText("选择参与者");
        } else if (getIntent().getStringExtra("type").equals("zhuanban")) {
            taskId = getIntent().getStringExtra("taskid");
            textView.setText("选择转办人");
        } else if (getIntent().getStringExtra("type").equals("daibanfenyue")) {
            taskId = getIntent().getStringExtra("taskid");
            textView.setText("选择分阅人");
        } else if (getIntent().getStringExtra("type").equals("banlifenyue")) {
            taskId = getIntent().getStringExtra("taskid");
            textView.setText("选择分阅人");
        } else if (getIntent().getStringExtra("type").equals("biaodanlaoshi")) {
            // Defaults to 0 when the caller sent no position.
            position = getIntent().getIntExtra("position", 0);
            textView.setText("选择老师");
        } else if (getIntent().getStringExtra("type").equals("biaodanlaoshitwo")) {
            position = getIntent().getIntExtra("position", 0);
            textView.setText("选择老师");
        }

        okButton = findViewById(R.id.ok_btn_transfer);
        zhuanbanPresenter = new TransferPresenter(this, this);
        daibanPresenter = new DaibanFenyueRequest(this, this);


        sideBar = (SideBar) findViewById(R.id.sidebartwo);
        sideBar.setVisibility(View.VISIBLE);
        dialogText = (TextView) findViewById(R.id.text_dialogtwo);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter is matched against the upper-cased first letter of each row;
                // -1 means no friend starts with it, so the list does not scroll.
                int i = adapter.getPositionForSection(s.charAt(0));
                if (i != -1) {
                    listView.setSelection(i);
                }
            }
        });

        searchEdit = (EditText) findViewById(R.id.search_et_transfer);
        searchEdit.setHint(LangUtil.getString("JX_Seach"));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds searchResults on every edit by scanning the whole sorted list; clearing
                // the box restores the full list and ends search mode.
                isSearching = true;
                searchResults.clear();
                String toSearch = searchEdit.getText().toString();
                if (TextUtils.isEmpty(toSearch)) {
                    isSearching = false;
                    adapter.setItems(sortedFriends);
                    return;
                }
                for (int i = 0; i < sortedFriends.size(); i++) {
                    String name;
                    if (!TextUtils.isEmpty(sortedFriends.get(i).getBean().getRemarkName())) {
                        name = sortedFriends.get(i).getBean().getRemarkName();
                    } else {
                        name = sortedFriends.get(i).getBean().getNickName();
                    }
                    // The display name is mapped to a user key through userNameMap and then to a
                    // department through departmentMap, and the search text is matched against
                    // name plus department, so typing a department also finds its members; for
                    // example "Li" in "Math" is matched as "LiMath".
                    String jobName = (String) AppState.departmentMap.get(AppState.userNameMap.get(name));
                    if ((jobName == null ? name : name + jobName).contains(toSearch)) {
                        searchResults.add(sortedFriends.get(i));
                    }
                }
                adapter.setItems(searchResults);
            }
        });

        // Shows the starting count of zero; addSelected and removeSelected refresh it after each
        // change.
        okButton.setText(getString(R.string.add_chat_ok_btn, selectedIds.size()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to whichever list the adapter currently shows, so the same
                // search flag picks the list here.
                Friend friend;
                if (isSearching) {
                    friend = searchResults.get(position).bean;
                } else {
                    friend = sortedFriends.get(position).bean;
                }
                //判断是否被选中
                for (int i = 0; i < sortedFriends.size(); i++) {
                    if (sortedFriends.get(i).getBean().getUserId().equals(friend.getUserId())) {
                        if (friend.getStatus() != 100) {
                            friend.setStatus(100);
                            sortedFriends.get(i).getBean().setStatus(100);
                            addSelected(friend.getWorkId(), friend.getNickName());
                        } else {
                            friend.setStatus(101);
                            sortedFriends.get(i).getBean().setStatus(101);
                            removeSelected(friend.getWorkId(), friend.getNickName());
                        }
                        if (isSearching) {
                            adapter.setItems(searchResults);
                        } else {
                            adapter.setItems(sortedFriends);
                        }
                    }
                }
            }
        });

        // Needs a ready core service and at least one selection before any mode runs; each mode
        // then decides how the selection leaves this screen.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!coreManager.isServiceReady()) {
                    ToastUtil.showToast(mContext, R.string.service_start_failed);
                    return;
                }
                if (selectedIds.size() <= 0) {
                    ToastUtil.showToast(mContext, "至少选择一位");
                } else {
                    if (getIntent().getStringExtra("type").equals("date")) {
                        EventBus.getDefault().post(new MessageWrap(selectedIds, selectedNames));
                        finish();
                    } else if (getIntent().getStringExtra("type").equals("zhuanban")) {
                        // Transfer takes exactly one person; more than one only shows a toast and
                        // keeps the screen open.
                        if (selectedIds.size() > 1) {
                            ToastUtil.showToast(mContext, "只能选择一个转办人");
                            return;
                        }
                        zhuanbanPresenter.loadTransfer(workId, taskId, selectedIds.get(0), "2");
                    } else if (getIntent().getStringExtra("type").equals("daibanfenyue")) {
                        // Joins the workIds with commas and strips the last comma, so ["a", "b"]
                        // becomes "a,b,", then "a,b"; the non-empty check above guarantees there
                        // is a comma to strip.
                        selectedBuffer = new StringBuffer();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            selectedBuffer.append(selectedIds.get(i) + ",");
                        }
                        String newString = String.valueOf(selectedBuffer).substring(0, String.valueOf(selectedBuffer).length() - 1);
                        daibanPresenter.loadDaibanFenyue(workId, taskId, newString, "2");
                    } else if (getIntent().getStringExtra("type").equals("banlifenyue")) {
                        selectedBuffer = new StringBuffer();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            selectedBuffer.append(selectedIds.get(i) + ",");
                        }
                        String newString = String.valueOf(selectedBuffer).substring(0, String.valueOf(selectedBuffer).length() - 1);
                        daibanPresenter.loadBanliFenyue(workId, taskId, newString, "2");
                    } else if (getIntent().getStringExtra("type").equals("biaodanlaoshi")) {
                        // Reuses the launching intent as the result, with result code 0, the whole
                        // list of selected names and the caller's position.
                        Intent intent = getIntent();
                        intent.setClass(SelectTransferActivity.this, CheckoutroomActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("nickNames", (Serializable) selectedNames);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        SelectTransferActivity.this.setResult(0, intent);
                        finish();
                    } else if (getIntent().getStringExtra("type").equals("biaodanlaoshitwo")) {
                        // This mode allows one teacher and returns the name, the workId under
                        // "mSelectPositions" and the position, with result code 3.
                        if (selectedIds.size() > 1) {
                            ToastUtil.showToast(mContext, "只能选择一位老师");
                            return;
                        }
                        Intent intent = getIntent();
                        intent.setClass(SelectTransferActivity.this, CheckoutroomActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("nickNames", selectedNames.get(0));
                        bundle.putString("mSelectPositions", selectedIds.get(0));
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        SelectTransferActivity.this.setResult(3, intent);
                        finish();
                    }
                }
            }
        });

        loadContacts();
    }

    /**
     * Uses the first character of each row's first letter as its section, so a letter header
     * appears only on the first row of each letter group.
     */
    private class FriendSectionAdapter extends BaseAdapter implements SectionIndexer {

        List<SortModel<Friend>> items = new ArrayList<>();

        public FriendSectionAdapter() {
        }

        /**
         * Keeps a reference to the given list rather than a copy, so the list passed in is the one
         * the rows read.
         */
        public void setItems(List<SortModel<Friend>> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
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

            TextView catagoryTitle = (TextView) ViewHolder.get(convertView, R.id.catagory_title);
            CheckBox selectCb = (CheckBox) ViewHolder.get(convertView, R.id.check_box);
            ImageView avatarIv = (ImageView) ViewHolder.get(convertView, R.id.avatar_img);
            TextView user_name_tv = (TextView) ViewHolder.get(convertView, R.id.user_name_tv);
            TextView department_tv = (TextView) ViewHolder.get(convertView, R.id.department_tv1);

            // A row shows the header only when it is the first row whose letter matches its own
            // section.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                catagoryTitle.setVisibility(View.VISIBLE);
                catagoryTitle.setText(items.get(position).getFirstLetter());
            } else {
                catagoryTitle.setVisibility(View.GONE);
            }

            Friend friend = items.get(position).getBean();
            if (friend != null) {
                AvatarLoader.getInstance().displayAvatar(friend.getUserId(), avatarIv, true);
                user_name_tv.setText(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName());
                // The department line is looked up by nickname even when a remark name is shown;
                // it stays empty when AppState has no entry.
                department_tv.setText((CharSequence) AppState.departmentMap.get(AppState.userNameMap.get(friend.getNickName())));


                // Rows are recycled through convertView, so the checkbox is reset from the
                // friend's status on every bind.
                selectCb.setChecked(false);
                if (friend.getStatus() == 100) {
                    selectCb.setChecked(true);
                } else {
                    selectCb.setChecked(false);
                }
            }

            return convertView;
        }

        @Override
        public Object[] getSections() {
            // No section array is given; the side bar jumps through getPositionForSection
            // directly.
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // Scans rows in order and returns the first whose upper-cased first letter equals the
            // section character, or -1 if none does.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = items.get(i).getFirstLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return items.get(position).getFirstLetter().charAt(0);
        }

    }

    /**
     * Appends in tap order without checking for duplicates; the click handler only calls it for a
     * friend that was not marked 100.
     */
    @SuppressLint("StringFormatMatches")
    private void addSelected(String id, String name) {
        selectedIds.add(id);
        selectedNames.add(name);
        okButton.setText(getString(R.string.add_chat_ok_btn, selectedIds.size()));
    }

    /**
     * Removes every entry whose workId matches, taking the name at the same index so the two lists
     * stay aligned; the name argument plays no part in the match.
     */
    @SuppressLint("StringFormatMatches")
    private void removeSelected(String workId, String name) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i).equals(workId)) {
                selectedIds.remove(i);
                selectedNames.remove(i);
            }
        }
        okButton.setText(getString(R.string.add_chat_ok_btn, selectedIds.size()));
    }

    /**
     * Shows a loading dialog, then on a background thread reads the user's friends, fills the
     * AppState department maps, and builds the sorted list plus existMap of letters in use.
     * Results are published on the UI thread; a failure logs the error, closes the dialog and
     * shows a toast.
     */
    private void loadContacts() {
        LoadingDialog.show(this);
        AsyncRunner.doAsync(this, e -> {
            ErrorLogger.log("加载数据失败，", e);
            AsyncRunner.runOnUi(this, activity -> {
                LoadingDialog.dismiss();
                ToastUtil.showToast(activity, R.string.data_exception);
            });
        }, asyncContext -> {
            List<Friend> friendList = FriendDao.getInstance().getFriends(userId);
            // Must run before the list is shown, because search and getView both read the
            // department maps it fills.
            AppState.putDepartments(friendList);
            Map existMap = new HashMap<>();
            List<SortModel<Friend>> sortedList = ListSorter.buildSortedList(friendList, existMap, Friend::getShowName);
            asyncContext.uiThread(activity -> {
                LoadingDialog.dismiss();
                sideBar.setExistMap(existMap);
                // All three fields are swapped on the UI thread, so the click and search handlers
                // never see a half-built list.
                friends = friendList;
                sortedFriends = sortedList;
                adapter.setItems(sortedList);
            });
        });
    }

    /**
     * On a successful transfer shows the server's text and closes both this screen and the screen
     * held in CheckoutroomActivity.instance.
     */
    @Override
    public void onTransferLoaded(ZhuanbanBean zhuanbanBean) {
        ToastUtil.showToast(SelectTransferActivity.this, zhuanbanBean.getData());
        finish();
        CheckoutroomActivity.instance.finish();
    }

    /**
     * Leaves the screen open after a failure so the user can choose someone else and try again.
     */
    @Override
    public void onTransferFailed(ZhuanbanBean zhuanbanBean) {
        ToastUtil.showToast(SelectTransferActivity.this, zhuanbanBean.getData());
    }

    /**
     * Raw responses and errors of the transfer request are not acted on here.
     */
    @Override
    public void onTransferResponse(String raw) {

    }

    @Override
    public void onTransferError(String message) {

    }

    /**
     * Unlike a transfer, a successful distribution closes only this screen.
     */
    @Override
    public void onDaibanSuccess(DaibanfenyueBean daibanfenyueBean) {
        ToastUtil.showToast(SelectTransferActivity.this, daibanfenyueBean.getData());
        finish();
    }

    /**
     * Shows the server's text and keeps the selection for another attempt.
     */
    @Override
    public void onDaibanFailure(DaibanfenyueBean daibanfenyueBean) {
        ToastUtil.showToast(SelectTransferActivity.this, daibanfenyueBean.getData());
    }

    @Override
    public void onDaibanRaw(String raw) {

    }

    /**
     * Same handling as onDaibanSuccess, for the banlifenyue request.
     */
    @Override
    public void onBanliSuccess(DaibanfenyueBean daibanfenyueBean) {
        ToastUtil.showToast(SelectTransferActivity.this, daibanfenyueBean.getData());
        finish();
    }

    @Override
    public void onBanliFailure(DaibanfenyueBean daibanfenyueBean) {
        ToastUtil.showToast(SelectTransferActivity.this, daibanfenyueBean.getData());
    }

    /**
     * The banli raw, response and error callbacks are ignored; only the success and failure
     * callbacks give feedback.
     */
    @Override
    public void onBanliRaw(String raw) {

    }

    @Override
    public void onBanliResponse(String message) {

    }

    @Override
    public void onBanliError(String message) {

    }
}
