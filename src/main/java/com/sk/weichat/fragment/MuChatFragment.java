/*
 * Builds a ChatPanel for the group room named by the host Activity's "userId" extra and for the
 * signed-in user, then loads its history. Before loading, it collects the user ids of the room's
 * owner and managers from RoomMemberDao and hands them to the panel. It finds them through the
 * room id on the room's Friend row. The panel is released when the view is destroyed.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.os.Bundle;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.User;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.message.ChatPanel;

import java.util.HashSet;
import java.util.Set;

/**
 * The chat tab of a group room (MucChatNewActivity): the room's messages and the input, for the
 * room whose jid is the host's "userId" extra.
 */
public class MuChatFragment extends EasyFragment {
    private ChatPanel chatPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mu_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
        String roomJid = getActivity().getIntent().getStringExtra("userId");
        User self = coreManager.getSelf();
        // 房间设置由 MyApplication.saveRoomSettings 按 jid 保存
        boolean showReadCount = getActivity().getSharedPreferences("room_settings", Context.MODE_PRIVATE)
                .getInt("showRead" + roomJid, 0) == 1;
        chatPanel = new ChatPanel(getActivity(), findViewById(R.id.chat_panel), self.getUserId(), self.getNickName(),
                roomJid, true, showReadCount);

        // 群主(1)和管理员(2)的头像带标记
        Friend room = FriendDao.getInstance().getFriend(self.getUserId(), roomJid);
        Set<String> managerIds = new HashSet<>();
        for (RoomMember member : RoomMemberDao.getInstance().getRoomMembers(room.getRoomId())) {
            if (member.getRole() == 1 || member.getRole() == 2) {
                managerIds.add(member.getUserId());
            }
        }
        chatPanel.setManagerIds(managerIds);
        chatPanel.loadHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the panel that initView built for this view.
        chatPanel.release();
    }

    /**
     * The title bar's back: leaves the room's screen.
     */
    public boolean handleBack() {
        getActivity().finish();
        // Returning true tells the caller that the back press was handled.
        return true;
    }
}
