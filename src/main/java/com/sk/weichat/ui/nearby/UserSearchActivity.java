/*
 * Searches users on the server: the trimmed keyword and the access token go by GET to
 * userSearchUrl. On success the results replace the contents of users, which the adapter holds by
 * reference, so notifyDataSetChanged is enough to redraw the list. A tap reads the same list by
 * position and opens that user's BasicInfoActivity.
 */
package com.sk.weichat.ui.nearby;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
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
 * "Add friends": finds users on the server by name or telephone; a tap on a result opens the
 * person's basic info.
 */
public class UserSearchActivity extends BaseActivity {
    /**
     * The adapter shares this list, so it is changed in place and never reassigned; a new list
     * would leave the adapter showing the old one.
     */
    private final List<User> users = new ArrayList<>();
    private NearbyUserAdapter adapter;
    private EditText keywordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.user_search_title);

        keywordEdit = (EditText) findViewById(R.id.user_search_edit);
        findViewById(R.id.user_search_btn).setOnClickListener(v -> search());

        ListView listView = (ListView) findViewById(R.id.user_search_list);
        // The empty view shows whenever users is empty, both before the first search and after a
        // search that finds nothing.
        listView.setEmptyView(findViewById(R.id.user_search_empty));
        adapter = new NearbyUserAdapter(users, this);
        listView.setAdapter(adapter);
        // position indexes users directly, because no header rows are added to this list.
        listView.setOnItemClickListener((parent, view, position, id) ->
                BasicInfoActivity.start(this, users.get(position).getUserId()));
    }

    private void search() {
        String keyword = keywordEdit.getText().toString().trim();
        // A keyword made only of spaces becomes empty after trim and is refused without a request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(mContext, R.string.user_search_empty_keyword);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("keyword", keyword);
        HttpUtils.get().url(coreManager.getConfig().userSearchUrl).params(params).build().execute(new ListCallback<User>(User.class) {
            @Override
            public void onResponse(ArrayResult<User> result) {
                // Any resultCode other than 1 shows the server's message and keeps the previous
                // results on screen.
                if (result.getResultCode() != 1) {
                    ToastUtil.showToast(mContext, result.getResultMsg());
                    return;
                }
                // Clearing before addAll makes each search replace the earlier results instead of
                // adding to them.
                users.clear();
                users.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network error the list keeps what it showed before.
                ToastUtil.showNetError(mContext);
            }
        });
    }
}
