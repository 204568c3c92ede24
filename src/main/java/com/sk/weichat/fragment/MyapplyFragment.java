/*
 * Shows the current user's applications in a pull-to-refresh sliding list and handles the row
 * actions the adapter reports: detail, process, recall, urge and discard. Every request sends the
 * workId read from the "myPref" preferences. ApplyListLoader's reply fills dataArray and the
 * static myapplyList side by side, and row actions use the adapter position to index into them.
 * Each action goes to its own request object, whose callbacks here show a toast or open
 * CheckoutroomActivity, JiedianActivity or WebViewActivity. offset and pageSize form a paging
 * window that pull gestures move by 10 and that failed or empty loads roll back.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.roamer.slidelistview.SlideListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.MyApplyAdapter;
import com.sk.weichat.bean.BanliclickBean;
import com.sk.weichat.bean.CuibanBean;
import com.sk.weichat.bean.JiedianBean;
import com.sk.weichat.bean.MyapplyBean;
import com.sk.weichat.bean.ShouhuiBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.ApplyListLoader;
import com.sk.weichat.ui.request.BanliclickRequest;
import com.sk.weichat.ui.request.CuibanRequest;
import com.sk.weichat.ui.request.CuibanSubmitRequest;
import com.sk.weichat.ui.request.JiedianRequest;
import com.sk.weichat.ui.request.ShouhuiRequest;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.index.JiedianActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;

public class MyapplyFragment extends EasyFragment
        implements MyApplyAdapter.ApplyActionListener,
        CuibanRequest.Listener,
        BanliclickRequest.Listener,
        CuibanSubmitRequest.Listener,
        ShouhuiRequest.ShouhuiListener,
        JiedianRequest.JiedianListener,
        ApplyListLoader.ApplyListener {
    /**
     * Public and static, so it outlives any one fragment instance. initView replaces it and
     * onDataLoaded clears and refills it on each non-empty load. Its order matches dataArray,
     * which lets onFinish and onBanliclickWithData read from it while the other actions read
     * dataArray.
     */
    public static ArrayList<MyapplyBean> myapplyList;
    /**
     * Only handed to the adapter at construction; after a load the adapter is given myapplyList
     * through setData.
     */
    private ArrayList<MyapplyBean> adapterData = null;
    private PullToRefreshSlideListView listView;
    private MyApplyAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myapply;
    }

    private LinearLayout container;//父容器
    private AlertDialog.Builder dialog;
    /**
     * Raw JSON rows kept in the same order as myapplyList. Only rows whose type is "1" or "2" are
     * copied in, so an adapter position points at the same record in both.
     */
    private JSONArray dataArray;
    /**
     * Start and size of the requested window. They begin at 0 and 10 and move together by 10: one
     * pull-up gives 10 and 20, and a following pull-down gives 0 and 10 again.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Set only while a pull-up request is pending, so onLoadFailed knows whether the last +10 step
     * has to be undone.
     */
    private boolean loadingMore;
    String workId;
    /**
     * Read later by onBanliclickWithData, so it has to be set before the detail request is sent.
     */
    private int selectedPosition; //用于点击详情操作
    private BanliclickRequest detailPresenter;
    private CuibanRequest discardPresenter;
    private CuibanSubmitRequest urgePresenter;
    private JiedianRequest processPresenter;
    private ApplyListLoader listPresenter;
    private ShouhuiRequest recallPresenter;

    @Override
    protected void initView(Bundle savedInstanceState, boolean isBindEvent) {
        listView = (PullToRefreshSlideListView) findViewById(R.id.lv_small_myapply);
        // An empty string is sent as the user id when no workId was saved.
        workId = getActivity().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("workId", "");
        adapterData = new ArrayList<>();
        myapplyList=new ArrayList<>();
        // 设置各种请求
        listPresenter = new ApplyListLoader(getActivity(), this);
        discardPresenter = new CuibanRequest(getActivity(), this);
        detailPresenter = new BanliclickRequest(getActivity(), this);
        recallPresenter = new ShouhuiRequest(getActivity(), this);
        processPresenter = new JiedianRequest(getActivity(), this);
        urgePresenter = new CuibanSubmitRequest(getActivity(), this);
        adapter = new MyApplyAdapter(getContext(), adapterData);
        // The adapter reports row actions back through the ApplyActionListener methods below.
        adapter.setListener(this);

        ((SlideListView) listView.getRefreshableView()).setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which reach the two OnRefreshListener2 callbacks.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listPresenter.fetchApplyList(workId, offset, pageSize);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SlideListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // Pull-down steps the window back by 10 but never below offset 0 or pageSize 10.
                // For example, 20/30 becomes 10/20, while 0/10 stays 0/10.
                loadingMore = false;
                if(offset>0){
                    offset = offset - 10;
                }
                if(pageSize>10){
                    pageSize = pageSize - 10;
                }
                listPresenter.fetchApplyList(workId, offset, pageSize);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // loadingMore is raised before the request so that an error or empty reply can
                // undo this step in onLoadFailed.
                loadingMore = true;
                offset = offset + 10;
                pageSize = pageSize + 10;
                listPresenter.fetchApplyList(workId, offset, pageSize);
            }
        });
    }
    @Override
    public void onDataLoaded(JSONArray data) {
        // Cleared on any reply; the empty-data branch below does its own rollback instead of
        // relying on onLoadFailed.
        loadingMore = false;
        // A non-empty reply replaces the whole list rather than appending to it, so the list shows
        // only the rows of the latest window.
        if(data.size()>0) {
            // Rebuilt from scratch so it stays aligned with myapplyList, which is cleared on the
            // next line.
            dataArray = new JSONArray();
            myapplyList.clear();
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = (JSONObject) data.get(i);
                // Type "2" rows take banjie and the cuiban flag from the server.
                if(jsonObject.getString("type").equals("2")){
                    MyapplyBean bean = new MyapplyBean();
                    bean.setTitle(jsonObject.getString("title"));//标题
                    bean.setType(jsonObject.getString("type"));
                    bean.setName(jsonObject.getString("kname"));//处理人
                    bean.setStarttime(jsonObject.getString("starttime"));
                    bean.setEndtime(jsonObject.getString("endtime"));
                    bean.setCounttime(jsonObject.getString("spendTimes"));
                    bean.setBanjie(jsonObject.getString("banjie"));//是否完结
                    bean.setStatus(jsonObject.getString("status"));//流程状态
                    bean.setBanliname(jsonObject.getString("banLiname"));
                    bean.setId(jsonObject.getString("id"));
                    // shouhui and cuiban arrive as strings; only "1" counts as true, and any other
                    // value counts as false.
                    if(jsonObject.getString("shouhui").equals("1")){
                        bean.setShouhui(true);//是否收回
                    }else {
                        bean.setShouhui(false);
                    }
                    if (jsonObject.getString("cuiban").equals("1")){
                        bean.setCuiban(true);//是否催办
                    }else {
                        bean.setCuiban(false);
                    }
                    myapplyList.add(bean);
                    dataArray.add(jsonObject);
                }else   if(jsonObject.getString("type").equals("1")){                    MyapplyBean bean = new MyapplyBean();
                    bean.setTitle(jsonObject.getString("title"));//标题
                    bean.setType(jsonObject.getString("type"));
                    bean.setName(jsonObject.getString("kname"));//处理人
                    bean.setStarttime(jsonObject.getString("starttime"));
                    bean.setEndtime(jsonObject.getString("endtime"));
                    bean.setCounttime(jsonObject.getString("spendTimes"));
                    bean.setBanjie("0");//是否完结
                    bean.setStatus(jsonObject.getString("status"));//流程状态
                    bean.setBanliname(jsonObject.getString("banLiname"));
                    bean.setId(jsonObject.getString("id"));
                    if(jsonObject.getString("shouhui").equals("1")){
                        bean.setShouhui(true);//是否收回
                    }else {
                        bean.setShouhui(false);
                    }

                    bean.setCuiban(false);
                    myapplyList.add(bean);
                    dataArray.add(jsonObject);
                }
            }
            adapter.setData(myapplyList);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }else {
            // An empty first page clears the list and dataArray, while an empty later page keeps
            // the rows already shown.
            if(offset==0){
                dataArray = data;
                myapplyList.clear();
                adapter.setData(myapplyList);
                adapter.notifyDataSetChanged();
            }
            // The window then steps back by 10, floored at 0 and 10, so the next pull-up asks for
            // the same window again. For example, an empty reply at 20/30 leaves 10/20.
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
    public void onError(String message) {
        // Request errors show a toast and roll back any pending pull-up.
        ToastUtil.showErrorToast(getContext());
        onLoadFailed();
    }

    /**
     * Undoes the +10 step from onPullUpToRefresh only when one is pending, then stops the refresh
     * indicator. A failed pull-down or initial load leaves the window unchanged.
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
        // Reloads the current window each time the fragment resumes, for example after returning
        // from one of the screens opened below.
        listPresenter.fetchApplyList(workId, offset, pageSize);
    }
    @Override
    public void onDetail(int position) {
        // Stored before the request because onBanliclickWithData needs the position again to build
        // its intent.
        selectedPosition = position;
        JSONObject o = (JSONObject) dataArray.get(position);
        detailPresenter.fetchBanliclick(workId, o.getString("id"), o.getString("type"));
    }
    @Override
    public void onProcess(int position) {
        JSONObject o = (JSONObject) dataArray.get(position);
        // Type "1" rows first ask JiedianRequest, whose reply opens WebViewActivity in onMessage2
        // or onJiedianEmpty. Any other type opens JiedianActivity directly with the row's id and
        // type.
        if(o.getString("type").equals("1")){
            processPresenter.loadJiedian(workId, o.getString("id"), o.getString("type"));
        }else{
            Intent chuli = new Intent(getContext(), JiedianActivity.class);
            chuli.putExtra("id", o.getString("id"));
            chuli.putExtra("type", o.getString("type"));
            startActivity(chuli);
        }
    }
    @Override
    public void onCuibanSuccess2(CuibanBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onCuibanFailure2(CuibanBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onRequestError4(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onReceive(final int position) {
        // The builder is kept in the shared dialog field, which each confirm dialog overwrites.
        // The row is read from dataArray only when the user confirms, so it uses whatever
        // dataArray holds at that moment.
        dialog = new AlertDialog.Builder(getContext()).setMessage("是否收回？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject ob = (JSONObject) dataArray.get(position);
                        // Recall needs the bsid field in addition to id and type. The result is
                        // reported through the ShouhuiListener callbacks below.
                        recallPresenter.loadShouhui(workId, ob.getString("id"), ob.getString("bsid"), ob.getString("type"));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
    @Override
    public void onShouhuiSuccess(ShouhuiBean bean) {
        // Success and failure both show the message carried in the bean's data.
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onShouhuiFailure(ShouhuiBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onShouhuiError(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onUrge(final int position) {
        dialog = new AlertDialog.Builder(getContext()).setMessage("是否催办？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject ob = (JSONObject) dataArray.get(position);
                        // Urge sends only the row's id and type through urgePresenter.
                        urgePresenter.submitCuiban(workId, ob.getString("id"), ob.getString("type"));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
    @Override
    public void onCuibanSuccess(CuibanBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onCuibanFailure(CuibanBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }
    @Override
    public void onRequestError(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onFinish(final int position) {
        dialog = new AlertDialog.Builder(getContext()).setMessage("是否作废？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike recall and urge, the discard target is read from myapplyList.
                        // Both lists share positions, so it is the same record.
                        MyapplyBean ob = myapplyList.get(position);
                        discardPresenter.fetchCuiban(workId, ob.getId(), ob.getType());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
    @Override
    public void onBanliclickSuccess(BanliclickBean bean) {
    }
    @Override
    public void onBanliclickWithData(BanliclickBean bean, String message) {
        Intent intent = new Intent(getActivity(), CheckoutroomActivity.class);
        // isshenqingtype "2" marks the screen as opened from this list, while NeedtobeFragment
        // passes "1". taskid and type come from the row that onDetail saved in selectedPosition.
        intent.putExtra("isshenqingtype", "2");
        intent.putExtra("taskid", myapplyList.get(selectedPosition).getId());
        intent.putExtra("type", myapplyList.get(selectedPosition).getType());
        startActivity(intent);
    }
    @Override
    public void onRequestError2(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onJiedianSuccess(JiedianBean bean) {
    }
    @Override
    public void onMessage2(String message) {
        Intent jiedianshu = new Intent(getContext(), WebViewActivity.class);
        // The message is appended to ApiUrls.serverUrl as a path, followed by a query string
        // starting with "?" that adds the access token, terminal=3 and the workId as username.
        String genggaiurl = ApiUrls.serverUrl + message+"?access_token="+ coreManager.getSelfStatus().accessToken+"&terminal=3"+"&username="+workId;
        jiedianshu.putExtra("url", genggaiurl);
        Log.e("GGGGGGGGGGGGGGSFS", "http://192.168.17.25:81/" + message + "&terminal=3"+ "&username" + workId);

        startActivity(jiedianshu);
    }
    @Override
    public void onJiedianEmpty(String message) {
        Intent jiedianshu = new Intent(getContext(), WebViewActivity.class);
        // Builds the same URL as onMessage2, so either callback opens the same page.
        String genggaiurl = ApiUrls.serverUrl + message+"?access_token="+ coreManager.getSelfStatus().accessToken+"&terminal=3"+"&username="+workId;
        jiedianshu.putExtra("url", genggaiurl);
        Log.e("GGGGGGGGGGGGGGSFS", "http://192.168.17.25:81/" + message + "&terminal=3"+ "&username" + workId);
        startActivity(jiedianshu);
    }
    @Override
    public void onJiedianError(String message) {
        ToastUtil.showErrorToast(getContext());
    }
    @Override
    public void onJiedianFailure(JiedianBean bean) {
    }
    @Override
    public void onShouhuiRaw(String responseString) {
    }
    public void onBanliclickSuccess(String responseString) {
    }
    @Override
    public void onEmpty() {
        // The list loader's empty result is handled like a failure, so a pending pull-up step is
        // undone.
        onLoadFailed();
    }
    @Override
    public void onSuccess(String responseString) {
    }
    @Override
    public void onRawResponse(String responseString) {
    }
    @Override
    public void onRawResponse2(String responseString) {
    }
    @Override
    public void onRawResponse4(String responseString) {
    }
}
