/*
 * Shows a group chat as four swiped pages (messages, members, files, notices) once the room
 * details have been fetched. onCreate finds the local group entry from the "userId" extra and
 * calls loadRoom. The HTTP callback in loadRoom stores the room settings, replaces the room's
 * cached member rows on a background thread, and then posts MSG_LOAD_DONE to the handler. The
 * handler broadcasts room and chat changes and runs setupViews on the main thread, which needs
 * room, roomFriend and myUserId to be set already. setupViews builds the pager adapter from the
 * cached members and notices, and its page listener keeps currentTab and the title-bar buttons in
 * step with the visible page.
 */
package com.sk.weichat.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.flyco.tablayout.SlidingTabLayout;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPageChatAdapter;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.NoticeListBean;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.broadcast.BroadcastHelper;
import com.sk.weichat.broadcast.ChatBroadcastHelper;
import com.sk.weichat.fragment.MuChatFragment;
import com.sk.weichat.fragment.NoticeListFragment;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.ui.mucfile.AddMucFileActivity;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.BulletinDialog;
import com.sk.weichat.view.TipDialog;
import com.sk.weichat.view.ThrottledClickListener;
import com.sk.weichat.xmpp.ChatConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 群聊界面(新)
 */
public class MucChatNewActivity extends BaseActivity {
    /* Load Done */
    private static final int MSG_LOAD_DONE = 2;
    /**
     * Request code used to start AddMucFileActivity from the file page.
     */
    private static final int REQUEST_ADD_FILE = 10086;
    String roomTitle;
    MucRoom room;
    /**
     * Starts empty in onCreate. setupViews replaces it with the rows read back from RoomMemberDao
     * for this room, and those rows become the member page's data.
     */
    List<RoomMember> roomMembers;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * friendUserId 群聊的userId，myUserId 自己的userId
     */
    private String friendUserId, myUserId;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 群的信息
     */
    private Friend friend;
    /**
     * 群成员
     */
    private List<MucRoomMember> members;
    private ImageView backButton, rightButton;
    private NoticeListFragment noticeFragment;
    /**
     * This user's entry in the fetched member list. Its role decides whether the file "add" button
     * and the notice publish button open their dialogs. setupViews finishes the screen if it stays
     * null.
     */
    private MucRoomMember myMember;
    /**
     * 群聊天界面
     */
    private MuChatFragment chatFragment;
    /**
     * 房间
     */
    private String roomId;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayout.Tab tabMessage, tabMember, tabFile, tabNotice;
    /**
     * tab 选中的位置
     */
    private String currentTab = "0";
    /**
     * Built only in setupViews, and only when the room is non-null. The publish and file-result
     * handlers use fragments reached through its static fields.
     */
    private MyFragmentPageChatAdapter pagerAdapter;
    /**
     * Page titles in pager order; positions 0 to 3 match the currentTab strings set in
     * onPageSelected.
     */
    String[] tabTitles = {"消息", "成员", "文件", "通知",};
    private String extraValue;
    /**
     * Runs on the main thread. loadRoom posts MSG_LOAD_DONE here from its background member write,
     * so setupViews touches views only after this room's member rows are saved.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DONE:
                    BroadcastHelper.broadcastRoomChanged(MucChatNewActivity.this);
                    ChatBroadcastHelper.broadcastChatChanged(MucChatNewActivity.this);
                    setupViews(room);
                    break;
            }
        }
    };
    /**
     * Local group entry looked up by myUserId and the "userId" extra. Its getRoomId() is the room
     * id sent to the server and handed to the file and notice pages.
     */
    private Friend roomFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muc_chat_new);
        getSupportActionBar().hide();
        if (getIntent() != null) {
            nickName = getIntent().getStringExtra("nickName");
            friendUserId = getIntent().getStringExtra("userId");
            Log.e("FFFFFFFDAADEDF", friendUserId + "==============");

        }


        myUserId = coreManager.getSelf().getUserId();
        roomFriend = FriendDao.getInstance().getFriend(myUserId, friendUserId);
        roomMembers = new ArrayList<>();
        // If the group entry is missing, the activity shows an error and finishes before any
        // request is sent or any view is set up.
        if (roomFriend == null) {
            // 会话丢失
            ToastUtil.showToast(mContext, getString(R.string.tip_program_error));
            finish();
            return;
        }

        loadRoom();

        // With "fromUserId" and "messageId" that message is forwarded to the room, as ChatActivity
        // does for a friend.
        String fromUserId = getIntent().getStringExtra("fromUserId");
        String messageId = getIntent().getStringExtra("messageId");
        // Forwards only on the first creation, and only when both extras are present. A recreated
        // activity has a non-null savedInstanceState, so the same message is not forwarded twice.
        if (savedInstanceState == null && fromUserId != null && messageId != null) {
            ChatConnection.forward(this, fromUserId, messageId, friendUserId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return chatFragment.handleBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches room details with the access token and roomFriend's room id, so onCreate must set
     * roomFriend first. A result code other than 1, or a null body, shows an error toast and views
     * are never set up. A network failure shows a network-error toast.
     */
    private void loadRoom() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", roomFriend.getRoomId());
        // 从服务器获取群信息
        HttpUtils.get().url(coreManager.getConfig().roomGetUrl).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ObjectResult<MucRoom> okResponse) {
                if (okResponse.getResultCode() == 1 && okResponse.getData() != null) {

                    room = okResponse.getData();
                    roomId = room.getId();

                    // Stores the room's read-display, card, conference, course and talk-time
                    // settings under its jid through the application object.
                    MyApplication.getInstance().saveRoomSettings(room.getJid(), room.getShowRead(), room.getAllowSendCard(), room
                            .getAllowConference(), room.getAllowSpeakCourse(), room.getTalkTime());
                    FriendDao.getInstance().updateRoomFriend(myUserId, roomFriend.getUserId(), room.getUserId());
                    Log.e("HHHHHHHHHH1", roomMembers.size() + "");

                    AsyncRunner.doAsync(this, ignored -> {
                        // Clears this room's rows first so the cache matches the server list and
                        // members who left are not kept; every current member is then saved again.
                        RoomMemberDao.getInstance().deleteByRoomId(room.getId());
                        for (int i = 0; i < room.getMembers().size(); i++) {
                            RoomMember roomMember = new RoomMember();
                            roomMember.setRoomId(room.getId());
                            roomMember.setUserId(room.getMembers().get(i).getUserId());
                            roomMember.setUserName(room.getMembers().get(i).getNickName());
                            // The card name falls back to the nickname. A remark of "" with
                            // nickname "Lee" stores "Lee"; a remark of "Boss" stores "Boss".
                            if (TextUtils.isEmpty(room.getMembers().get(i).getRemarkName())) {
                                roomMember.setCardName(room.getMembers().get(i).getNickName());
                            } else {
                                roomMember.setCardName(room.getMembers().get(i).getRemarkName());
                            }
                            roomMember.setRole(room.getMembers().get(i).getRole());
                            roomMember.setCreateTime(room.getMembers().get(i).getCreateTime());
                            RoomMemberDao.getInstance().saveMember(room.getId(), roomMember);
                        }
                        // Sent after the last saveMember, so setupViews reads the complete member
                        // list.
                        handler.sendEmptyMessage(MSG_LOAD_DONE);
                    });
                } else {
                    ToastUtil.showErrorToast(MucChatNewActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(MucChatNewActivity.this);
            }
        });
    }

    /**
     * Called from the handler with the fetched room. Re-reads the group entry and looks for this
     * user in the member list, finishing on either miss. It then binds the title, buttons, notices
     * and pager, all of which rely on friend and myMember being non-null.
     */
    private void setupViews(MucRoom mucRoom) {
        List<String> idList = new ArrayList<>();
        List<String> userIdList = new ArrayList<>();
        List<String> nickNameList = new ArrayList<>();
        List<Long> timeList = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        // 获取会话列表中的群
        friend = FriendDao.getInstance().getFriend(myUserId, friendUserId);
        if (friend == null) {
            // 会话丢失
            ToastUtil.showToast(mContext, getString(R.string.tip_program_error));
            finish();
            return;
        }
        members = mucRoom.getMembers();
        // Scans every member; if myUserId appears more than once, the last matching entry is kept.
        for (int i = 0; i < members.size(); i++) {
            String userId = members.get(i).getUserId();
            if (myUserId.equals(userId)) {
                myMember = members.get(i);
            }
        }
        if (myMember == null) {
            ToastUtil.showToast(mContext, getString(R.string.tip_program_error));
            finish();
            return;
        }

        titleView = (TextView) findViewById(R.id.tv_title_center);
        titleView.setText(nickName);
        backButton = (ImageView) findViewById(R.id.iv_title_left);
        backButton.setVisibility(View.VISIBLE);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_mut_message);
        viewPager = (ViewPager) findViewById(R.id.vp_mut_message);

        rightButton = (ImageView) findViewById(R.id.iv_title_right);
        rightButton.setImageResource(R.drawable.chat_more);
        rightButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The icon button acts according to the page. On messages it opens room info only
                // when getGroupStatus() is 0; on files it checks upload rights. On the other pages
                // it is hidden.
                if (currentTab.equals("0")) {
                    // 聊天
                    if (friend.getGroupStatus() == 0) {
                        Intent intentRoomInfo = new Intent(MucChatNewActivity.this, RoomInfoActivity.class);
                        intentRoomInfo.putExtra("userId", friendUserId);
                        intentRoomInfo.putExtra("isGroupChat", true);
                        startActivity(intentRoomInfo);
                    }
                } else if (currentTab.equals("2")) {
                    // 文件
                    if (mucRoom.getAllowUploadFile() != 1 && myMember.getRole() != 1 && myMember.getRole() != 2) {
                        // Reached when the room's getAllowUploadFile() is not 1 and the user's
                        // role is neither 1 nor 2. A user with either of those roles can upload
                        // whatever the room setting is.
                        TipDialog tipDialog = new TipDialog(MucChatNewActivity.this);
                        tipDialog.setMessage(getString(R.string.tip_cannot_upload));
                        tipDialog.show();
                    } else {
                        Intent intent = new Intent(MucChatNewActivity.this, AddMucFileActivity.class);
                        // The file page receives roomFriend's room id, and its result comes back
                        // through onActivityResult.
                        intent.putExtra("roomId", roomFriend.getRoomId());
                        Log.e("UUUUUUUUUUUUUUU1", roomFriend.getRoomId() + "==============");
                        startActivityForResult(intent, REQUEST_ADD_FILE);
                    }

                }

            }
        });
        // 公告
        final TextView rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        rightTitleView.setVisibility(View.GONE);

        // 传递值给adapter
        if (mucRoom != null) {
            // Notices are split into five parallel lists that stay index-aligned: the nth id, user
            // id, nickname, time and text all belong to the nth notice.
            List<MucRoom.Notice> notices = mucRoom.getNotices();
            for (MucRoom.Notice notice : notices) {
                idList.add(notice.getId());
                userIdList.add(notice.getUserId());
                nickNameList.add(notice.getNickname());
                timeList.add(notice.getTime());
                textList.add(notice.getText());
            }
            NoticeListBean noticeListBean = new NoticeListBean();
            noticeListBean.setmNoticeIdList(idList);
            noticeListBean.setmNoticeNickNameIdList(nickNameList);
            noticeListBean.setmNoticeTextList(textList);
            noticeListBean.setmNoticeTimeList(timeList);
            noticeListBean.setmNoticeUserIdList(userIdList);
            noticeListBean.setRole(myMember.getRole());
            noticeListBean.setRoomId(roomFriend.getRoomId());

            // Reads back the rows loadRoom just saved, so the member page shows the cached rows
            // rather than room.getMembers().
            roomMembers = RoomMemberDao.getInstance().getRoomMembers(mucRoom.getId());
            Log.e("HHHHHHHHHH", roomMembers.size() + "");

            pagerAdapter = new MyFragmentPageChatAdapter(getSupportFragmentManager(), roomMembers, mucRoom.getId(),
                    noticeListBean, mucRoom.getAllowUploadFile());
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // Positions 0 and 2 show the icon button, with the "more" and "add" images. Positions 1
        // and 3 hide it. rightTitleView shows only on page 3, to publish a notice.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    currentTab = "0";
                    rightButton.setVisibility(View.VISIBLE);
                    rightTitleView.setVisibility(View.GONE);
                    rightButton.setImageResource(R.drawable.chat_more);
                } else if (position == 1) {
                    currentTab = "1";
                    rightTitleView.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                } else if (position == 2) {
                    currentTab = "2";
                    rightButton.setVisibility(View.VISIBLE);
                    rightTitleView.setVisibility(View.GONE);
                    rightButton.setImageResource(R.drawable.ic_app_add);
                } else if (position == 3) {
                    currentTab = "3";
                    rightButton.setVisibility(View.GONE);
                    rightTitleView.setVisibility(View.VISIBLE);
                }
                // The publish listener is attached again each time page 3 is selected, and each
                // call replaces the previous listener on rightTitleView.
                if (currentTab.equals("3")) {
                    rightTitleView.setText(R.string.btn_public);
                    rightTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only roles 1 and 2 get the bulletin dialog; everyone else sees a tip
                            // instead.
                            if (myMember.getRole() == 1 || myMember.getRole() == 2) {
                                BulletinDialog bulletinDialog = new BulletinDialog(MucChatNewActivity.this);
                                bulletinDialog.setup(getString(R.string.btn_public_bulletin), new BulletinDialog
                                        .BulletinCallback() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // Hands the text to the notice fragment held in the
                                        // adapter's static field, which does the sending.
                                        MyFragmentPageChatAdapter.noticeListFragment.sendNotice(text);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                bulletinDialog.show();
                            } else {
                                TipDialog tipDialog = new TipDialog(MucChatNewActivity.this);
                                tipDialog.setMessage(getString(R.string.tip_cannot_public_bulletin));
                                tipDialog.show();
                            }
                        }
                    });

                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data whose "code" extra is 200 reloads the file list through the adapter's
        // static file fragment, passing 0. Other results and null data are ignored.
        if ((data != null) && (data.getIntExtra("code", 0) == 200)) {
            Log.e("WWWWWWWWWWQ", "==============");
            MyFragmentPageChatAdapter.mucFileListFragment.refresh(0);
        }
    }
}
