/*
 * start builds the Intent carrying the "userId" extra. onCreate shows the avatar for that id and
 * then looks for a local friend record keyed by the logged-in user's id and that id. For a friend,
 * the name, department and post come from the local record, and the chat button opens ChatActivity
 * with the Friend as its "friend" extra. For anyone else the button is hidden and loadUser fetches
 * the user from userGetUrl, filling the name and telephone when the response arrives.
 */
package com.sk.weichat.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.User;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A person's basic info (extra "userId"): avatar, name, department and post of a friend from the
 * local contacts, with a button to chat; anyone else is looked up on the server (name,
 * telephone).
 */
public class BasicInfoActivity extends BaseActivity {
    /**
     * Fields rather than locals, so that loadUser's asynchronous callback can fill them after
     * onCreate has returned.
     */
    private TextView nameText;
    private TextView telephoneText;

    /**
     * Opens the screen for userId from any Context.
     */
    public static void start(Context ctx, String userId) {
        Intent intent = new Intent(ctx, BasicInfoActivity.class);
        intent.putExtra("userId", userId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.basic_info_title);

        String userId = getIntent().getStringExtra("userId");
        // The avatar loads from the id alone, so it appears on both the friend and the non-friend
        // path.
        AvatarLoader.getInstance().displayAvatar(userId, (ImageView) findViewById(R.id.basic_avatar), true);
        nameText = (TextView) findViewById(R.id.basic_name);
        telephoneText = (TextView) findViewById(R.id.basic_telephone);
        View sendButton = findViewById(R.id.basic_send_msg);

        // A null result means the id is not among the logged-in user's local contacts.
        final Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), userId);
        if (friend != null) {
            nameText.setText(friend.getShowName());
            ((TextView) findViewById(R.id.basic_department)).setText(friend.getDeptname());
            ((TextView) findViewById(R.id.basic_position)).setText(friend.getPosition());
            // The button's visibility is set in both branches, so its state never depends on the
            // layout's default.
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ChatActivity.class);
                // ChatActivity receives the local Friend object itself, not only its id.
                intent.putExtra("friend", friend);
                startActivity(intent);
            });
        } else {
            // For a non-friend, department and post are left as the layout shows them; only name
            // and telephone are filled from the server.
            sendButton.setVisibility(View.GONE);
            loadUser(userId);
        }
    }

    private void loadUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("userId", userId);
        HttpUtils.get().url(coreManager.getConfig().userGetUrl).params(params).build().execute(new BaseCallback<User>(User.class) {
            @Override
            public void onResponse(ObjectResult<User> result) {
                // The screen updates only when the resultCode is 1 and a user object is present;
                // otherwise the server's message is shown and the fields stay as they were.
                if (result.getResultCode() != 1 || result.getData() == null) {
                    ToastUtil.showToast(mContext, result.getResultMsg());
                    return;
                }
                nameText.setText(result.getData().getNickName());
                // Only the server path fills the telephone; for a friend this field is never set.
                telephoneText.setText(result.getData().getTelephone());
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(mContext);
            }
        });
    }
}
