/*
 * Shows a paged, pull-to-refresh list of handled work items for the user whose workId is read from
 * shared preferences, and turns each row action into a server request or a new screen. initView
 * wires five request objects to this fragment as their listener and issues the first load.
 * onHandledBean maps each response item into a HandledBean for the adapter and keeps the raw items
 * in dataList, which every row callback indexes by position. The refresh gestures shift offset and
 * pageSize, and empty or failed loads roll them back. Request results come back through the
 * listener methods, which show toasts or open activities.
 */
package com.sk.weichat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.roamer.slidelistview.SlideListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.HandledAdapter;
import com.sk.weichat.bean.BanliclickBean;
import com.sk.weichat.bean.CuibanBean;
import com.sk.weichat.bean.HandledBean;
import com.sk.weichat.bean.HandledcontentBean;
import com.sk.weichat.bean.JiedianBean;
import com.sk.weichat.bean.ShouhuiBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.index.JiedianActivity;
import com.sk.weichat.ui.request.BanliclickRequest;
import com.sk.weichat.ui.request.CuibanSubmitRequest;
import com.sk.weichat.ui.request.HandledContentRequest;
import com.sk.weichat.ui.request.JiedianRequest;
import com.sk.weichat.ui.request.ShouhuiRequest;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;
import java.util.List;

