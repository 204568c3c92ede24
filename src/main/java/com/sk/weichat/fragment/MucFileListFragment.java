/*
 * Pages through a group room's files from the server into the list that FileAdapter shows.
 * initView reads the room id from the "mNoticeIdList" argument, wires pull down to refresh(0) and
 * pull up to refresh(pageIndex + 1), then loads page 0. Each response sets each file's type from
 * its name, makes its url absolute and redraws, and page 0 clears the list first. pageIndex is the
 * last page loaded, shared by the pull-up handler and the response.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.sk.weichat.R;
import com.sk.weichat.bean.NoticeListBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.ui.mucfile.MucFileUtils;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The files tab of a group room: the room's files from the server, a page of 20 at a time (pull
 * down for the first page again, up for the next), each shown with the icon of its type (by its
 * name); a tap opens the file's details.
 */
public class MucFileListFragment extends EasyFragment {
    private static final int PAGE_SIZE = 20;

    private String roomId;
    /**
     * The last page index loaded. It starts at 0, and only a successful response moves it.
     */
    private int pageIndex;
    /**
     * The adapter is given this same list instance, so refresh changes it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<MucFileBean> files = new ArrayList<>();
    private FileAdapter adapter;
    private PullToRefreshListView listView;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_muc_file_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
        NoticeListBean room = (NoticeListBean) getArguments().getSerializable("mNoticeIdList");
        roomId = room.getRoomId();
        emptyView = findViewById(R.id.muc_file_empty);
        listView = findViewById(R.id.muc_file_list);
        // BOTH enables pull down and pull up, which the two handlers below receive.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new FileAdapter(getActivity(), files);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(pageIndex + 1);
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MucFileDetails.class);
                // PullToRefreshListView puts its own header in the inner ListView, so the tap
                // position is shifted by the header count to index files. For example, with one
                // header, position 1 is files[0].
                intent.putExtra("data", files.get(position - listView.getRefreshableView().getHeaderViewsCount()));
                startActivity(intent);
            }
        });
        refresh(0);
    }

    /**
     * Loads page index (from 0) of the room's files: page 0 replaces the list, a later page is
     * added below it.
     */
    public void refresh(final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", roomId);
        params.put("pageIndex", String.valueOf(index));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpUtils.get().url(coreManager.getConfig().roomFileListUrl).params(params).build()
                .execute(new ListCallback<MucFileBean>(MucFileBean.class) {
                    @Override
                    public void onResponse(ArrayResult<MucFileBean> result) {
                        // The spinner is stopped before the result check, so a failed request does
                        // not leave the list refreshing.
                        listView.onRefreshComplete();
                        if (result.getResultCode() != 1) {
                            ToastUtil.showErrorToast(getActivity());
                            return;
                        }
                        // Page 0 replaces the list rather than adding to it, so pulling down never
                        // duplicates entries.
                        if (index == 0) {
                            files.clear();
                        }
                        // an empty later page keeps the current index, so the next pull asks again
                        if (index == 0 || !result.getData().isEmpty()) {
                            pageIndex = index;
                        }
                        for (MucFileBean file : result.getData()) {
                            // MucFileUtils sets the type from the name; FileAdapter treats type 1
                            // as a picture and loads it from its url.
                            file.setType(MucFileUtils.getFileType(file.getName()));
                            // the service gives the address on its base
                            file.setUrl(ApiUrls.serverUrl + file.getUrl());
                            files.add(file);
                        }
                        adapter.notifyDataSetChanged();
                        // This is checked after the merge, so an empty later page still leaves the
                        // earlier files showing.
                        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        listView.onRefreshComplete();
                        // After a network error, files and pageIndex stay as they were.
                        ToastUtil.showNetError(getActivity());
                    }
                });
    }

    class FileAdapter extends BaseListAdapter<MucFileBean> {
        FileAdapter(Context context, List<MucFileBean> files) {
            super(context, files);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = ViewHolder2.get(context, convertView, parent, R.layout.row_muc_file, position);
            ImageView icon = viewHolder.findView(R.id.file_icon);
            TextView name = viewHolder.findView(R.id.file_name);
            TextView size = viewHolder.findView(R.id.file_size);
            TextView from = viewHolder.findView(R.id.file_from);
            MucFileBean file = items.get(position);
            // A type 1 file is drawn from its own url as its icon.
            if (file.getType() == 1) {
                Glide.with(context).load(file.getUrl()).into(icon);
            } else {
                // Cancels any Glide load on a reused row, so an earlier picture cannot land over
                // this type's icon.
                Glide.clear(icon);
                MucFileUtils.setFileIcon(file.getType(), icon);
            }
            name.setText(file.getName());
            size.setText(MucFileUtils.formatSize(file.getSize()));
            from.setText(file.getNickname());
            return viewHolder.getConvertView();
        }
    }
}
