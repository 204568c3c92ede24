/*
 * Fills a list with 20 identical placeholder channel entries. The adapter starts with an empty
 * list. setChannels then hands it the static channels list, which initView replaces with a new
 * list on every call.
 */
package com.sk.weichat.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.ChannelAdapter;
import com.sk.weichat.bean.ChannelBean;
import com.sk.weichat.ui.base.EasyFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends EasyFragment {
    private ListView listView;
    /**
     * Because this field is static, every instance shares one list, and the list outlives the
     * fragment.
     */
    public static List<ChannelBean> channels;
    private List<ChannelBean> channelList;
    private ChannelAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {
        listView=(ListView) findViewById(R.id.lv_channel);
        channelList=new ArrayList<>();
        channels = new ArrayList<>();
        adapter = new ChannelAdapter(getActivity(), channelList);
        listView.setAdapter(adapter);
        for(int i=0;i<20;i++){
            ChannelBean channelBean=new ChannelBean();
            channelBean.setTitleName("汽车工程学院");
            channelBean.setPath("");
            channelBean.setType("");
            channelBean.setClassnumber("0");
            channelBean.setStudentnumber("0");
            channelBean.setTeachernumber("0");
            channels.add(channelBean);
        }
        // notifyDataSetChanged makes the ListView redraw after the adapter receives the new list.
        adapter.setChannels(channels);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }


}
