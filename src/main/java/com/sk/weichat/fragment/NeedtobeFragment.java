/*
 * Shows the approvals waiting for the current user in a pull-to-refresh sliding list, using the
 * same 10-step offset/pageSize window as MyapplyFragment. DaibanApprovalRequest delivers a
 * DaibanApprovalBean, which is kept as approvalData and mapped row for row into the static
 * needtobeList shown by the adapter. Tapping a row sends a DaibanClickRequest. Its reply opens
 * CheckoutroomActivity for the saved position or, on an empty result, a WebViewActivity page.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.roamer.slidelistview.SlideListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.NeedToBeAdapter;
import com.sk.weichat.bean.DaibanApprovalBean;
import com.sk.weichat.bean.DaibanclickBean;
import com.sk.weichat.bean.NeedtobeBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.DaibanApprovalRequest;
import com.sk.weichat.ui.request.DaibanClickRequest;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;

public class NeedtobeFragment extends EasyFragment
        implements NeedToBeAdapter.NeedActionListener,
        DaibanApprovalRequest.Listener,
        DaibanClickRequest.DaibanClickListener {
    /**
     * Public and static. It is cleared and rebuilt from approvalData on each accepted reply, one
     * row per data entry, so its positions match approvalData.getData().
     */
    public static ArrayList<NeedtobeBean> needtobeList;
    private ArrayList<NeedtobeBean> adapterData = null;

    private PullToRefreshSlideListView listView;
    private NeedToBeAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_needtobe;
    }

    private int offset = 0;
    private int pageSize = 10;
    private boolean loadingMore;

    /**
     * The latest accepted reply; onItemClick and onClickBeanWithData look up id and type in it by
     * position.
     */
    private DaibanApprovalBean approvalData;
    private String workId;
    private int selectedPosition; //用于点击详情操作
    private DaibanClickRequest approvePresenter;
    private DaibanApprovalRequest listPresenter;
    private DaibanApprovalBean approvalBean;

    @Override
    protected void initView(Bundle savedInstanceState, boolean isBindEvent) {
        // workId defaults to an empty string when none was saved.
        workId = getActivity().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("workId", "");
        listPresenter = new DaibanApprovalRequest(getActivity(), this);

        listPresenter.fetchDaibanApproval(workId, offset, pageSize);
        listView = (PullToRefreshSlideListView) findViewById(R.id.lv_small_need);
        adapterData = new ArrayList<>();
        needtobeList=new ArrayList<>();

        approvePresenter = new DaibanClickRequest(getActivity(), this);
        adapter = new NeedToBeAdapter(getContext(), adapterData);
        adapter.setListener(this);
        ((SlideListView) listView.getRefreshableView()).setAdapter(adapter);
        //下拉上拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SlideListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // Pull-down steps back by 10 but not below 0/10. For example, 10/20 returns to
                // 0/10.
                loadingMore = false;
                if(offset>0){
                    offset = offset - 10;
                }
                if(pageSize>10){
                    pageSize = pageSize - 10;
                }
                listPresenter.fetchDaibanApproval(workId, offset, pageSize);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // Pull-up moves the window forward by 10 and flags it so onLoadFailed can undo it.
                // For example, 0/10 becomes 10/20.
                loadingMore = true;
                offset = offset + 10;
                pageSize = pageSize + 10;
                listPresenter.fetchDaibanApproval(workId, offset, pageSize);
            }
        });
    }

    @Override
    public void onApprovalSuccess(DaibanApprovalBean bean) {
        loadingMore = false;
        // A reply is accepted if it has rows or is the first page, so an empty first page clears
        // the list. An empty later page keeps the shown rows and steps offset and pageSize back by
        // 10, floored at 0 and 10.
        if(bean.getData().size()>0 || offset==0) {
            needtobeList.clear();
            approvalData = bean;
            for (int i = 0; i < bean.getData().size(); i++) {
                NeedtobeBean needtobeBean = new NeedtobeBean();
                needtobeBean.setTitle(bean.getData().get(i).getDefName());//标题
                // The row's type field is filled from the entry's status, not from its type.
                needtobeBean.setType(bean.getData().get(i).getStatus());
                needtobeBean.setName(bean.getData().get(i).getUserName());//处理人
                needtobeBean.setStarttime(bean.getData().get(i).getCreateTime());//开始时间
                needtobeBean.setDangqianname(bean.getData().get(i).getCurUserName());
                needtobeBean.setShangname(bean.getData().get(i).getPreviousUserName());
                needtobeList.add(needtobeBean);
            }
            adapter.setData(needtobeList);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }else {
            if(offset>0){
                offset = offset - 10;
            }
            if(pageSize>10){
                pageSize = pageSize - 10;
            }
            listView.onRefreshComplete();
        }
    }
    @Override
    public void onApprovalFailure(DaibanApprovalBean bean) {
        // Failures roll back a pending pull-up; only onRequestError adds a toast.
        onLoadFailed();
    }
    @Override
    public void onRequestError(String message) {
        onLoadFailed();
        ToastUtil.showErrorToast(getContext());
    }

    /**
     * Subtracts the pull-up step only while loadingMore is set, then stops the refresh indicator.
     */
    private void onLoadFailed() {
        if (loadingMore) {
            offset = offset - 10;
            pageSize = pageSize - 10;
            loadingMore = false;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.fetchDaibanApproval(workId, offset, pageSize);
    }
    @Override
    public void onRawResponse(String responseString) {
    }
    @Override
    public void onItemClick(int position) {
        // Saved for onClickBeanWithData, which reads the same entry from approvalData.
        selectedPosition = position;
        approvePresenter.loadDaibanClick(workId,approvalData.getData().get(position).getId(),approvalData.getData().get(position).getType());
    }

    @Override
    public void onClickBeanWithData(DaibanclickBean bean,String message) {
        Intent intent = new Intent(getActivity(), CheckoutroomActivity.class);
        // isshenqingtype "1" tells this list apart from MyapplyFragment, which passes "2".
        intent.putExtra("isshenqingtype", "1");
        intent.putExtra("type", approvalData.getData().get(selectedPosition).getType());
        intent.putExtra("taskid", approvalData.getData().get(selectedPosition).getId());
        startActivity(intent);
    }
    @Override
    public void onClickBean(DaibanclickBean bean) {
    }
    @Override
    public void onClickError(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onEmptyResult(String message) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Here the message is followed directly by "&access_token", so the token, terminal=3 and
        // username parameters are joined with "&" rather than starting a new query with "?".
        String url = ApiUrls.serverUrl + message+"&access_token="+ coreManager.getSelfStatus().accessToken+"&terminal=3"+"&username="+workId;
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
