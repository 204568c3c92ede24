/*
 * Shows a platform list whose entries are built in code rather than loaded. initView fills the
 * public static platformList with twenty identical entries and hands them to a PlatformAdapter on
 * the ListView.
 */
package com.sk.weichat.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.PlatformAdapter;
import com.sk.weichat.bean.PlatformBean;
import com.sk.weichat.ui.base.EasyFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformFragment extends EasyFragment {

    private ListView listView;
    private PlatformAdapter adapter;
    private List<PlatformBean> platforms;
    /**
     * Shared by every instance, and replaced with a fresh list each time initView runs.
     */
    public static List<PlatformBean> platformList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paltform;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean isContextFinish) {
        listView = (ListView) findViewById(R.id.lv_platform);

        platforms = new ArrayList<PlatformBean>();
        platformList = new ArrayList<PlatformBean>();
        // The adapter starts on the empty platforms list, and setPlatformList below supplies the
        // entries it shows.
        adapter = new PlatformAdapter(getActivity(),platforms);
        listView.setAdapter(adapter);

        // Adds 20 entries with the same name and title and empty path and type, so every row shows
        // the same text.
        for(int i = 0;i < 20;i++){
            PlatformBean platformBean = new PlatformBean();
            platformBean.setName("安新校园");
            platformBean.setPath("");
            platformBean.setType("");
            platformBean.setTitle("校园安全知识讲解、案例分享");
            platformList.add(platformBean);
        }

        adapter.setPlatformList(platformList);
        adapter.notifyDataSetChanged();

    }
}
