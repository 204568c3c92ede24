/*
 * Shows a list of live sessions that grows one page at a time as the user pulls from the end, and
 * opens a session screen on tap. initView requests page 1, and each pull raises page and requests
 * that page. A successful response appends its items to liveList, which backs the adapter. A
 * failure or error lowers page again, so the next pull asks for the same page number.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.LiveListAdapter;
import com.sk.weichat.bean.LiveBean;
import com.sk.weichat.bean.LivedetailBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.index.LiveActivity;
import com.sk.weichat.ui.request.LiveRequest;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends EasyFragment implements LiveListAdapter.OnLiveItemClickListener,
        LiveRequest.LiveListener {

    private PullToRefreshListView listView;
    private LiveListAdapter adapter;
    private LiveRequest livePresenter;
    private List<LiveBean.DataBean> liveList;
    private boolean isLoading;
    /**
     * One-based page number of the last requested page.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstVisit) {
        listView = (PullToRefreshListView) findViewById(R.id.lv_live);
        liveList = new ArrayList<>();

        livePresenter = new LiveRequest(getActivity(), this);
        livePresenter.loadLiveList(page);
        adapter = new LiveListAdapter(getActivity(), liveList, this);
        // Only pulling from the end is enabled, so the list never reloads from the top and only
        // appends.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page += 1;
                livePresenter.loadLiveList(page);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onLiveRaw(String response) {

    }

    @Override
    public void onLiveListSuccess(LiveBean bean) {
        // Items are appended rather than replaced, so liveList holds every page loaded so far, in
        // request order.
        liveList.addAll(bean.getData());
        adapter.setItems(liveList);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onLiveListFailure(LiveBean bean) {
        // Rolls back the increment made by the pull. For example, if page 3 fails, page returns to
        // 2 and the next pull requests 3 again.
        page -= 1;
        listView.onRefreshComplete();
    }

    @Override
    public void onLiveError(String errmsg) {
        page -= 1;
        listView.onRefreshComplete();
    }

    @Override
    public void onLiveDetailRaw(String response) {

    }

    @Override
    public void onLiveDetailSuccess(LivedetailBean bean) {
    }

    @Override
    public void onLiveDetailFailure(LivedetailBean bean) {

    }

    @Override
    public void onLiveDetailError(String errmsg) {

    }


    @Override
    public void onItemClick(int i) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        // The position indexes the accumulated liveList, which matches the adapter's rows.
        intent.putExtra("Id", liveList.get(i).getId());
        startActivity(intent);
    }
}
