/*
 * Shows a contacts hub: the user's own linked devices with online and offline labels, plus up to
 * three organisation group-chat shortcuts. onCreate loads the device friends synchronously and
 * every friend asynchronously into sortedFriends, binds the views, asks GroupCodePresenter for
 * group ids using the stored workId, then fills the device list. The presenter calls back into
 * showGroupIds, showGroupCode or showDetail, which reveal the matching layouts and record room
 * ids. A group click later matches that room id against sortedFriends, so it opens a chat only
 * after both the background sort and the presenter callback have finished.
 */
package com.sk.weichat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.ErrorLogger;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.QunzucodeBean;
import com.sk.weichat.broadcast.BroadcastHelper;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.sync.state.StateManager;
import com.sk.weichat.fragment.mail_tab1_Fragment;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.GroupCodePresenter;
import com.sk.weichat.ui.contacts.GroupmyActivity;
import com.sk.weichat.ui.contacts.MyFriendActivity;
import com.sk.weichat.ui.contacts.SearchFriendActivity;
import com.sk.weichat.ui.groupchat.SelectContactsActivity;
import com.sk.weichat.ui.me.NearPersonActivity;
import com.sk.weichat.ui.me.SelectFriendsActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.ui.nearby.UserSearchActivity;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder2;
import com.sk.weichat.view.AddPopupWindow;
import com.sk.weichat.xmpp.XmppState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, so the group-code callbacks below run against this activity's
 * layouts and room-id fields. It also acts as the click listener for the add icon and for the
 * popup items that AddPopupWindow wires back to it.
 */
