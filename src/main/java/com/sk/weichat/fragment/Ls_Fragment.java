/*
 * Shows a workbench screen with a row of shortcut tiles and two server-fetched notice lists, one
 * for unread notices and one for read notices. initView installs empty adapters, starts the
 * button-config request and wires pull-to-refresh. onResume and each refresh re-fetch both lists,
 * and each response swaps in a new adapter and sizes its RecyclerView at 56dp per row, capped at
 * three rows, with a "look more" control that expands it. The button config fills buttonUrls,
 * which three tiles read to open a WebViewActivity with the access token and work id appended.
 * Tapping an unread notice marks it read on the server and opens ContentActivity; every request
 * takes the work id from the "myPref" shared preferences.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.R;
import com.sk.weichat.adapter.TzTaskAdapter;
import com.sk.weichat.adapter.TzTaskYdAdapter;
import com.sk.weichat.bean.Bean4TZ;
import com.sk.weichat.bean.showBtn;
import com.sk.weichat.helper.BaseRecyclerAdapter;
import com.sk.weichat.helper.ItemViewHolder;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.lhactivity.ContentActivity;
import com.sk.weichat.lhactivity.MyoticeActivity;
import com.sk.weichat.lhactivity.OutSchoolActivity;
import com.sk.weichat.lhactivity.noticeActivity;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.groupchat.SelectContactsActivity;
import com.sk.weichat.ui.me.SelectFriendsActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Ls_Fragment extends EasyFragment {
    @BindView(R.id.pb_title_center)
    ProgressBar pbTitleCenter;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right_right)
    ImageView ivTitleRightRight;
    @BindView(R.id.p1)
    RelativeLayout p1;
    @BindView(R.id.p2)
    RelativeLayout p2;
    @BindView(R.id.p3)
    RelativeLayout p3;
    @BindView(R.id.liucheng1)
    RelativeLayout liucheng1;
    @BindView(R.id.liucheng2)
    RelativeLayout liucheng2;
    @BindView(R.id.p4)
    RelativeLayout p4;
    @BindView(R.id.p5)
    RelativeLayout p5;
    @BindView(R.id.TzRecyView)
    RecyclerView TzRecyView;
    @BindView(R.id.TzYdRecyView)
    RecyclerView TzYdRecyView;
    Unbinder unbinder;
    /**
     * Adapter over the initially empty tzList, installed in initView so the list has an adapter
     * before any data arrives; loadNoticeList replaces it with tzListAdapter on every response.
     */
    TzTaskAdapter tzAdapter;
    @BindView(R.id.llayout_look_more)
    TextView llayoutLookMore;
    @BindView(R.id.llayout_look_more_Wd)
    TextView llayoutLookMoreWd;
    @BindView(R.id.p9)
    RelativeLayout p9;
    @BindView(R.id.p8)
    RelativeLayout p8;
    @BindView(R.id.ShuaXin)
    SwipeRefreshLayout ShuaXin;
    /**
     * Replaced wholesale by each unread-list response. The click handler and the "look more"
     * height read this field at the time they run, so they always see the list of the most recent
     * response.
     */
    private List<Bean4TZ> tzList = new ArrayList<>();
    TzTaskYdAdapter tzYdAdapter;
    private List<Bean4TZ> tzYdList = new ArrayList<>();
    BaseRecyclerAdapter<Bean4TZ> tzListAdapter;

    /**
     * Id of the last tapped read notice; it is only written.
     */
    String ydSelectedId = "";
    /**
     * Id of the last tapped unread notice, which is also passed to markNoticeRead.
     */
    String selectedNoticeId = "";
    private List<showBtn.DataBean> buttonBeans = new ArrayList<>();
    /**
     * Raw map from button code to base URL, filled by loadButtonConfig. Entries are only added or
     * overwritten, never removed, and the openLink methods read it by fixed code keys.
     */
    Map buttonUrls = new HashMap();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ls;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean isInitedAbove23) {
        ((TextView) findViewById(R.id.tv_title_center)).setText("工作台");

        // Hides the left title icon, which this fragment does not use.
        findViewById(R.id.iv_title_left).setVisibility(View.GONE);


        // Starts only from initView, unlike the notice lists that reload on every resume. Until
        // its response arrives, buttonUrls is empty and the web-link tiles do nothing.
        loadButtonConfig();
        //未读通知
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // Starts with the empty tzList; the real adapter is installed when loadNoticeList gets a
        // response.
        TzRecyView.setLayoutManager(layoutManager);
        tzAdapter = new TzTaskAdapter(tzList, getContext());


        TzRecyView.setAdapter(tzAdapter);
        //===============================================已读通知===============
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        TzYdRecyView.setLayoutManager(layoutManager1);
        tzYdAdapter = new TzTaskYdAdapter(tzYdList, getContext());
        TzYdRecyView.setAdapter(tzYdAdapter);

        // Both requests are asynchronous, so the spinner is cleared at once rather than when the
        // data lands; each response updates its own list independently.
        ShuaXin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadNoticeList();
                loadReadNoticeList();
                ShuaXin.setRefreshing(false);
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        loadNoticeList();
        loadReadNoticeList();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has produced the view, because ButterKnife needs that view to
        // resolve the ids and attach the @OnClick handler.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why the network callbacks check TzRecyView
        // and TzYdRecyView for null before touching them.
        unbinder.unbind();
    }

    /**
     * Fetches unread notices, rebuilds the unread adapter with a click handler, then sets the list
     * height from the row count.
     */
    private void loadNoticeList() {

        // Uses the stored work id, or an empty string if none is saved; this endpoint takes it as
        // "workId", while the read-list and button endpoints use "work_number".
        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");

        Logger.log("====workId.workId===" + account);

        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("workId", account);


        HttpUtils
                .get()
                .url(ApiUrls.serverUrl + "platform/system/systemnotifynolook")
                .params(requestParams)
                .build()
                .execute(new ListCallback<Bean4TZ>(Bean4TZ.class) {
                    @Override
                    public void onResponse(ArrayResult<Bean4TZ> result) {
                        // The response can arrive after the view is destroyed or the fragment is
                        // detached; returning here avoids touching cleared views or a null
                        // context.
                        if (TzRecyView == null || getContext() == null) {
                            return;
                        }
                        // Unlike loadReadNoticeList, this path does not check the result code, so
                        // whatever data comes back is shown.
                        tzList = result.getData();
                        Logger.log("beanlist唯独" + tzList.size());


                        // A fresh adapter is built for each response rather than updating
                        // tzAdapter. Each row binds title, message type and send time into
                        // tztask_item.
                        tzListAdapter = new BaseRecyclerAdapter<Bean4TZ>(getContext(), tzList, R.layout.tztask_item) {

                            @Override
                            public void convert(ItemViewHolder holder, Bean4TZ message, int position) {
                                holder.setText(R.id.TzTitle, message.getTitle())
                                        .setText(R.id.TzType, message.getMesstype())
                                        .setText(R.id.TzTime, message.getSendtime());


                            }
                        };
                        TzRecyView.setAdapter(tzListAdapter);

                        tzListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.BaseAdapterItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {

                                // The server is told the notice was read before ContentActivity
                                // opens. The request is fire-and-forget, and the list is only
                                // refreshed on the next onResume.
                                selectedNoticeId = tzList.get(position).getId();
                                markNoticeRead(selectedNoticeId);

                                Intent intent = new Intent(getContext(), ContentActivity.class);
                                intent.putExtra("title", tzList.get(position).getTitle());
                                intent.putExtra("type", tzList.get(position).getMesstype());
                                intent.putExtra("time", tzList.get(position).getSendtime());
                                intent.putExtra("content", tzList.get(position).getContent());
                                intent.putExtra("author", tzList.get(position).getCaretuser());

                                // Attachment URLs go out as extras "doc0", "doc1", … and names as
                                // "docN0", "docN1", …; no count extra is sent, so the receiver can
                                // only tell how many there are by the keys present.
                                List<?> docurl = tzList.get(position).getDocurl();
                                for (int j = 0; j < docurl.size(); j++) {
                                    intent.putExtra("doc" + j, docurl.get(j).toString());
                                }

                                List<?> docname = tzList.get(position).getDocname();
                                for (int j = 0; j < docname.size(); j++) {
                                    intent.putExtra("docN" + j, docname.get(j).toString());
                                }

                                startActivity(intent);
                            }
                        });


                        // Fixed list heights: 56dp per row, converted to px
                        if (tzList.size() > 3) {
                            llayoutLookMore.setVisibility(View.VISIBLE);
                            final float scale = getContext().getResources().getDisplayMetrics().density;
                            // Converts dp to px and rounds: at density 3.0, 168 × 3 + 0.5 = 504.5,
                            // which truncates to 504 px.
                            int height = (int) ((168) * scale + 0.5f);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) TzRecyView.getLayoutParams();

                            linearParams.height = height;

                            TzRecyView.setLayoutParams(linearParams);

                        }

                        // Reset to visible first, because an earlier empty response may have
                        // hidden the list.
                        TzRecyView.setVisibility(View.VISIBLE);
                        switch (tzList.size()) {
                            case 0:
                                // With no unread notices, both the list and its "look more"
                                // control are hidden.
                                TzRecyView.setVisibility(View.GONE);
                                llayoutLookMore.setVisibility(View.GONE);
                                break;
                            case 1:
                                // One row is 56dp; at density 2.0, 56 × 2 + 0.5 = 112.5, giving
                                // 112 px.
                                int heightA1 = (int) ((1 * 56) * getContext().getResources().getDisplayMetrics().density + 0.5f);
                                Logger.log("a:" + heightA1);

                                LinearLayout.LayoutParams a1 = (LinearLayout.LayoutParams) TzRecyView.getLayoutParams();

                                a1.height = heightA1;
                                TzRecyView.setLayoutParams(a1);
                                llayoutLookMore.setVisibility(View.GONE);
                                break;
                            case 2:
                                // 112dp is two 56dp rows.
                                int heightA2 = (int) ((112) * getContext().getResources().getDisplayMetrics().density + 0.5f);

                                Logger.log("a:" + heightA2);

                                LinearLayout.LayoutParams a2 = (LinearLayout.LayoutParams) TzRecyView.getLayoutParams();

                                a2.height = heightA2;
                                TzRecyView.setLayoutParams(a2);
                                llayoutLookMore.setVisibility(View.GONE);
                                break;
                            case 3:
                                // 168dp is three rows. It matches the cap, but "look more" stays
                                // hidden because nothing is cut off.
                                int heightA3 = (int) ((168) * getContext().getResources().getDisplayMetrics().density + 0.5f);
                                LinearLayout.LayoutParams a3 = (LinearLayout.LayoutParams) TzRecyView.getLayoutParams();

                                a3.height = heightA3;
                                TzRecyView.setLayoutParams(a3);
                                llayoutLookMore.setVisibility(View.GONE);
                                break;
                            default:

                                break;
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The toast is only shown while a context exists; after detach the failure
                        // is dropped silently.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches read notices and rebuilds their list the same way as loadNoticeList, but only on
     * result code 1, and without marking anything on tap.
     */
    private void loadReadNoticeList() {

        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");

        Logger.log("====workId.workId===" + account);

        Map<String, String> requestParams = new HashMap<>();

        // This endpoint takes the work id under "work_number" instead of "workId".
        requestParams.put("work_number", account);


        HttpUtils
                .get()
                .url(ApiUrls.serverUrl + "platform/system/systemnotify")
                .params(requestParams)
                .build()
                .execute(new ListCallback<Bean4TZ>(Bean4TZ.class) {

                    @Override
                    public void onResponse(ArrayResult<Bean4TZ> result) {
                        if (TzYdRecyView == null || getContext() == null) {
                            return;
                        }

                        // Any other result code leaves the previous adapter and height in place.
                        if (result.getResultCode() == 1) {



                            Logger.log("result222222222222222222222222222:" + result);

                            Logger.log("=========result.getData()======" + result.getData().size());
                            tzYdList = result.getData();
                            Logger.log("beanlist已独" + tzList);

                           // Binds into tztask_item_yd, whose view ids differ from the unread row
                           // layout.
                           BaseRecyclerAdapter<Bean4TZ> tzYdAdapterT = new BaseRecyclerAdapter<Bean4TZ>(getContext(), tzYdList, R.layout.tztask_item_yd) {

                                @Override
                                public void convert(ItemViewHolder holder, Bean4TZ message, int position) {
                                    holder.setText(R.id.TzYdTitle, message.getTitle())
                                            .setText(R.id.TzYdType, message.getMesstype())
                                            .setText(R.id.TzYdTime, message.getSendtime());

                                }
                            };
                            TzYdRecyView.setAdapter(tzYdAdapterT);

                            // Opens the same ContentActivity with the same extras as the unread
                            // list, but does not call markNoticeRead, since these notices are
                            // already read.
                            tzYdAdapterT.setOnItemClickListener(new BaseRecyclerAdapter.BaseAdapterItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {

                                    ydSelectedId = tzYdList.get(position).getId();

                                    Intent intent = new Intent(getContext(), ContentActivity.class);
                                    intent.putExtra("title", tzYdList.get(position).getTitle());
                                    intent.putExtra("type", tzYdList.get(position).getMesstype());
                                    intent.putExtra("time", tzYdList.get(position).getSendtime());
                                    intent.putExtra("content", tzYdList.get(position).getContent());
                                    intent.putExtra("author", tzYdList.get(position).getCaretuser());

                                    List<?> docurl = tzYdList.get(position).getDocurl();
                                    for (int j = 0; j < docurl.size(); j++) {
                                        intent.putExtra("doc" + j, docurl.get(j).toString());
                                    }

                                    List<?> docname = tzYdList.get(position).getDocname();
                                    for (int j = 0; j < docname.size(); j++) {
                                        intent.putExtra("docN" + j, docname.get(j).toString());
                                    }

                                    startActivity(intent);
                                }
                            });

                            // Same three-row cap and expand control as the unread list, but sized
                            // here with an if/else instead of a per-count switch.
                            if (tzYdList.size() > 3) {
                                llayoutLookMoreWd.setVisibility(View.VISIBLE);
                                final float scale = getContext().getResources().getDisplayMetrics().density;
                                int height = (int) ((168) * scale + 0.5f);
                                Logger.log("a:" + height);

                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) TzYdRecyView.getLayoutParams();

                                linearParams.height = height;
                                TzYdRecyView.setLayoutParams(linearParams);

                            } else {
                                llayoutLookMoreWd.setVisibility(View.GONE);
                                LinearLayout.LayoutParams shortParams = (LinearLayout.LayoutParams) TzYdRecyView.getLayoutParams();
                                // Height follows the row count: zero rows gives 0 × 56 + 0.5,
                                // which truncates to 0 px and collapses the list; two rows at
                                // density 2.0 give 224.5, which truncates to 224 px.
                                shortParams.height = (int) ((56 * tzYdList.size()) * getContext().getResources().getDisplayMetrics().density + 0.5f);
                                TzYdRecyView.setLayoutParams(shortParams);
                            }


                        }


                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the server list of shortcut buttons and records each button's code and URL in
     * buttonUrls for the openLink methods.
     */
    private void loadButtonConfig() {


        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");
        Logger.log("====workId.workId===" + account);
        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("work_number", account);
        // The access token comes from coreManager's current self status, read at request time.
        requestParams.put("access_token", coreManager.getSelfStatus().accessToken);


        HttpUtils
                .get()
                .url(ApiUrls.serverUrl + "platform/system/mobileshow")
                .params(requestParams)
                .build()
                .execute(new ListCallback<showBtn.DataBean>(showBtn.DataBean.class) {


                    @Override
                    public void onResponse(ArrayResult<showBtn.DataBean> result) {

                        if (result.getResultCode() == 1) {
                            result.getData();


                            Logger.log("result222222222222222222222222222:" + result);

                            Logger.log("result222222222222222222222222222:" + result.getData());
                            buttonBeans = result.getData();


                            // button code -> target url
                            for (int i=0;i<buttonBeans.size();i++) {
                               // If two entries share a code, the later one in the list overwrites
                               // the earlier.
                               buttonUrls.put(buttonBeans.get(i).getCode(),buttonBeans.get(i).getUrl());
                                Logger.log("==============="+buttonUrls);

                                }

                        }


                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged; buttonUrls stays as it was, so the web-link
                        // tiles stay inert.
                        Logger.log("eEEEE:" + e.getMessage());
                    }
                });
    }

    /**
     * Opens the URL stored for code "055003" in a WebViewActivity, with the access token and work
     * id added as query parameters.
     */
    private void openLinkOne() {
        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");
        String accessToken = coreManager.getSelfStatus().accessToken;
        // Returns quietly when the config has not loaded yet or did not include this code.
        if (buttonUrls.get("055003") == null) {
            return;
        }
        // A stored base B becomes B?access_token=T&username=W, where T is the current token and W
        // is the stored work id.
        String uri = buttonUrls.get("055003")+"?access_token="+accessToken+"&username="+account;
        Logger.log("========uri==="+buttonUrls.get("055003"));
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", uri);
        startActivity(intent);
    }

    /**
     * Opens the URL stored for code "055001" in a WebViewActivity.
     */
    private void openLinkTwo() {
        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");
        String accessToken = coreManager.getSelfStatus().accessToken;
        if (buttonUrls.get("055001") == null) {
            return;
        }
        // Parameters here start with "&" rather than "?", so they are joined onto whatever is
        // already at the end of the stored URL.
        String uri = buttonUrls.get("055001")+"&access_token="+accessToken+"&username="+account;
        Logger.log("========map4Btn.==="+buttonUrls.get("055001"));
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", uri);
        startActivity(intent);
    }

    /**
     * Opens the URL stored for code "055002" in a WebViewActivity, built the same way as
     * openLinkOne.
     */
    private void openLinkThree(){
        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");
        String accessToken = coreManager.getSelfStatus().accessToken;
        if (buttonUrls.get("055002") == null) {
            return;
        }
        String uri = buttonUrls.get("055002")+"?access_token="+accessToken+"&username="+account;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", uri);
        startActivity(intent);
    }
    /**
     * Tells the server that the given notice has been read by the current work id.
     */
    private void markNoticeRead(String noticeId) {

        String account = getContext().getSharedPreferences("myPref", 0).getString("workId", "");


        Map<String, String> requestParams = new HashMap<>();

        // The server expects the notice id under the key "sysnotrfy_id", spelled exactly as
        // written.
        requestParams.put("sysnotrfy_id", noticeId);
        requestParams.put("workId", account);

        HttpUtils
                .get()
                .url(ApiUrls.serverUrl + "platform/system/userbysystemnotify")
                .params(requestParams)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> response) {

                        Logger.log("=----------------------------------hhhh--------------------");

                    }

                    @Override
                    public void onError(Call call, Exception e) {


                    }
                });
    }

    @OnClick({R.id.p1, R.id.p2, R.id.p3, R.id.liucheng1, R.id.liucheng2, R.id.p4, R.id.p5, R.id.llayout_look_more, R.id.llayout_look_more_Wd, R.id.p9, R.id.p8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p1:
                startActivity(new Intent(getActivity(), SelectContactsActivity.class));
                break;
            case R.id.p2:
                // Scanning is started through MainActivity's static helper with this fragment's
                // activity, not by an Intent built here.
                MainActivity.startScan(getActivity());

                break;
            case R.id.p3:
                startActivity(new Intent(getActivity(), SelectFriendsActivity.class));
                break;
            case R.id.liucheng2:
                startActivity(new Intent(getActivity(), MyoticeActivity.class));
                break;
            case R.id.liucheng1:
                startActivity(new Intent(getActivity(), OutSchoolActivity.class));
                break;
            case R.id.p4:
                startActivity(new Intent(getActivity(), noticeActivity.class));
                break;
            case R.id.p5:
                openLinkOne();
                break;
            case R.id.llayout_look_more:


                // expand to show every row (56dp each)
                int heightL = (int) ((56 * tzList.size()) * getContext().getResources().getDisplayMetrics().density + 0.5f);

                // Lifts the three-row cap so every unread row fits. The next unread response
                // re-applies the cap and shows the control again if there are still more than
                // three.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) TzRecyView.getLayoutParams();

                layoutParams.height = heightL;
                TzRecyView.setLayoutParams(layoutParams);


                // Hidden after expanding, since the list now shows every row.
                llayoutLookMore.setVisibility(View.GONE);
                break;


            case R.id.llayout_look_more_Wd:
                // Same expansion for the read list: at density 2.0, five rows give 560.5, which
                // truncates to 560 px.
                int heightWd = (int) ((56 * tzYdList.size()) * getContext().getResources().getDisplayMetrics().density + 0.5f);
                LinearLayout.LayoutParams layoutWd = (LinearLayout.LayoutParams) TzYdRecyView.getLayoutParams();

                layoutWd.height = heightWd;
                TzYdRecyView.setLayoutParams(layoutWd);


                llayoutLookMoreWd.setVisibility(View.GONE);
                break;
            case R.id.p9:
                openLinkThree();
                break;
            case R.id.p8:
                openLinkTwo();
                break;
            default:
                break;
        }
    }

    public void reload() {
        // Re-runs the fragment's onActivityCreated with no saved state.
        this.onActivityCreated(null);
    }



}
