/*
 * Fetches the current user's notices from the server and lists them in a RecyclerView with
 * pull-to-refresh, using MyNoticeAdapter. ButterKnife binds the views in onCreateView. initView
 * sets the layout manager and the refresh listener, then starts a load, and onResume loads again.
 * loadNotices sends workId from the "myPref" preferences in an asynchronous GET. The callback
 * swaps in the new list and a new adapter, while errors are only logged.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.sk.weichat.R;
import com.sk.weichat.adapter.MyNoticeAdapter;
import com.sk.weichat.bean.MyNoticeBean;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class notice_tab2_Fragment extends EasyFragment {

    @BindView(R.id.RecyclerView_notice2)
    RecyclerView RecyclerViewNotice2;
    @BindView(R.id.sx_notice2)
    SwipeRefreshLayout sxNotice2;
    Unbinder unbinder;

    /**
     * Replaced as a whole by each accepted response, never appended to.
     */
    private List<MyNoticeBean> noticeList = new ArrayList<>();

    /**
     * Null until the first successful response, and recreated on every later one.
     */
    MyNoticeAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState, boolean delayInited) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        RecyclerViewNotice2.setLayoutManager(manager);
        sxNotice2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotices();
                // The request is asynchronous, so the spinner stops immediately and the refresh
                // shows the old data until the callback sets a new adapter.
                sxNotice2.setRefreshing(false);
                // the adapter only exists once a load has succeeded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        initViews();
        initListeners();
        loadNotices();
    }

    // 获取通知消息
    private void loadNotices(){
        // A missing workId falls back to an empty string, and the request is sent anyway.
        final SharedPreferences mySharePreferences = getActivity().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        final String workId = mySharePreferences.getString("workId", "");

        Map<String, String>params=new HashMap<>();
        params.put("workId",workId);

        // A GET with workId as a query parameter. ListCallback turns the body into MyNoticeBean
        // items inside an ArrayResult.
        HttpUtils
                .get()
                .url(ApiUrls.serverUrl + "platform/mobiledevice/noticemsg/browsemsg")
                .params(params)
                .build()
                .execute(new ListCallback(MyNoticeBean.class)
                {
                    @Override
                    public void onResponse(ArrayResult response) {
                        Logger.log("=====成功===" + response);
                        // The check runs before the list is replaced, so a response that arrives
                        // after the view is destroyed or the fragment is detached leaves
                        // noticeList unchanged.
                        if (RecyclerViewNotice2 == null || getActivity() == null) {
                            return;
                        }
                        noticeList = response.getData();
                        // Each response gets a new adapter rather than an update to the existing
                        // one.
                        adapter = new MyNoticeAdapter(noticeList, getActivity());
                        RecyclerViewNotice2.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request changes neither the list nor the adapter.
                        Logger.log("=====遗憾===" + e.getMessage());
                    }

                });
    }


    @Override
    public void onResume() {
        // Every resume triggers another fetch, in addition to the one started from initView.
        loadNotices();
        super.onResume();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills RecyclerViewNotice2 and sxNotice2 through the generated binding. The Unbinder is
        // kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The binding throws if unbind is called again.
        unbinder.unbind();
    }

    private void initViews() {
    }

    private void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_tab2;
    }

}