public class HandledFragment extends EasyFragment implements
        HandledAdapter.HandledActionListener,
        BanliclickRequest.Listener,
        CuibanSubmitRequest.Listener,
        HandledContentRequest.HandledContentListener,
        ShouhuiRequest.ShouhuiListener,
        JiedianRequest.JiedianListener{

    private PullToRefreshSlideListView listView;
    private ArrayList<HandledBean> adapterItems = null;
    private HandledAdapter adapter;
    /**
     * Public and static, so it is shared by every instance of this class and reachable from other
     * classes. It is cleared and refilled on each accepted response and is the list the adapter
     * shows after the first load.
     */
    public static ArrayList<HandledBean> handledList;
    private HandledContentRequest handledPresenter;
    private String workId;
    private ShouhuiRequest recyclePresenter;
    private CuibanSubmitRequest reminderPresenter;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Raw items of the last accepted response, in the same order as handledList, so a row position
     * from the adapter indexes straight into it.
     */
    private List<HandledcontentBean.DataBean> dataList;
    private BanliclickRequest profitSharePresenter;
    private JiedianRequest checkoutPresenter;
    /**
     * Remembered by onRowClick because onBanliclickWithData receives no position and reads this
     * value to pick the row.
     */
    private int selectedPosition;

    // 起始
    private int offset = 0;
    /**
     * Sent together with offset on every load; each refresh path moves both by 10, which keeps
     * pageSize at offset + 10 (for example offset 20 and pageSize 30 after two pull-ups).
     */
    private int pageSize = 10;
    /**
     * True only while a pull-up request is pending, so onLoadFailed knows whether the last +10
     * shift must be undone.
     */
    private boolean loadingMore;


    @Override
    protected void initView(Bundle savedInstanceState, boolean firstVisit) {
        listView = (PullToRefreshSlideListView) findViewById(R.id.lv_small_handled);

        // Falls back to an empty string when no workId has been stored; that value is then sent
        // with every request and appended to web URLs.
        workId = getActivity().getApplicationContext().getSharedPreferences("myPref", getActivity().getApplicationContext().MODE_PRIVATE)
                .getString("workId", "");

        adapterItems = new ArrayList<>();
        handledList = new ArrayList<>();

        handledPresenter = new HandledContentRequest(getActivity(), this);
        recyclePresenter = new ShouhuiRequest(getActivity(), this);
        reminderPresenter = new CuibanSubmitRequest(getActivity(), this);
        profitSharePresenter = new BanliclickRequest(getActivity(), this);
        checkoutPresenter = new JiedianRequest(getActivity(), this);

        adapter = new HandledAdapter(getContext(), adapterItems);
        adapter.setListener(this);
        // The same adapter is also set on the inner SlideListView returned by getRefreshableView.
        listView.setAdapter(adapter);
        ((SlideListView) listView.getRefreshableView()).setAdapter(adapter);

        // 下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // First load uses offset 0 and pageSize 10.
        handledPresenter.loadHandledContent(workId, offset, pageSize);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SlideListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<SlideListView> refreshView) {
                // 回到上一页
                loadingMore = false;
                // Steps back one page but never below the start. For example, offset 10 and
                // pageSize 20 become 0 and 10, while 0 and 10 stay unchanged.
                offset = offset > 0 ? offset - 10 : offset;
                pageSize = pageSize > 10 ? pageSize - 10 : pageSize;
                handledPresenter.loadHandledContent(workId, offset, pageSize);
            }


            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<SlideListView> refreshView) {
                // 请求下一页
                loadingMore = true;
                // Advances one page. For example, offset 0 and pageSize 10 become 10 and 20.
                offset += 10;
                pageSize += 10;
                handledPresenter.loadHandledContent(workId, offset, pageSize);
            }

        });
    }


    @Override
    public void onHandledRaw(String response) {
    }

    // 表示成功应答数据。
    @Override
    public void onHandledBean(HandledcontentBean bean) {
        loadingMore = false;
        // An empty response is accepted only on the first page, where it clears the list. On a
        // later page it is treated as "no more data", and the else branch keeps the current rows.
        if (bean.getData().size() > 0 || offset == 0) {
            Log.e("JJJJJJJJJJJJJJJ", "=================");
            // The shared list is cleared before refilling, so the adapter shows only this response
            // and not an accumulation of pages.
            handledList.clear();
            dataList = bean.getData();
            for (int i = 0; i < bean.getData().size(); i++) {
                HandledBean bean1 = new HandledBean();
                bean1.setTitle(bean.getData().get(i).getTitle());
                bean1.setType(bean.getData().get(i).getType());
                // The displayed name comes from a different response field depending on type. Any
                // type other than "1" or "2" leaves the name unset.
                if (bean.getData().get(i).getType().equals("1")) {
                    bean1.setName(bean.getData().get(i).getKname());
                } else if (bean.getData().get(i).getType().equals("2")) {
                    bean1.setName(bean.getData().get(i).getInitiate());
                }
                bean1.setStarttime(bean.getData().get(i).getStarttime());
                bean1.setEndtime(bean.getData().get(i).getEndtime());
                bean1.setCounttime(bean.getData().get(i).getSpendTimes());
                bean1.setStatus(bean.getData().get(i).getStatus());
                bean1.setBanliname(bean.getData().get(i).getBanLiname());
                // The three action flags are true only for the exact string "1"; any other value
                // disables that action.
                if (bean.getData().get(i).getShouhui().equals("1")) {
                    bean1.setIsshouhui(true);
                } else {
                    bean1.setIsshouhui(false);
                }

                if (bean.getData().get(i).getCuiban().equals("1")) {
                    bean1.setIscuiban(true);
                } else {
                    bean1.setIscuiban(false);
                }

                if (bean.getData().get(i).getFenyue().equals("1")) {
                    bean1.setIsfenyue(true);
                } else {
                    bean1.setIsfenyue(false);
                }
                handledList.add(bean1);
            }
            // The adapter is handed handledList itself, so later clears and refills of that list
            // change what the adapter holds.
            adapter.setItems(handledList);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        } else {
            // Undoes the shift that asked for an empty page. For example, a pull-up to offset 30
            // and pageSize 40 that returns nothing goes back to 20 and 30.
            offset = offset > 0 ? offset - 10 : offset;
            pageSize = pageSize > 10 ? pageSize - 10 : pageSize;
            listView.onRefreshComplete();
        }
    }


    // 表示请求失败。
    @Override
    public void onHandledError(String errmsg) {
        ToastUtil.showErrorToast(getContext());
        onLoadFailed();
    }

    // 表示获取到的是错误的消息体。
    @Override
    public void onHandledFailure(HandledcontentBean bean) {
        ToastUtil.showErrorToast(getContext());
        onLoadFailed();
    }

    private void onLoadFailed() {
        // Only a failed pull-up is undone, by the same 10 it added. A failed pull-down or initial
        // load keeps its values, and the refresh indicator is always stopped.
        if (loadingMore) {
            offset -= 10;
            pageSize -= 10;
            loadingMore = false;
        }
        listView.onRefreshComplete();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_handled;
    }


    @Override
    public void onCollect(final int position) {
        dialogBuilder = new AlertDialog.Builder(getContext()).setMessage("是否收回？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only after the user confirms. It sends the row's id, bsid and type, and the
                // result arrives in onShouhuiSuccess, onShouhuiFailure or onShouhuiError.
                recyclePresenter.loadShouhui(workId, dataList.get(position).getId(), dataList.get(position).getBsid(), dataList.get(position).getType());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.create().show();
    }


    @Override
    public void onUrge(final int position) {
        dialogBuilder = new AlertDialog.Builder(getContext()).setMessage("是否催办？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only after confirmation and sends the row's id and type. The outcome is
                // shown by the onCuiban callbacks.
                reminderPresenter.submitCuiban(workId, dataList.get(position).getId(), dataList.get(position).getType());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.create().show();
    }


    @Override
    public void onNode(int i) {
        // Type "1" rows query the server first, and onJiedianEmpty may then open a web page. Every
        // other type opens JiedianActivity directly with the row's id and type.
        if (dataList.get(i).getType().equals("1")) {
            checkoutPresenter.loadJiedian(workId, dataList.get(i).getId(), dataList.get(i).getType());
        } else {
            Intent intent = new Intent(getContext(), JiedianActivity.class);
            intent.putExtra("id", dataList.get(i).getId());
            intent.putExtra("type", dataList.get(i).getType());
            startActivity(intent);
        }
    }


    @Override
    public void onDivide(int i) {
        Intent intent = new Intent(getContext(), SelectTransferActivity.class);
        // Opens the transfer picker in the "banlifenyue" mode for this row's task id.
        intent.putExtra("type", "banlifenyue");
        intent.putExtra("taskid", dataList.get(i).getId());
        startActivity(intent);
    }


    @Override
    public void onRowClick(int position) {
        // Must be stored before the request is sent, because the response handler reads it to find
        // the row.
        selectedPosition = position;

        profitSharePresenter.fetchBanliclick(workId, dataList.get(position).getId(), dataList.get(position).getType());
    }

    @Override
    public void onMessage2(String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Builds a URL from the server base, the path given by the callback, the current access
        // token, terminal 3 and the workId as username.
        intent.putExtra("url", ApiUrls.serverUrl + url + "?access_token=" + coreManager.getSelfStatus().accessToken + "&terminal=3&username=" + workId);
        Log.e("GGGGGGGGGGGGGGSFS", "http://192.168.17.25:81/" + url + "&terminal=3&username" + workId);
        startActivity(intent);
    }

    @Override
    public void onRawResponse2(String response) {

    }

    // 表示请求失败。
    @Override
    public void onRequestError2(String errmsg) {
        ToastUtil.showErrorToast(getContext());
    }

    @Override
    public void onBanliclickWithData(BanliclickBean bean, String reason) {
        Intent intent = new Intent(getActivity(), CheckoutroomActivity.class);
        intent.putExtra("isshenqingtype", "2");
        // The task id and type come from the row stored in onRowClick. A refresh that replaces
        // dataList before this response arrives would make it read a different item.
        intent.putExtra("taskid", dataList.get(selectedPosition).getId());
        intent.putExtra("type", dataList.get(selectedPosition).getType());
        startActivity(intent);
    }

    @Override
    public void onBanliclickSuccess(BanliclickBean bean) {
    }

    @Override
    public void onRawResponse(String response) {
    }

    @Override
    public void onRequestError(String errmsg) {
        ToastUtil.showErrorToast(getContext());
    }

    @Override
    public void onShouhuiRaw(String response) {
    }

    @Override
    public void onShouhuiSuccess(ShouhuiBean bean) {
        // Success and failure both show the message text carried in the response's data field.
        ToastUtil.showToast(getContext(), bean.getData());
    }

    @Override
    public void onShouhuiFailure(ShouhuiBean bean) {
        ToastUtil.showToast(getContext(), bean.getData());
    }

    @Override
    public void onShouhuiError(String errmsg) {
        ToastUtil.showErrorToast(getContext());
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
    public void onJiedianEmpty(String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Builds the same URL shape as onMessage2 from the path returned by the node query.
        intent.putExtra("url", ApiUrls.serverUrl + url + "?access_token=" + coreManager.getSelfStatus().accessToken + "&terminal=3&username=" + workId);
        Log.e("GGGGGGGGGGGGGGSFS", "http://192.168.17.25:81/" + url + "&terminal=3&username" + workId);
        startActivity(intent);
    }

    @Override
    public void onJiedianSuccess(JiedianBean bean) {

    }

    @Override
    public void onJiedianFailure(JiedianBean bean) {

    }

    @Override
    public void onJiedianError(String errmsg) {
        ToastUtil.showErrorToast(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, including on return from any activity started
        // here, using the offset and pageSize the refresh gestures have left.
        handledPresenter.loadHandledContent(workId, offset, pageSize);
    }
}