public class ConnectionActivity extends BaseActivity implements View.OnClickListener, GroupCodePresenter.GroupCodeView {
    /**
     * Device entries for the current user, shared by the header click handlers, the label refresh
     * in setupDeviceList and DeviceAdapter, which index the same list.
     */
    private List<Friend> friends;
    /**
     * Tag of the fragment that switchTab showed last; it stays 0 until the first switch, and that
     * tag finds no fragment, so no fragment is hidden.
     */
    private int currentTabId;
    private TextView tab1Text;
    private TextView tab2Text;
    private AddPopupWindow addPopup;
    private boolean tabChecked;
    private ImageView addImage;
    private int placeholderInt;
    /**
     * Starts empty and is replaced as a whole when the background sort posts its result; until
     * then every group click finds no match.
     */
    private List<SortModel<Friend>> sortedFriends;
    private GroupCodePresenter groupPresenter;
    private TextView iphoneOnlineText;
    private TextView iphoneOfflineText;
    private LinearLayout devicesLayout;
    private ListView deviceListView;
    private DeviceAdapter deviceAdapter;
    private TextView departmentText;
    private TextView partyText;
    private TextView unionText;
    private LinearLayout iphoneLayout;
    private LinearLayout computerLayout;
    /**
     * Each of the three room ids stays null until a presenter callback sets it, and while it is
     * null the matching click handler finds no friend.
     */
    private String departmentRoomId;
    private String partyRoomId;
    private String unionRoomId;
    private LinearLayout departmentLayout;
    private LinearLayout partyLayout;
    private LinearLayout unionLayout;
    private LinearLayout contactsLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        // workId falls back to an empty string when absent and is passed unchanged to loadGroupIds
        // below.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myPref",
                Context.MODE_PRIVATE);
        // Retrieve workId from shared preferences
        final String uid = sharedPreferences.getString("workId", "");

        // Must be non-null before the click handlers can run, because they iterate it before the
        // background result replaces it.
        sortedFriends = new ArrayList<>();
        loadSortedFriends();

        // Must run before setupDeviceList, which walks friends and hands the same list to the
        // adapter.
        loadFriends();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_center);
        tvTitle.setText("通讯录");
        findViewById(R.id.iv_title_left).setVisibility(View.VISIBLE);

        contactsLayout = (LinearLayout) findViewById(R.id.ll_tongxunlu);
        contactsLayout.setVisibility(View.VISIBLE);

        unionLayout = (LinearLayout) findViewById(R.id.ll_gonghui);
        departmentLayout = (LinearLayout) findViewById(R.id.ll_bumen);
        partyLayout = (LinearLayout) findViewById(R.id.ll_dangzhibu);

        departmentText = (TextView) findViewById(R.id.tv_bumen);
        partyText = (TextView) findViewById(R.id.tv_dangzuzhi);
        unionText = (TextView) findViewById(R.id.tv_gonghui);

        devicesLayout = (LinearLayout) findViewById(R.id.ll_shebei);

        iphoneOnlineText = (TextView) findViewById(R.id.tv_iphone_zai);
        iphoneOfflineText = (TextView) findViewById(R.id.tv_iphone_li);

        computerOnlineText = (TextView) findViewById(R.id.tv_computer_zai);
        computerOfflineText = (TextView) findViewById(R.id.tv_computer_li);

        computerLayout = (LinearLayout) findViewById(R.id.ll_computer);
        iphoneLayout = (LinearLayout) findViewById(R.id.ll_iphone);


        // The activity is passed both as context and as the view, so results arrive in the show*
        // callbacks of this class.
        groupPresenter = new GroupCodePresenter(ConnectionActivity.this, ConnectionActivity.this);

        findViewById(R.id.iv_title_right_right).setVisibility(View.GONE);
        addImage = (ImageView) findViewById(R.id.iv_add);
        // The add icon stays registered even while hidden, because onClick builds the popup from
        // it and the popup items assume it was opened first.
        addImage.setVisibility(View.GONE);
        addImage.setOnClickListener(this);

        //功能
        LinearLayout lifeCircleLayout = (LinearLayout) findViewById(R.id.ll_zuzhijiagou);
        lifeCircleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConnectionActivity.this.startActivity(new Intent(ConnectionActivity.this, LifeCircletwoActivity.class));
            }
        });
        // Issued only after the group layouts and texts are bound, because the callbacks set their
        // visibility and text.
        groupPresenter.loadGroupIds(uid);
        iphoneLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Every entry whose nickname equals the iPhone literal starts its own
                // ChatActivity. If there is no such entry, the click does nothing.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getNickName().equals("我的iPhone")) {
                        Intent intent = new Intent(ConnectionActivity.this, ChatActivity.class);
                        intent.putExtra("friend", (Serializable) friends.get(i));
                        startActivity(intent);
                    }

                }
            }
        });
        computerLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Same lookup as the iPhone row, keyed on the Windows computer nickname literal.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getNickName().equals("我的Windows电脑")) {
                        Intent intent = new Intent(ConnectionActivity.this, ChatActivity.class);
                        intent.putExtra("friend", (Serializable) friends.get(i));
                        startActivity(intent);
                    }
                }
            }
        });

        unionLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // XmppState values 0 and 1 show the connecting tip, 2 proceeds to open the chat,
                // and any other value shows the offline tip.
                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend f = null;
                    // A linear scan where the last entry with a matching roomId wins. If
                    // unionRoomId is still null or absent from the list, f stays null and nothing
                    // opens.
                    for (int i = 0; i < sortedFriends.size(); i++) {
                        Friend mFriend = sortedFriends.get(i).getBean();
                        if (mFriend.getRoomId() != null && mFriend.getRoomId().equals(unionRoomId)) {
                            f = sortedFriends.get(i).getBean();
                        }
                    }
                    if (f != null) {
                        Intent intent = new Intent(ConnectionActivity.this, MucChatNewActivity.class);
                        intent.putExtra("userId", f.getUserId());
                        intent.putExtra("nickName", f.getNickName());
                        intent.putExtra("isGroupChat", true);
                        startActivity(intent);
                        // Unread broadcasts go out only when the group had unread messages, so
                        // other screens can refresh their badges and the message list.
                        if (f.getUnReadNum() > 0) {
                            BroadcastHelper.notifyUnreadChanged(getBaseContext());
                            BroadcastHelper.notifyMessageListChanged(getBaseContext());
                        }
                    }

                } else {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same connection check, lookup and launch as the union handler, but keyed on partyRoomId.
        partyLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend f = null;
                    for (int i = 0; i < sortedFriends.size(); i++) {
                        Friend mFriend = sortedFriends.get(i).getBean();
                        if (mFriend.getRoomId() != null && mFriend.getRoomId().equals(partyRoomId)) {
                            f = sortedFriends.get(i).getBean();
                        }
                    }
                    if (f != null) {
                        Intent intent = new Intent(ConnectionActivity.this, MucChatNewActivity.class);
                        intent.putExtra("userId", f.getUserId());
                        intent.putExtra("nickName", f.getNickName());
                        intent.putExtra("isGroupChat", true);
                        startActivity(intent);
                        if (f.getUnReadNum() > 0) {
                            BroadcastHelper.notifyUnreadChanged(getBaseContext());
                            BroadcastHelper.notifyMessageListChanged(getBaseContext());
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same flow again, keyed on departmentRoomId.
        departmentLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend f = null;
                    for (int i = 0; i < sortedFriends.size(); i++) {
                        Friend mFriend = sortedFriends.get(i).getBean();
                        if (mFriend.getRoomId() != null && mFriend.getRoomId().equals(departmentRoomId)) {
                            f = sortedFriends.get(i).getBean();
                        }
                    }
                    if (f != null) {
                        Intent intent = new Intent(ConnectionActivity.this, MucChatNewActivity.class);
                        intent.putExtra("userId", f.getUserId());
                        intent.putExtra("nickName", f.getNickName());
                        intent.putExtra("isGroupChat", true);
                        startActivity(intent);
                        if (f.getUnReadNum() > 0) {
                            BroadcastHelper.notifyUnreadChanged(getBaseContext());
                            BroadcastHelper.notifyMessageListChanged(getBaseContext());
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //搜索
        findViewById(R.id.iv_title_right_right).setOnClickListener(v -> startActivity(new Intent(ConnectionActivity.this, SearchFriendActivity.class)));
        // initTabButtons also hides the support action bar, so it must run after setContentView.
        initTabButtons();
        setupDeviceList();

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void loadFriends() {
        // Starts as an empty list, so setupDeviceList and the adapter still work when not logged
        // in. When logged in it is replaced by the DAO's device list for the current user.
        friends = new ArrayList<>();
        if (MyApplication.isLoggedIn) {
            friends = FriendDao.getInstance().getDevices(coreManager.getSelf().getUserId());
        }
    }

    /**
     * For each device, StateManager decides online or offline. The header labels flip to online
     * only when the chosen status string equals the literal "(在线)". The list view and its click
     * handler are then bound to the same friends list.
     */
    private void setupDeviceList() {
        for (int i = 0; i < friends.size(); i++) {
            String status;
            if (StateManager.getInstance().isRunning(friends.get(i).getUserId())) {
                status = getString(R.string.status_online);
            } else {
                status = getString(R.string.status_offline);
            }
            if (friends.get(i).getNickName().equals("我的iPhone")) {
                if (status.equals("(在线)")) {
                    iphoneOnlineText.setVisibility(View.VISIBLE);
                    iphoneOfflineText.setVisibility(View.GONE);

                } else {
                    iphoneOnlineText.setVisibility(View.GONE);
                    iphoneOfflineText.setVisibility(View.VISIBLE);
                }
            }
            if (friends.get(i).getNickName().equals("我的Windows电脑")) {
                if (status.equals("(在线)")) {
                    computerOnlineText.setVisibility(View.VISIBLE);
                    computerOfflineText.setVisibility(View.GONE);

                } else {
                    computerOnlineText.setVisibility(View.GONE);
                    computerOfflineText.setVisibility(View.VISIBLE);
                }
            }

        }
        deviceListView = (ListView) findViewById(R.id.device_list_two);
        deviceAdapter = new DeviceAdapter(this, friends);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ConnectionActivity.this, ChatActivity.class);
                // position indexes friends directly, which holds because the adapter was built
                // over that same list.
                intent.putExtra("friend", (Serializable) friends.get(position));
                startActivity(intent);


            }
        });
    }

    private void loadSortedFriends() {
        // Errors in the background task are logged and answered with a data_exception toast posted
        // to the UI thread.
        AsyncRunner.doInBackground(this, e -> {
            ErrorLogger.log("加载数据失败，", e);
            AsyncRunner.runOnUiThread(getApplicationContext(), context -> ToastUtil.showToast(context, R.string.data_exception));
        }, runner -> {
            long fakeUiDelayWaitStartTime = System.currentTimeMillis();

            // Sorts all of the current user's friends, keyed by their show name; the empty map is
            // passed straight to ListSorter.
            final List<SortModel<Friend>> myFriends = ListSorter.buildSortedList(FriendDao.getInstance().getAllFriends(coreManager.getSelf().getUserId()),
                    new HashMap<>(), Friend::getShowName);
            // 保证至少延迟200毫秒后再更新列表
            final long fakeUiDelay = 200 - (System.currentTimeMillis() - fakeUiDelayWaitStartTime);
            // The posted action only swaps the list reference; no adapter is notified, because
            // only the click handlers read sortedFriends.
            runner.postDelayed(activity -> sortedFriends = myFriends, fakeUiDelay < 0 ? 0 : fakeUiDelay);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // 初始化Tab按钮
    private void initTabButtons() {
        getSupportActionBar().hide();
        tab1Text = (TextView) findViewById(R.id.rb_tab_1LH);
        tab2Text = (TextView) findViewById(R.id.rb_tab_2LH);

        tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConnectionActivity.this, MyFriendActivity.class);
                startActivity(intent);
            }
        });

        tab2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConnectionActivity.this, GroupmyActivity.class);
                startActivity(intent);
            }
        });
        tabChecked = false;
    }

    // Tab切换
    private void switchTab(int id) {
        // Reuses a fragment tagged with the tab id when one exists. For tab 2 it creates
        // mail_tab1_Fragment and hides the contacts layout. The previous tab's fragment is hidden
        // and the new one shown in one transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
        if (newFragment == null) {
            switch (id) {
                case R.id.rb_tab_1LH:
                    Intent intent = new Intent(ConnectionActivity.this, MyFriendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rb_tab_2LH:
                    contactsLayout.setVisibility(View.GONE);
                    newFragment = new mail_tab1_Fragment();
                    break;
            }
        }
        if (!newFragment.isAdded()) {
            Logger.log("fragment00:" + newFragment);
            ft.add(R.id.main_contentLH, newFragment, String.valueOf(id));
        }
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(currentTabId));
        if (oldFragment != null) {
            ft.hide(oldFragment);
        }
        ft.show(newFragment);
        // Committed while allowing state loss and executed at once, so the next findFragmentByTag
        // already sees the added fragment and currentTabId matches the fragment on screen.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        currentTabId = id;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // A new popup is built on each click of the add icon. The other cases dismiss
                // addPopup, so they depend on this case having run first.
                addPopup = new AddPopupWindow(this, this, coreManager);
                addPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Popup width minus half the anchor width minus 40, then negated. Example: a 400
                // px popup and a 100 px anchor give 310, so the popup's right edge lands 40 px
                // right of the anchor's centre.
                int offsetX = addPopup.getContentView().getMeasuredWidth() - v.getWidth() / 2 - 40;
                int offsetY = 0;
                addPopup.showAsDropDown(v, -offsetX, offsetY);
                break;
            case R.id.scanning://扫一扫
                addPopup.dismiss();
                MainActivity.startScan((Activity) this);
                break;
            case R.id.add_friends://添加朋友
                addPopup.dismiss();
                startActivity(new Intent(this, UserSearchActivity.class));
                break;
            case R.id.many_news://群发助手
                addPopup.dismiss();
                startActivity(new Intent(this, SelectFriendsActivity.class));
                break;
            case R.id.create_group://创建讨论组
                addPopup.dismiss();
                startActivity(new Intent(this, SelectContactsActivity.class));
                break;
            case R.id.net_error_ll://离线模式
                addPopup.dismiss();
                // Opens the system settings screen through its action string.
                startActivity(new Intent("android.settings.SETTINGS"));
                break;
            case R.id.near_person:
                addPopup.dismiss();
                startActivity(new Intent(this, NearPersonActivity.class));
                break;
        }
    }

    @Override
    public void showRawResponse(String rawResponse) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    private TextView computerOnlineText;
    private TextView computerOfflineText;

    @Override
    public void showGroupCode(QunzucodeBean rawResponse) {
        unionLayout.setVisibility(View.VISIBLE);
        unionRoomId = rawResponse.getMessage();
    }

    @Override
    public void showGroupCodeFailure(QunzucodeBean rawResponse) {
        // On failure the server message is shown and the union shortcut is hidden, even if
        // showGroupIds had revealed it.
        ToastUtil.showToast(this, rawResponse.getMessage());
        unionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDetailRawResponse(String rawResponse) {

    }

    @Override
    public void showDetailError(String message) {

    }

    @Override
    public void showDetail(QunzucodeBean rawResponse) {
        // Same pattern as showGroupCode, but it fills partyRoomId and reveals the party layout.
        partyLayout.setVisibility(View.VISIBLE);
        partyRoomId = rawResponse.getMessage();
    }

    @Override
    public void showDetailFailure(QunzucodeBean rawResponse) {
        ToastUtil.showToast(this, rawResponse.getMessage());
        partyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStatus(QunzucodeBean rawResponse) {


    }


    @Override
    public void showStatusFailure(QunzucodeBean rawResponse) {

    }

    @Override
    public void showGroupIds(JSONArray jsonArray) {
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject strObjAsJson = (JSONObject) jsonArray.get(i);

                List<String> keyList = new ArrayList<>();
                List<String> valList = new ArrayList<>();
                try {
                    // Values are stringified with toString, so a null value throws. The catch
                    // below then prints it and moves on to the next element.
                    for (Object key : strObjAsJson.keySet()) {

                        String value = strObjAsJson.get(key).toString();

                        keyList.add("" + key);
                        valList.add("" + value);
                    }
                    for (int j = 0; j < keyList.size(); j++) {
                        if (keyList.get(j).equals("type")) {
                            //党支部
                            if (valList.get(j).equals("1")) {
                                partyLayout.setVisibility(View.VISIBLE);
                                for (int k = 0; k < keyList.size(); k++) {
                                    if (keyList.get(k).equals("name")) {
                                        partyText.setText(valList.get(k));
                                    }
                                    if (keyList.get(k).equals("roomid")) {
                                        partyRoomId = valList.get(k);
                                    }
                                }
                            }
                            //工会
                            else if (valList.get(j).equals("2")) {
                                unionLayout.setVisibility(View.VISIBLE);
                                for (int k = 0; k < keyList.size(); k++) {
                                    if (keyList.get(k).equals("name")) {
                                        unionText.setText(valList.get(k));
                                    }
                                    if (keyList.get(k).equals("roomid")) {
                                        unionRoomId = valList.get(k);
                                    }
                                }
                            }
                            //部门
                            else if (valList.get(j).equals("3")) {
                                departmentLayout.setVisibility(View.VISIBLE);
                                for (int k = 0; k < keyList.size(); k++) {
                                    if (keyList.get(k).equals("name")) {
                                        departmentText.setText(valList.get(k));
                                    }
                                    if (keyList.get(k).equals("roomid")) {
                                        departmentRoomId = valList.get(k);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showIdsError(String message) {

    }

    /**
     * Binds row_device rows over the device friends. Each bind also re-evaluates that friend's
     * status and refreshes the header iPhone or computer labels, so they follow status whenever
     * rows are redrawn.
     */
    class DeviceAdapter extends BaseListAdapter<Friend> {
        DeviceAdapter(Context ctx, List<Friend> groups) {
            super(ctx, groups);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = ViewHolder2.get(context, convertView, parent, R.layout.row_device, position);

            ImageView ico = (ImageView) holder.findView(R.id.device_ava);
            TextView name = (TextView) holder.findView(R.id.device_name);


            Friend obj = items.get(position);

            // A null item leaves the recycled row unchanged, but the row is still returned.
            if (obj != null) {
                AvatarLoader.getInstance().displayAvatar(obj.getUserId(), ico, true);
                name.setText(obj.getShowName());
                String status;
                if (StateManager.getInstance().isRunning(obj.getUserId())) {
                    status = getString(R.string.status_online);
                } else {
                    status = getString(R.string.status_offline);
                }
                if (obj.getNickName().equals("我的iPhone")) {
                    if (status.equals("(在线)")) {
                        iphoneOnlineText.setVisibility(View.VISIBLE);
                        iphoneOfflineText.setVisibility(View.GONE);

                    } else {
                        iphoneOnlineText.setVisibility(View.GONE);
                        iphoneOfflineText.setVisibility(View.VISIBLE);
                    }
                }
                if (obj.getNickName().equals("我的Windows电脑")) {
                    if (status.equals("(在线)")) {
                        computerOnlineText.setVisibility(View.VISIBLE);
                        computerOfflineText.setVisibility(View.GONE);
                    } else {
                        computerOnlineText.setVisibility(View.GONE);
                        computerOfflineText.setVisibility(View.VISIBLE);
                    }
                }

            }
            return holder.getConvertView();


        }

    }
}
