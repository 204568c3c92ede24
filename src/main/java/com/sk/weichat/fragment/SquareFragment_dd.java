/*
 * Shows the signed-in user's friends from FriendDao, sorted by ListSorter into SortModel entries,
 * with a letter side bar. initView sets up the list, the tap handler and the side bar while the
 * data is still empty. loadFriends then builds the sorted list off the UI thread. On the UI thread
 * it hands that list to the adapter, the side bar and the sortedFriends field together.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.ErrorLogger;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.adapter.FriendAdapter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SideBar;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's friends from the local database, sorted by first letter with a side bar; a tap opens
 * the chat with that friend.
 */
public class SquareFragment_dd extends EasyFragment {
    private ListView listView;
    private SideBar sideBar;
    private FriendAdapter adapter;
    /**
     * loadFriends replaces this list rather than changing it. The tap handler reads it, so it has
     * to match what the adapter shows.
     */
    private List<SortModel<Friend>> sortedFriends = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_dd;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
        listView = findViewById(R.id.friend_list);
        adapter = new FriendAdapter(getActivity(), sortedFriends);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("friend", sortedFriends.get(position).getBean());
            startActivity(intent);
        });

        sideBar = findViewById(R.id.friend_sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.friend_letter_dialog));
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // -1: no friend under this letter, the list stays where it is.
            int i = adapter.getPositionForSection(s.charAt(0));
            if (i != -1) {
                listView.setSelection(i);
            }
        });
        loadFriends();
    }

    private void loadFriends() {
        final String userId = coreManager.getSelf().getUserId();
        // On failure, the error is logged and a data-exception toast is shown on the UI thread
        // through the application context.
        AsyncRunner.doAsync(this, e -> {
            ErrorLogger.log("加载好友失败，", e);
            AsyncRunner.runOnUi(MyApplication.getContext(), context -> ToastUtil.showToast(context, R.string.data_exception));
        }, asyncContext -> {
            Map<String, Integer> existMap = new HashMap<>();
            // Friends are sorted by their show name. buildSortedList also fills existMap, which
            // the side bar receives.
            List<SortModel<Friend>> sorted = ListSorter.buildSortedList(FriendDao.getInstance().getFriends(userId),
                    existMap, Friend::getShowName);
            asyncContext.uiThread(fragment -> {
                // All three updates run together on the UI thread, so taps and side-bar jumps see
                // the new list at the same moment.
                sortedFriends = sorted;
                adapter.setFriends(sorted);
                sideBar.setExistMap(existMap);
            });
        });
    }
}
