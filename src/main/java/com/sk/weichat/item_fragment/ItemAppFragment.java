/*
 * Displays a grid of app entries handed in through the fragment arguments and opens the matching
 * screen when one is tapped. Entries whose wayName is "APP原生" are dispatched on their code to
 * native activities. "H5" entries open WebViewActivity with the entry URL plus the access token,
 * the saved workId as username, and terminal=3. Entries whose wayName or code matches none of the
 * branches do nothing when tapped.
 */
package com.sk.weichat.item_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.AllOfferAdapter;
import com.sk.weichat.adapter.AppAdapter;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.ui.AllappActivity;
import com.sk.weichat.ui.SalaryActivity;
import com.sk.weichat.ui.SchoolActivity;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.index.ApprovalActivity;
import com.sk.weichat.ui.index.FilenoticeActivity;
import com.sk.weichat.ui.index.IndexActivity;
import com.sk.weichat.ui.index.NoticefileActivity;
import com.sk.weichat.ui.request.BiaodanRequest;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.MyGridView;

import java.util.List;

public class ItemAppFragment extends EasyFragment {

    private MyGridView gridView;

    private AllOfferAdapter adapter;
    private AppAdapter appAdapter;
    private BiaodanRequest presenter;
    private List<AppBean.DataBean> dataBeans;
    private MyGridView appGridView;
    /**
     * The saved workId, appended as the username parameter of H5 links.
     */
    String userName;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_app;
    }
    @Override
    protected void initView(Bundle savedInstanceState, boolean delayInited) {
        // Read once at setup from the same "myPref" file the notice screens use, with an empty
        // string when absent.
        userName = getActivity().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("workId", "");
        // The caller must put a serializable list of AppBean.DataBean under "dataBeanList".
        // getArguments must be non-null here.
        dataBeans = (List<AppBean.DataBean>) getArguments().getSerializable("dataBeanList");
        appGridView = (MyGridView) findViewById(R.id.grid_app_item);
        appAdapter = new AppAdapter(getContext(),dataBeans);
        // The grid and the click handler share the same list, so position indexes directly into
        // dataBeans.
        appGridView.setAdapter(appAdapter);
        appAdapter.setImageType("1");
        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // wayName, and code in the native branch, must be non-null, because equals is
                // called on them.
                if (dataBeans.get(position).getWayName().equals("APP原生")){
                    if (dataBeans.get(position).getCode().equals("approval")){
                        // The approval screen is opened through its own static start helper
                        // instead of an explicit Intent.
                        ApprovalActivity.start(getActivity());
                    }else if (dataBeans.get(position).getCode().equals("schedule")){
                        Intent intent = new Intent(getContext(), IndexActivity.class);
                        // Schedule and on-duty both open IndexActivity and are told apart only by
                        // the "ontype" extra.
                        intent.putExtra("ontype","schedule");
                        getContext().startActivity(intent);
                    }else if (dataBeans.get(position).getCode().equals("notice")){
                        Intent intent = new Intent(getContext(), NoticefileActivity.class);
                        getContext().startActivity(intent);
                    }else if (dataBeans.get(position).getCode().equals("file")){
                        Intent intent = new Intent(getContext(), FilenoticeActivity.class);
                        startActivity(intent);
                    }else if (dataBeans.get(position).getCode().equals("onduty")){
                        Intent intent = new Intent(getContext(), IndexActivity.class);
                        intent.putExtra("ontype","onduty");
                        getContext().startActivity(intent);
                    }else if (dataBeans.get(position).getCode().equals("all")){
                        // "all" opens the full app list, and salary and school open their own
                        // screens.
                        startActivity(new Intent(getContext(), AllappActivity.class));
                    }else if (dataBeans.get(position).getCode().equals("salary")){
                        startActivity(new Intent(getContext(), SalaryActivity.class));
                    }else if (dataBeans.get(position).getCode().equals("school")){
                        startActivity(new Intent(getContext(), SchoolActivity.class));
                    }
                }else if (dataBeans.get(position).getWayName().equals("H5")){
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The parameters are appended with "?", so the entry URL is assumed to carry
                    // no query string. For example, url "u" with token T and workId W gives
                    // "u?access_token=T&username=W&terminal=3".
                    intent.putExtra("url",dataBeans.get(position).getUrl()+"?access_token="+coreManager.getSelfStatus().accessToken+"&username="+userName+"&terminal=3");
                    // The logged URL leaves out the access token.
                    Log.e("BBBBBBBBBBBBBBBBBBB1",dataBeans.get(position).getUrl()+"?username="+userName+"&terminal=3");
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
