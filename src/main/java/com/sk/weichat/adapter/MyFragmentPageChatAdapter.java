/*
 * Builds the group chat tabs for messages, members, files and notices. Each tab is created in
 * getItem with arguments taken from the constructor. The member list and room id go to
 * GroupMoreFragment. The notice list goes to both the file tab and the notice tab, and the file
 * tab also receives the upload permission flag. The file and notice fragments are kept in public
 * static fields, and each getItem call for those positions replaces the stored instance.
 */
package com.sk.weichat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.sk.weichat.bean.NoticeListBean;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.fragment.GroupMoreFragment;
import com.sk.weichat.fragment.MuChatFragment;
import com.sk.weichat.fragment.MucFileListFragment;
import com.sk.weichat.fragment.NoticeListFragment;

import java.io.Serializable;
import java.util.List;

public class MyFragmentPageChatAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"消息", "成员", "文件", "通知"};//标题
    private int allowUploadFile;
    private List<RoomMember> members;
    private String mucRoomId;
    /**
     * Because it is static, the reference outlives this adapter and always points at the file-list
     * fragment created most recently.
     */
    public static MucFileListFragment mucFileListFragment;
    public static NoticeListFragment noticeListFragment;
    private String tag;
    private NoticeListBean noticeList;

    public MyFragmentPageChatAdapter(FragmentManager fm, List<RoomMember> members, String mucRoomId, NoticeListBean noticeList, int allowUploadFile) {
        super(fm);
        this.mucRoomId = mucRoomId;
        this.noticeList = noticeList;
        this.allowUploadFile = allowUploadFile;
        this.members = members;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 is the member tab. The members list is cast to Serializable and its size is
        // logged, so it must be a non-null, serializable List.
        if (position == 1) {
            GroupMoreFragment  fragment = new GroupMoreFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) members);
            Log.e("HHHHHHHHHH",members.size()+"");
            bundle.putString("mucRoomid", mucRoomId);
            fragment.setArguments(bundle);
            return fragment;
        }
        if (position == 2) {
            mucFileListFragment = new MucFileListFragment();
            Bundle bundle = new Bundle();
            // The key "mNoticeIdList" carries the whole NoticeListBean, the same object the notice
            // tab at position 3 receives.
            bundle.putSerializable("mNoticeIdList", noticeList);
            bundle.putInt("allowUploadFile", allowUploadFile);
            mucFileListFragment.setArguments(bundle);
            return mucFileListFragment;
        }
        if (position == 3) {
            noticeListFragment = new NoticeListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mNoticeIdList", noticeList);
            noticeListFragment.setArguments(bundle);
            return noticeListFragment;
        }
        // Position 0, or any unmatched position, gets a message fragment with no arguments.
        MuChatFragment muChatFragment = new MuChatFragment();

        return muChatFragment;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
