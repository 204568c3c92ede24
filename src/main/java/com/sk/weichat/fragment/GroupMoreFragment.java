/*
 * Lists a group room's members from the fragment's "data" argument, a List<RoomMember>. initView
 * passes that list straight to MemberAdapter and also keeps it for the click listener. Each row
 * shows the avatar through AvatarLoader, the card name and a role label. A tap passes the member's
 * user id to BasicInfoActivity.start, and nothing is read from the database here.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ViewHolder2;

import java.util.List;

/**
 * The members tab of a group room: the members of the "data" argument (as stored for the room
 * "mucRoomid"), each with avatar, card name and role; a tap opens the member's details.
 */
public class GroupMoreFragment extends EasyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_more;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
        // The arguments must carry "data". The cast is unchecked, so a list holding another type
        // fails only when a row or a tap reads one of its elements.
        final List<RoomMember> members = (List<RoomMember>) getArguments().getSerializable("data");
        ListView listView = findViewById(R.id.group_member_list);
        listView.setAdapter(new MemberAdapter(getActivity(), members));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The plain ListView has no header, so position indexes members directly, and
                // members is the same list the adapter shows.
                BasicInfoActivity.start(getActivity(), members.get(position).getUserId());
            }
        });
    }

    class MemberAdapter extends BaseListAdapter<RoomMember> {
        MemberAdapter(Context context, List<RoomMember> members) {
            super(context, members);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = ViewHolder2.get(context, convertView, parent, R.layout.row_room_member, position);
            ImageView avatar = viewHolder.findView(R.id.member_avatar);
            TextView name = viewHolder.findView(R.id.member_name);
            TextView role = viewHolder.findView(R.id.member_role);
            RoomMember member = items.get(position);
            AvatarLoader.getInstance().displayAvatar(member.getUserId(), avatar, true);
            name.setText(member.getCardName());
            // 1 群主, 2 管理员, 其他为普通成员
            if (member.getRole() == 1) {
                role.setText(R.string.room_role_owner);
                role.setVisibility(View.VISIBLE);
            } else if (member.getRole() == 2) {
                role.setText(R.string.room_role_manager);
                role.setVisibility(View.VISIBLE);
            } else {
                // The label is hidden for ordinary members because row views are reused. Without
                // this, a recycled row would keep an owner or manager label.
                role.setVisibility(View.GONE);
            }
            return viewHolder.getConvertView();
        }
    }
}
