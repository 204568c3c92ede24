/*
 * Lists the users the server reports near the location held by MyApplication. onCreate binds the
 * list to the users field, with an empty view, and starts one request through loadUsers. A
 * successful response replaces the contents of that same list object and notifies the adapter. A
 * tap reads the user at the tapped position from the same list and opens BasicInfoActivity with
 * that user's id.
 */
package com.sk.weichat.ui.me;

import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.adapter.NearbyUserAdapter;
import com.sk.weichat.bean.User;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * People near the user's own location, as the server finds them, each with the distance; a tap
 * opens the person's basic info.
 */
public class NearPersonActivity extends BaseActivity {
    /**
     * Shared by NearbyUserAdapter and the click listener. It is filled in place and never
     * replaced, so both always see the current rows.
     */
    private final List<User> users = new ArrayList<>();
    private NearbyUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_person);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.near_person_title);

        ListView listView = (ListView) findViewById(R.id.near_list);
        // Shown while the list has no rows: before the response arrives, after an error, or when
        // the server returns nobody.
        listView.setEmptyView(findViewById(R.id.near_empty));
        adapter = new NearbyUserAdapter(users, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                BasicInfoActivity.start(this, users.get(position).getUserId()));
        loadUsers();
    }

    private void loadUsers() {
        // getLocation() is used without a null check, so a location must already be known when
        // this screen opens.
        Location location = MyApplication.getInstance().getLocation();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("longitude", String.valueOf(location.getLongitude()));
        HttpUtils.get().url(coreManager.getConfig().nearbyUserUrl).params(params).build().execute(new ListCallback<User>(User.class) {
            @Override
            public void onResponse(ArrayResult<User> result) {
                // Any result code other than 1 shows the server's message and leaves the current
                // rows as they were.
                if (result.getResultCode() != 1) {
                    ToastUtil.showToast(mContext, result.getResultMsg());
                    return;
                }
                // Clearing before adding replaces the old rows, so loading again would not
                // duplicate users.
                users.clear();
                users.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network error the list keeps its rows and only a toast appears.
                ToastUtil.showNetError(mContext);
            }
        });
    }
}
