/*
 * Shows a room's notices one page at a time in a pull-to-refresh list, and sends add and delete
 * requests for notices to the server. The room id and role come from a serialized NoticeListBean
 * in the arguments, and the work id comes from shared preferences. Every page load goes through
 * RoomNoticePresenter, which answers through the RoomNoticeView callbacks in this class. Those
 * callbacks swap in the adapter's data and keep the page counters consistent. A successful add or
 * delete sets needUpdate, which goes back to the calling activity as the "isNeedUpdate" result
 * extra when the screen closes.
 */
package com.sk.weichat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.roamer.slidelistview.SlideListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.RoomNoticeAdapter;
import com.sk.weichat.bean.NoticeListBean;
import com.sk.weichat.bean.RoomnoticeBean;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.RoomNoticePresenter;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.DateUtils;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NoticeListFragment extends EasyFragment implements RoomNoticeAdapter.OnRoomNoticeClickListener, RoomNoticePresenter.RoomNoticeView {
    private PullToRefreshSlideListView listView;
    private RoomNoticeAdapter adapter;
    private RoomNoticePresenter presenter;
    private int role;
    /**
     * Page most recently requested. Pull gestures move it before a request, and the response
     * callbacks either keep it or roll it back.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every load request.
     */
    private int pageSize = 10;
    // Last page whose notices are on screen.
    private int loadedPage = 1;

    private List<RoomnoticeBean.DataBean> notices;

    // 是否需要更新
    private boolean needUpdate;

    private TextView tvRight;

    private String roomId;

    private String workId;

    /**
     * Deserialized from the "mNoticeIdList" argument, and the source of role and roomId below.
     */
    private NoticeListBean noticeList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }
    @Override
    protected void initView(Bundle savedInstanceState, boolean isContextFinish) {
        // Read from the "myPref" preferences with an empty-string default, and passed as the first
        // argument of every load request.
        workId = getActivity().getApplicationContext().
                getSharedPreferences("myPref", 0).getString("workId", "");
        noticeList = (NoticeListBean) this.getArguments().getSerializable("mNoticeIdList");
        noticeList.getmNoticeIdList();
        noticeList.getmNoticeUserIdList();
        noticeList.getmNoticeNickNameIdList();
        noticeList.getmNoticeTimeList();
        noticeList.getmNoticeTextList();

        // This fragment is the presenter's view, so load results come back through showNotices,
        // showNoticeFailure or showErrorMessage.
        presenter = new RoomNoticePresenter(getActivity(), this);
        role = noticeList.getRole();
        roomId = noticeList.getRoomId();
        // Must exist before initListView runs, because the adapter is built around this list.
        notices = new ArrayList<>();
        initTitleBar();
        initListView();
    }
    /**
     * Closes the host activity with RESULT_OK, putting needUpdate in the "isNeedUpdate" extra so
     * the caller knows whether notices changed. The back arrow in initTitleBar does the same
     * steps.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isNeedUpdate", needUpdate);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    private void initTitleBar() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        findViewById(R.id.ms_actionbar).setVisibility(View.GONE);

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isNeedUpdate", needUpdate);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.group_bulletin);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
    }

    private void initListView() {
        listView = (PullToRefreshSlideListView) findViewById(R.id.pull_refresh_list);

        // Requests page 1 for the first fill of the list.
        presenter.loadRoomNotices(workId,roomId, page, pageSize);

        adapter = new RoomNoticeAdapter(getContext(),notices);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SlideListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // Pull down steps back one page, clamped at 1. From page 3 it loads page 2, and
                // from page 1 it reloads page 1.
                page--;
                if (page < 1) {
                    page = 1;
                }
                presenter.loadRoomNotices(workId, roomId, page, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                // Pull up asks for the next page. If that page comes back empty, showNotices steps
                // page back again.
                page++;
                presenter.loadRoomNotices(workId,roomId, page, pageSize);
            }
        });
    }

    /**
     * Sends the access token, room id and text to ROOM_ADD_NOTICE as GET parameters. A loading
     * dialog stays up until onResponse or onError dismisses it.
     */
    public void sendNotice(final String content) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", roomId);
        params.put("notice", content);

        LoadingDialog.show(getActivity());
        HttpUtils.get()
                .url(coreManager.getConfig().ROOM_ADD_NOTICE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        LoadingDialog.dismiss();
                        // Only a result code of 1 counts as success. Any other code just closes
                        // the dialog and leaves the list as it is.
                        if (result.getResultCode() == 1) {
                            needUpdate = true;
                            MucRoom.Notice notice = new MucRoom.Notice();
                            notice.setUserId(coreManager.getSelf().getUserId());
                            notice.setNickname(coreManager.getSelf().getNickName());
                            notice.setTime(DateUtils.getCurrentTime());
                            notice.setText(content);
                            if (!TextUtils.isEmpty(result.getResultMsg())) {
                                notice.setId(result.getResultMsg());
                            }
                            findViewById(R.id.empty).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Goes back to the first page and reloads it from the server, so the
                            // list shows the newly added notice.
                            page = 1;
                            presenter.loadRoomNotices(workId, roomId, page, pageSize);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialog.dismiss();
                        ToastUtil.showNetError(getContext());
                    }
                });
    }

    /**
     * Same request shape as sendNotice, but carries the notice's id to ROOM_DELETE_NOTICE. On
     * success it only sets needUpdate and does not reload the list.
     */
    private void deleteNotice(MucRoom.Notice notice) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", roomId);
        params.put("noticeId", notice.getId());

        LoadingDialog.show(getActivity());
        HttpUtils.get()
                .url(coreManager.getConfig().ROOM_DELETE_NOTICE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        LoadingDialog.dismiss();
                        if (result.getResultCode() == 1) {
                            needUpdate = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialog.dismiss();
                        ToastUtil.showNetError(getContext());
                    }
                });
    }

    @Override
    public void showNotices(RoomnoticeBean notices) {
        if (notices.getData().size() > 0) {
            this.notices.clear();
            // The field is pointed at the response list so that onItemClick indexes the same list
            // the adapter was given.
            this.notices = notices.getData();
            adapter.setNoticeList(this.notices);
            loadedPage = page;
        } else {
            // no data on this page: step back to the previous one
            page--;
        }
        // Called on both branches so the pull indicator stops whether or not data arrived.
        listView.onRefreshComplete();
    }

    @Override
    public void showNoticeFailure(RoomnoticeBean msg) {
        // Restores the last page that actually loaded. If a pull up from page 2 to page 3 fails,
        // page returns to 2 and the next pull up asks for page 3 again.
        page = loadedPage;
        listView.onRefreshComplete();
    }

    @Override
    public void showRawResponse(String message) {
    }

    @Override
    public void showErrorMessage(String message) {
        // Same rollback as showNoticeFailure, plus an error toast.
        page = loadedPage;
        listView.onRefreshComplete();
        ToastUtil.showErrorToast(getContext());
    }

    @Override
    public void onItemClick(int position) {
        // Opens the clicked notice's content string as the URL in WebViewActivity. The position
        // indexes the notices field, which showNotices keeps equal to the adapter's list.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", notices.get(position).getContent());
        startActivity(intent);
    }

    class NoticeSlideAdapter extends com.roamer.slidelistview.SlideBaseAdapter {

        public NoticeSlideAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRightBackViewId(int position) {
                return R.layout.row_item_delete_style;
        }

        @Override
        public int getFrontViewId(int position) {
            return R.layout.row_notice;
        }

        @Override
        public int getLeftBackViewId(int position) {
                return 0;

        }

        @Override
        public int getCount() {

                return 0;

        }

        @Override
        public Object getItem(int position) {

                return null;

        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = createConvertView(position);

                }


                ImageView avatarIv = (ImageView) ViewHolder.get(convertView, R.id.avatar_iv);
                TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.name_tv);
                TextView timeTv = (TextView) ViewHolder.get(convertView, R.id.time_tv);
                TextView contentTv = (TextView) ViewHolder.get(convertView, R.id.content_tv);
                LinearLayout deleteLayout = (LinearLayout) ViewHolder.get(convertView, R.id.item_delete_style1);


                return convertView;

            }

        }

}
