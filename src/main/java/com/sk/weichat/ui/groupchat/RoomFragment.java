/*
 * Loads the user's rooms from FriendDao off the UI thread, sorts them by shown name through
 * ListSorter and hands the sorted list to a FriendAdapter. A tapped row opens MucChatNewActivity
 * as a group chat, with the room's userId and nickName as extras. sortedRooms is shared by the
 * loader and the click listener, and it is replaced as a whole on the UI thread.
 */
package com.sk.weichat.ui.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.sk.weichat.ErrorLogger;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.adapter.FriendAdapter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The group rooms the user belongs to, from the local database, sorted by name; a tap opens the
 * room.
 */
public class RoomFragment extends EasyFragment {
    private FriendAdapter adapter;
    private List<SortModel<Friend>> sortedRooms = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
        ListView listView = findViewById(R.id.room_list);
        adapter = new FriendAdapter(getActivity(), sortedRooms);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes sortedRooms, which is the same list last given to the adapter,
            // so the tapped row maps to the room shown there.
            Friend room = sortedRooms.get(position).getBean();
            Intent intent = new Intent(getActivity(), MucChatNewActivity.class);
            intent.putExtra("userId", room.getUserId());
            intent.putExtra("nickName", room.getNickName());
            intent.putExtra("isGroupChat", true);
            startActivity(intent);
        });
        loadRooms();
    }

    private void loadRooms() {
        // The user id is read on the calling thread before the background work starts, and only
        // the string is handed to the query.
        final String userId = coreManager.getSelf().getUserId();
        AsyncRunner.doAsync(this, e -> {
            ErrorLogger.log("加载群组失败，", e);
            AsyncRunner.runOnUi(MyApplication.getContext(), context -> ToastUtil.showToast(context, R.string.data_exception));
        }, asyncContext -> {
            List<SortModel<Friend>> sorted = ListSorter.buildSortedList(FriendDao.getInstance().getGroups(userId),
                    new HashMap<>(), Friend::getShowName);
            // The field and the adapter are replaced together on the UI thread, so clicks and
            // shown rows always refer to the same list.
            asyncContext.uiThread(fragment -> {
                sortedRooms = sorted;
                adapter.setFriends(sorted);
            });
        });
    }
}
