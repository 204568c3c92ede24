/*
 * Reads the saved workId and asks AppInfoRequest for the apps. On success it groups them by type
 * name and passes the groups to AppGroupAdapter, which the ListView shows one group per row. The
 * LinkedHashMap keeps the groups in the order their type first appears in the response. Failures
 * and network errors only show a toast, and the list stays empty.
 */
package com.sk.weichat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.AppGroupAdapter;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.AppInfoRequest;
import com.sk.weichat.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All of the user's apps (workbenchUrl), one group per type name in the order the types first
 * appear, each group a grid that opens its apps as AppGridAdapter routes them.
 */
public class AllappActivity extends BaseActivity implements AppInfoRequest.Listener {
    private ListView groupList;
    private String workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allapp);
        getSupportActionBar().hide();
        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText("全部应用");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupList = findViewById(R.id.lv_allapp);
        // Saved at sign-in by LoginActivity; when it is missing, the request is made with an empty
        // string.
        workId = getSharedPreferences("myPref", MODE_PRIVATE).getString("workId", "");
        new AppInfoRequest(this, this).fetchAppInfo(workId);
    }

    @Override
    public void onAppInfoSuccess(AppBean bean) {
        // For example, apps with types A, B, A give the groups [A: 1st, 3rd] and [B: 2nd], with A
        // first.
        Map<String, List<AppBean.DataBean>> byType = new LinkedHashMap<>();
        for (AppBean.DataBean app : bean.getData()) {
            List<AppBean.DataBean> group = byType.get(app.getTypeName());
            if (group == null) {
                group = new ArrayList<>();
                byType.put(app.getTypeName(), group);
            }
            group.add(app);
        }
        // The type names are dropped here; only the grouped lists reach the adapter.
        List<List<AppBean.DataBean>> groups = new ArrayList<>(byType.values());
        // The grids add the token and the user name to the H5 app addresses.
        groupList.setAdapter(new AppGroupAdapter(groups, this, coreManager.getSelfStatus().accessToken, workId));
    }

    @Override
    public void onAppInfoFailure(AppBean bean) {
        ToastUtil.showErrorToast(this);
    }

    /**
     * The raw JSON is not used on this screen.
     */
    @Override
    public void onRawResponse3(String json) {
    }

    @Override
    public void onRequestError3(String error) {
        ToastUtil.showNetError(this);
    }
}
