/*
 * Shows a news list filled in code and opens a web page when a row is tapped. initView builds ten
 * identical NewsBean entries into the public static newsList, gives them to a NewsAdapter, and
 * attaches a click listener that launches WebViewActivity.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.NewsAdapter;
import com.sk.weichat.bean.NewsBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.tool.WebViewActivity;

import java.util.ArrayList;

public class SmallFirstFragment extends EasyFragment {

    private ListView listView;
    private NewsAdapter adapter;
    private ArrayList<NewsBean> newsItems = null;
    /**
     * Static, so every instance shares it, and each initView replaces it with a new list.
     */
    public static ArrayList<NewsBean> newsList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_small_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean isContextFinish) {
        listView = (ListView) findViewById(R.id.lv_small_first);

        newsItems = new ArrayList<NewsBean>();
        newsList = new ArrayList<NewsBean>();

        adapter = new NewsAdapter(getContext(),newsItems);

        // Ten entries with the same title, platform, time and count, so the rows look the same.
        for(int i = 0;i < 10;i++){
            NewsBean newsBean = new NewsBean();
            newsBean.setTitle("李明院长检查指导高新校区疫情防控工作和开学准备工作");
            newsBean.setPlatlam("技师学院学习平台");
            newsBean.setTime("2020-03-20");
            newsBean.setCount("1225");
            newsList.add(newsBean);
        }
        // The adapter is built on the empty newsItems list, and this call switches it to newsList
        // before it is attached.
        adapter.setNewsList(newsList);
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("UUUUUUUUUUUUUUUWR18","=================");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://m.gmw.cn/baijia/2020-10/15/1301674837.html");
                intent.putExtra("isChat", false);
                startActivity(intent);

            }
        });
    }
}
