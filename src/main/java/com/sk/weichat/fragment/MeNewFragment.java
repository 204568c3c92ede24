/*
 * Builds the signed-in user's profile page and keeps it filled from several asynchronous sources.
 * initView reads workId from the "myPref" preferences and loads the user's group rooms in the
 * background into friendList. It also fires three group-code requests whose callbacks fill the
 * three room-id fields, a profile request that fills the balance, section, number and location
 * texts, and an app-info request that builds one tab of app fragments per type name. The three
 * room rows open a group chat only once their room id has arrived, the XMPP state is 2 and that
 * room is present in friendList. Until then a tap does nothing or shows a toast.
 */
package com.sk.weichat.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.ErrorLogger;
import com.sk.weichat.R;
import com.sk.weichat.adapter.AppAdapter;
import com.sk.weichat.adapter.ItemAppfragmentAdapter;
import com.sk.weichat.adapter.MyFragmentAppAdapter;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.bean.DangyuanBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.QunzucodeBean;
import com.sk.weichat.broadcast.BroadcastHelper;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.item_fragment.ItemAppFragment;
import com.sk.weichat.lhactivity.BasiceditActivity;
import com.sk.weichat.sortlist.ListSorter;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.ConnectionActivity;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.AppInfoRequest;
import com.sk.weichat.ui.request.DangyuanRequest;
import com.sk.weichat.ui.request.GroupCodePresenter;
import com.sk.weichat.ui.me.SettingActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.ui.other.QRcodeActivity;
import com.sk.weichat.ui.tool.SingleImagePreviewActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.AsyncRunner;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.xmpp.XmppState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each request object is built in initView with this fragment as its callback target, so every
 * result below arrives through one of these interface methods.
 */
public class MeNewFragment extends EasyFragment implements GroupCodePresenter.GroupCodeView, AppInfoRequest.Listener, DangyuanRequest.DangyuanListener {

