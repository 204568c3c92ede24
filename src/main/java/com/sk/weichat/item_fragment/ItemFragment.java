/*
 * Shows a paged list of courses for one catalog and opens a course's video screen when a row is
 * chosen. initView requests page 1 through CourseRequest, which reports back through the Listener
 * callbacks. Pulling up at the end of the list asks for the next page. Successful pages are
 * appended to courseList, which the adapter shares, and failures step the page counter back.
 * openCourse, called by the adapter, starts CollegeVideoActivity with the chosen course's id.
 */
package com.sk.weichat.item_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.CourseListAdapter;
import com.sk.weichat.bean.CoursedetailBean;
import com.sk.weichat.bean.CourselistBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.index.CollegeVideoActivity;
import com.sk.weichat.ui.request.CourseRequest;

import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends EasyFragment implements CourseListAdapter.CourseListAdapterListener, CourseRequest.Listener {
    private PullToRefreshListView listView;
    private CourseListAdapter adapter;
    /**
     * Accumulates every loaded page in order, and is the same list the adapter displays.
     */
    private List<CourselistBean.DataBean> courseList;
    private CourseRequest presenter;
    private String subCatalogs;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page=1;
    private boolean loading;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }
    @Override
    protected void initView(Bundle savedInstanceState, boolean delayInited) {

        courseList = new ArrayList<>();
        // The catalog id comes from the "subCatalogsBeans" argument and is sent with every page
        // request.
        subCatalogs = getArguments().getString("subCatalogsBeans");
        listView = (PullToRefreshListView) findViewById(R.id.lv_item_fragment);
        presenter = new CourseRequest(getActivity(), this);
        Log.e("IIIIIIIIIIIIIIII0","==================="+subCatalogs);
        presenter.fetchCourseList(page,subCatalogs);
        adapter = new CourseListAdapter(getContext(), courseList);
        adapter.setListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        // Only pulling from the bottom is enabled, so the gesture loads more items and there is no
        // pull-down reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request. A success keeps it, and a failure or error
                // undoes it.
                page++;
                presenter.fetchCourseList(page,subCatalogs);
            }
        });
    }

    @Override
    public void onListSuccess(CourselistBean courselistBean) {
        // Appending rather than replacing is what builds up the pages.
        courseList.addAll(courselistBean.getData());
        adapter.setData(courseList);
        adapter.notifyDataSetChanged();
        // Ends the pull indicator started by the gesture.
        listView.onRefreshComplete();
    }
    @Override
    public void onListRaw(String raw) {

    }

    @Override
    public void onListFailure(CourselistBean courselistBean) {
        // If page 3 fails, the counter returns to 2, so the next pull asks for 3 again. Page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void onListError(String msg) {
        if (page > 1) {
            page--;
        }
        // The indicator is stopped on error as well, so the list can be pulled again.
        listView.onRefreshComplete();
    }

    @Override
    public void onDetailSuccess(CoursedetailBean coursedetailBean) {

    }

    @Override
    public void onDetailRaw(String raw) {

    }

    @Override
    public void onDetailFailure(CoursedetailBean coursedetailBean) {

    }

    @Override
    public void onDetailError(String msg) {

    }

    @Override
    public void openCourse(int position) {
        Intent intent = new Intent(getActivity(), CollegeVideoActivity.class);
        // position indexes courseList, which is the list the adapter shows.
        intent.putExtra("courseId", courseList.get(position).getId());
        startActivity(intent);
    }
}
