/*
 * Shows a room's locally stored details: its avatar, name and member count. The room is read as a
 * friend entry, looked up by the signed-in user's id and the room jid from the "userId" extra.
 * That entry's room id then keys the member lookup in RoomMemberDao. Everything is read once in
 * onCreate.
 */
package com.sk.weichat.ui.message.multi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.view.HeadView;

/**
 * 群组信息: the room whose jid is the "userId" extra, as stored locally: avatar, name and the
 * number of members.
 */
public class RoomInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        String roomJid = getIntent().getStringExtra("userId");
        String loginUserId = coreManager.getSelf().getUserId();

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.room_info);

        // The room must be stored locally, because room is dereferenced below without a null
        // check.
        Friend room = FriendDao.getInstance().getFriend(loginUserId, roomJid);
        AvatarLoader.getInstance().displayRoomAvatar(loginUserId, room, (HeadView) findViewById(R.id.room_avatar));
        ((TextView) findViewById(R.id.room_name)).setText(room.getShowName());
        // Only the members stored locally for this room id are counted.
        int count = RoomMemberDao.getInstance().getRoomMembers(room.getRoomId()).size();
        ((TextView) findViewById(R.id.room_member_count)).setText(getString(R.string.room_member_count, count));
    }
}