    private String[] mTitles = {"全部", "行政", "教学", "物业", "学生", "综合"};
    private Toolbar toolbar;
    private AppInfoRequest appPresenter;
    private GroupCodePresenter qunzuPresenter;
    private DangyuanRequest dangyuanPresenter;
    private TextView settingText;
    private RoundedImageView avatarImage;
    private TextView nameText;
    private TextView locationText;
    private TextView departmentText;
    private TextView moneyText;
    private TextView sectionText;
    private TextView numberText;
    private SeekBar seekBar;
    private TextView statusText;
    private TextView dangyuanText;
    private ImageView backgroundImage;
    private SlidingTabLayout tabLayout;
    private View offsetView;
    private ViewPager viewPager;
    private List<EasyFragment> fragmentList;
    private ItemAppfragmentAdapter appAdapter;
    private Context context;
    private List<AppBean.DataBean> appDataList, allAppData;
    private RelativeLayout gongLayout, dangLayout, bumenLayout;
    private MyFragmentAppAdapter pagerAdapter;
    private ImageView connectionImage;
    private AppAdapter listAdapter;
    private LinearLayout yueLayout, keshiLayout, peopleNumLayout;
    private int tabIndex;
    /**
     * Rebuilt on each app-info success: "全部" first, then one type name per app in response order,
     * duplicates included.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * Starts as an empty list in initView and is replaced whole by loadFriends on the UI thread.
     * The click handlers scan it by room id, so a tap before loading ends finds no room and
     * returns.
     */
    private List<SortModel<Friend>> friendList;
    /**
     * Read from the "myPref" preferences, "" when absent; sent with every request and appended to
     * the web URLs built below.
     */
    String workId;
    /**
     * Loads the user's group rooms, sorted by show name, off the UI thread. On failure it only logs
     * and shows a toast, and friendList stays empty.
     */
    private void loadFriends(){
        // The failure path only logs and toasts on the UI thread; friendList keeps its current
        // contents.
        AsyncRunner.doInBackground(this,e->{
            ErrorLogger.log("加载数据失败，",e);
            AsyncRunner.runOnUiThread(requireContext(),context -> ToastUtil.showToast(context,R.string.data_exception));
        },callback->{
            long startMills = System.currentTimeMillis();
            // Only the current user's group rooms are loaded, sorted by their show name.
            List<SortModel<Friend>> transferList = ListSorter.buildSortedList(FriendDao.getInstance().getGroups(coreManager.getSelf().getUserId()), new HashMap<>(), Friend::getShowName);
            //为了避免切换太快导致页面渲染未完成就弹出，增加一点延迟；最小也要200ms
            long delayMills = 200 - (System.currentTimeMillis() - startMills);
            // Worked example: a 150 ms query gives a delay of 200 - 150 = 50 ms; a 350 ms query
            // gives -150, clamped here to 0 so the callback is not given a negative delay.
            if(delayMills<0){
                delayMills = 0;
            }
            // The assignment runs on the UI thread, the same thread as the click handlers, so a
            // handler sees either the old list or the complete new one.
            callback.uiThread(fragment -> {
                friendList = transferList;
            },delayMills);
        });

    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void initView(Bundle savedInstanceState, boolean isUiCreated) {
        // Mode 0 is Context.MODE_PRIVATE; an empty workId is still sent to the requests below.
        SharedPreferences uiPreferences = getActivity().getApplicationContext().getSharedPreferences("myPref", 0);
        workId = uiPreferences.getString("workId", "");
        // Set before loadFriends so the click handlers never iterate a null list.
        friendList = new ArrayList<>();
        context = getActivity();
        loadFriends();
        nameText = (TextView) findViewById(R.id.tv_menew_name);
        avatarImage = (RoundedImageView) findViewById(R.id.avatar_img_menew);
        backgroundImage = (ImageView) findViewById(R.id.iv_beijing);

        dangyuanText = (TextView) findViewById(R.id.tv_menew_dangyuan);
        viewPager = (ViewPager) findViewById(R.id.viewpager4);
        connectionImage = (ImageView) findViewById(R.id.iv_shenglv);
        yueLayout = (LinearLayout) findViewById(R.id.ll_menew_yue);
        keshiLayout = (LinearLayout) findViewById(R.id.ll_menew_keshi);
        peopleNumLayout = (LinearLayout) findViewById(R.id.ll_menew_peoplenum);
        // Results map to fields as follows: loadGroupCode reaches showGroupCode (dangRoomId),
        // loadGroupCodeDetail reaches showDetail (gongRoomId), loadGroupCodeStatus reaches
        // showStatus (bumenRoomId).
        qunzuPresenter = new GroupCodePresenter(getActivity(), this);
        qunzuPresenter.loadGroupCode(workId, "1");
        qunzuPresenter.loadGroupCodeDetail(workId, "2");
        qunzuPresenter.loadGroupCodeStatus(workId, "3");

        dangyuanPresenter = new DangyuanRequest(getActivity(), this);
        // Also repeated in onResume, so these figures refresh each time the page returns to the
        // front.
        dangyuanPresenter.loadDangyuan(workId);
        nameText.setText(coreManager.getSelf().getNickName());
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BasiceditActivity.class);
                startActivityForResult(intent,1);
            }
        });
        connectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConnectionActivity.class);
                startActivityForResult(intent,1);
            }
        });
       locationText = (TextView) findViewById(R.id.tv_menew_location);
        departmentText = (TextView) findViewById(R.id.tv_menew_bumen);
        moneyText = (TextView) findViewById(R.id.tv_menew_yue);
        sectionText = (TextView) findViewById(R.id.tv_menew_keshi);
        numberText = (TextView) findViewById(R.id.tv_menew_number);
        // Read from the same preferences file as workId; shows blank when the key is missing.
        String bumenname = getActivity().getApplication().getSharedPreferences("myPref", 0).getString("departmentName", "");
        departmentText.setText(bumenname);
        String userId = coreManager.getSelf().getUserId();
        gongLayout = (RelativeLayout) findViewById(R.id.rl_gong);
        dangLayout = (RelativeLayout) findViewById(R.id.rl_dang);
        bumenLayout = (RelativeLayout) findViewById(R.id.rl_bumen);

        // Repeated in onResume so an avatar changed elsewhere shows on return.
        AvatarLoader.getInstance().displayAvatar(userId, avatarImage, false);
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SingleImagePreviewActivity.class);
                // The preview receives the user id under "image_uri", not an image path.
                intent.putExtra("image_uri", coreManager.getSelf().getUserId());
                MeNewFragment.this.startActivity(intent);
            }
        });


        gongLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty id means showDetail has not delivered a room yet, so the tap is ignored.
               if(gongRoomId.equals("")){
                   return;
               }
                // State 0 or 1 shows the connecting tip, 2 continues to open the chat, and any
                // other value shows the offline tip.
                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend friend = null;
                    // The scan does not stop early, so when several rooms share the id the last
                    // one wins.
                    for (int i = 0; i < friendList.size(); i++) {
                        if (friendList.get(i).getBean().getRoomId().equals(gongRoomId)) {
                            friend = friendList.get(i).getBean();
                        }
                    }
                    // The room is not in the loaded list, possibly because loadFriends has not
                    // finished.
                    if(friend ==null){
                        return;
                    }
                    Intent intent = new Intent(MeNewFragment.this.getContext(), MucChatNewActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    intent.putExtra("nickName",friend.getNickName());
                    intent.putExtra("isGroupChat",true);
                    startActivity(intent);
                    // Broadcasts go out only when the room has unread messages, so other screens
                    // can refresh their counts.
                    if (friend.getUnReadNum() > 0) {
                        BroadcastHelper.notifyUnreadChanged(MeNewFragment.this.getContext());
                        BroadcastHelper.notifyMessageListChanged(MeNewFragment.this.getContext());
                    }
                } else {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }


            }
        });
        bumenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the row above, keyed on bumenRoomId from showStatus.
                if(bumenRoomId.equals("")) {
                    return;
                }
                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend friend = null;
                    for (int i = 0; i < friendList.size(); i++) {
                        if (friendList.get(i).getBean().getRoomId().equals(bumenRoomId)) {
                            Log.e("FFFFFFFFFFFFFFA",friendList.get(i).getBean().getRoomId()+"=="+bumenRoomId);
                            friend = friendList.get(i).getBean();
                        }
                    }
                    if(friend ==null){
                        return;
                    }
                    Intent intent = new Intent(MeNewFragment.this.getContext(), MucChatNewActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    intent.putExtra("nickName",friend.getNickName());
                    intent.putExtra("isGroupChat",true);
                    startActivity(intent);
                    if (friend.getUnReadNum() > 0) {
                        BroadcastHelper.notifyUnreadChanged(MeNewFragment.this.getContext());
                        BroadcastHelper.notifyMessageListChanged(MeNewFragment.this.getContext());
                    }
                } else {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }
            }

        });
        dangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again, keyed on dangRoomId from showGroupCode.
                if(dangRoomId.equals("")){
                    return;
                }
                if (XmppState.state == 0 || XmppState.state == 1) {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_connecting, Toast.LENGTH_SHORT).show();
                } else if (XmppState.state == 2) {
                    Friend friend = null;
                    for (int i = 0; i < friendList.size(); i++) {
                        if (friendList.get(i).getBean().getRoomId().equals(dangRoomId)) {
                            friend = friendList.get(i).getBean();
                        }
                    }
                    if(friend ==null){
                        return;
                    }
                    Intent intent = new Intent(MeNewFragment.this.getContext(), MucChatNewActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    intent.putExtra("nickName",friend.getNickName());
                    intent.putExtra("isGroupChat",true);
                    startActivity(intent);
                    if (friend.getUnReadNum() > 0) {
                        BroadcastHelper.notifyUnreadChanged(MeNewFragment.this.getContext());
                        BroadcastHelper.notifyMessageListChanged(MeNewFragment.this.getContext());
                    }
                } else {
                    Toast.makeText(MeNewFragment.this.getContext(), R.string.tip_xmpp_offline, Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView tvAddFriend = (TextView) findViewById(R.id.tv_erweima);
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeNewFragment.this.getContext(), QRcodeActivity.class);
                // Shows the user's own QR code, so isgroup is false and the id is the self user
                // id.
                intent.putExtra("isgroup", false);
                intent.putExtra("userid", coreManager.getSelf().getUserId());
                startActivity(intent);
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.tl_select_name);


        settingText = (TextView) findViewById(R.id.tv_me_setting);
        appDataList = new ArrayList<>();
        allAppData = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        offsetView = findViewById(R.id.view_need_offset);
        appPresenter = new AppInfoRequest(getActivity(), this);
        // The balance, section and enrolment rows get their click listeners only inside
        // onAppInfoSuccess, so before that response they ignore taps.
        appPresenter.fetchAppInfo(workId);
        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the host activity's window flags are shared with other
        // pages.
        setStatusBarTransparent(getActivity());
        dangyuanPresenter.loadDangyuan(workId);
        AvatarLoader.getInstance().displayAvatar(coreManager.getSelf().getUserId(), avatarImage, false);
    }

    /**
     * API for {@link Build.VERSION_CODES#KITKAT} and above.
     *
     * @param activity activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarTransparent(Activity activity) {
        // API 21 and above get fully transparent status and navigation bars, API 19 and 20 a
        // translucent status bar, and lower versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // StatusBar properties for API21 and above
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // StatusBar properties for API19
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_new;
    }


    @Override
    public void onAppInfoSuccess(AppBean bean) {
        // The old list is cleared and then replaced by the response list, so later lookups use
        // only the newest data.
        appDataList.clear();
        typeNames.clear();
        appDataList = bean
                .getData();
        typeNames.add("全部");
        for (int i = 0; i < bean.getData().size(); i++) {
            typeNames.add(bean.getData().get(i).getTypeName());
        }
        // typeNameList is never cleared, so it only grows across responses, keeping first-seen
        // order. Example: types A, B, A give typeNames ["全部","A","B","A"] and typeNameList
        // ["全部","A","B"].
        for (String typeName : typeNames) {
            if (!typeNameList.contains(typeName)) {
                typeNameList.add(typeName);
            }
        }
        // The titles array and typeNameList have the same entries, so each tab title lines up with
        // the fragment built for that index.
        setupTabs(typeNameList.toArray(new String[typeNameList.size()]));
        yueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every app whose code matches starts its own web view. The URL is the app's url
                // plus the access token, workId as username and terminal=3.
                for (int i = 0; i < appDataList.size(); i++) {
                    if (appDataList.get(i).getCode().equals("schoolcard")) {

                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", appDataList.get(i).getUrl() + "?access_token="+coreManager.getSelfStatus().accessToken + "&username=" + workId + "&terminal=3");
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        peopleNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < appDataList.size(); i++) {
                    // The app entry must exist, but the URL comes from ApiUrls.serverUrl rather
                    // than from the entry's own url.
                    if (appDataList.get(i).getCode().equals("baoming")) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", ApiUrls.serverUrl + "ysbm/advanceenroll/showList?username="+workId);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        keshiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < appDataList.size(); i++) {
                    if (appDataList.get(i).getCode().equals("keshi")) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // Built the same way as the balance URL above, from the matching app's
                        // url.
                        intent.putExtra("url", appDataList.get(i).getUrl()+"?access_token="+coreManager.getSelfStatus().accessToken + "&username=" + workId + "&terminal=3");
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Holds the deduplicated tab names across every app-info response; setupTabs builds one page
     * per entry.
     */
    List<String> typeNameList = new ArrayList<>();

    /**
     * For each tab name, collects the apps whose type name equals it; the "全部" tab collects every
     * app. The type check runs first, so an app whose type is itself "全部" is added only once.
     */
    private void setupTabs(String[] tabs) {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < typeNameList.size(); i++) {
            ItemAppFragment fragment = new ItemAppFragment();
            List<AppBean.DataBean> list = new ArrayList<>();
            Bundle bundle = new Bundle();
            for (int j = 0; j < appDataList.size(); j++) {
                if (typeNameList.get(i).equals(appDataList.get(j).getTypeName())) {
                    list.add(appDataList.get(j));
                } else if (typeNameList.get(i).equals("全部")) {
                    list.add(appDataList.get(j));
                }
            }
            // The list is an ArrayList, which implements Serializable, so the cast holds; each
            // page reads it from the "dataBeanList" argument.
            bundle.putSerializable("dataBeanList", (Serializable) list);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Uses the child fragment manager because these pages live inside this fragment, and a new
        // adapter replaces the old pages on each response.
        appAdapter = new ItemAppfragmentAdapter(getChildFragmentManager(), typeNameList, fragmentList, context);
        viewPager.setAdapter(appAdapter);
        tabLayout.setViewPager(viewPager, tabs);
    }


    @Override
    public void onAppInfoFailure(AppBean bean) {

    }

    @Override
    public void onRequestError3(String error) {
        // Network errors only toast; the tabs from any earlier response stay.
        ToastUtil.showNetError(getContext());
    }

    /**
     * All three start as "" so the room-row handlers return early until the matching callback
     * stores an id.
     */
    private String dangRoomId="";
    private String gongRoomId="";
    private String bumenRoomId="";
    @Override
    public void showGroupCode(QunzucodeBean detail) {
        // The response's message field carries the room id used to find the room in friendList.
        dangRoomId = detail.getMessage();
    }

    @Override
    public void showGroupCodeFailure(QunzucodeBean detail) {
        // The server message is shown and dangRoomId keeps its previous value.
        ToastUtil.showToast(getContext(), detail.getMessage());
    }

    @Override
    public void showRawResponse(String rawBody) {

    }

    @Override
    public void showErrorMessage(String error) {
        ToastUtil.showNetError(getContext());
    }

    @Override
    public void showGroupIds(JSONArray detail) {

    }

    @Override
    public void showDetail(QunzucodeBean detail) {
        // Fills the id used by the gongLayout row.
        gongRoomId = detail.getMessage();
    }

    @Override
    public void showDetailFailure(QunzucodeBean detail) {
        // The server message is shown and gongRoomId keeps its previous value.
        ToastUtil.showToast(getContext(), detail.getMessage());
    }

    @Override
    public void showDetailError(String error) {
        ToastUtil.showNetError(getContext());
    }

    @Override
    public void showDetailRawResponse(String rawBody) {

    }

    @Override
    public void onRawResponse3(String rawBody) {

    }

    @Override
    public void showStatus(QunzucodeBean detail) {
        // Fills the id used by the bumenLayout row.
        bumenRoomId = detail.getMessage();
    }

    @Override
    public void showStatusFailure(QunzucodeBean detail) {
        // The server message is shown and bumenRoomId keeps its previous value.
        ToastUtil.showToast(getContext(), detail.getMessage());
    }

    @Override
    public void showIdsError(String error) {
        ToastUtil.showNetError(getContext());
    }

    @Override
    public void onDangyuanSuccess(DangyuanBean detail) {
        // Only the value "1" shows the badge; INVISIBLE hides it for any other value while keeping
        // its space in the layout.
        if(detail.getData().getPoliticaltype().equals("1")){
            dangyuanText.setVisibility(View.VISIBLE);
        }else {
            dangyuanText.setVisibility(View.INVISIBLE);
        }
        moneyText.setText(detail.getData().getMoney());
        sectionText.setText(detail.getData().getSection());
        numberText.setText(detail.getData().getNumber());
        // An empty position list clears the text; otherwise only the first entry's gname is shown.
        if(detail.getData().getPosition().size()==0){
            locationText.setText("");
        }else {
            locationText.setText(detail.getData().getPosition().get(0).getGname());
        }



    }

    @Override
    public void onDangyuanFailure(DangyuanBean detail) {

    }

    @Override
    public void onDangyuanError(String error) {
        // Network errors toast and leave the previously shown figures unchanged.
        ToastUtil.showNetError(getContext());
    }

    @Override
    public void onDangyuanRaw(String rawBody) {

    }
}
