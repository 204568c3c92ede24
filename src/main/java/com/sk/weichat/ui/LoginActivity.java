/*
 * With a saved session, the form is skipped and the main screen opens at once. Otherwise the
 * account and password are posted to the login URL. A reply with result code 1 and data is stored
 * as the session and in the prefs. Then the friend list is fetched and saved before startMain
 * runs. startMain runs whether that fetch succeeds, fails or errors, so sign-in never stalls on
 * it. startMain sets up the chat connection, the sync task names and the background service, then
 * closes this screen.
 */
package com.sk.weichat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.LoginAuto;
import com.sk.weichat.bean.User;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.lhservice.NetworkStateService;
import com.sk.weichat.sync.state.StateManager;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.xmpp.ChatConnection;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The launcher: signs the user in, or goes straight to the main screen with a saved session.
 */
public class LoginActivity extends BaseActivity {
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a signed-in user never sees the form.
        if (coreManager.isLoggedIn()) {
            startMain();
            // The return skips the layout setup; login() is only reachable through the form's
            // button.
            return;
        }
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        accountEdit = findViewById(R.id.account_edit);
        passwordEdit = findViewById(R.id.password_edit);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed; spaces in a password are kept as typed.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, R.string.login_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        HttpUtils.post().url(coreManager.getConfig().loginUrl).params(params).build().execute(new BaseCallback<LoginAuto>(LoginAuto.class) {
            @Override
            public void onResponse(ObjectResult<LoginAuto> result) {
                // Any other result code, or a missing body, shows the server's message and leaves
                // the form for another try.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    onSignedIn(result.getData());
                } else {
                    ToastUtil.showToast(LoginActivity.this, result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures show a generic error and keep the form.
                ToastUtil.showNetError(LoginActivity.this);
            }
        });
    }

    /**
     * Keeps the session and the work details the screens read from the prefs "myPref", then
     * stores the user's contacts (friends, rooms, devices) before the main screen opens.
     */
    private void onSignedIn(LoginAuto login) {
        User user = new User();
        user.setUserId(login.getUserId());
        user.setNickName(login.getNickName());
        user.setTelephone(login.getTelephone());
        // Must come before startMain, which reads the self user's id from coreManager to list the
        // devices.
        coreManager.signIn(user, login.getAccess_token());
        // apply() writes to disk in the background, but the new values are readable from these
        // preferences right away in this process.
        getSharedPreferences("myPref", MODE_PRIVATE).edit()
                .putString("workId", login.getWorkId())
                .putString("departmentName", login.getDepartmentName())
                .putString("officephone", login.getOfficephone())
                .apply();
        // areCode is saved through PreferenceUtil rather than in "myPref".
        PreferenceUtil.putInt(this, "areCode", login.getAreCode());
        Map<String, String> params = new HashMap<>();
        params.put("access_token", login.getAccess_token());
        HttpUtils.get().url(coreManager.getConfig().friendListUrl).params(params).build().execute(new ListCallback<Friend>(Friend.class) {
            @Override
            public void onResponse(ArrayResult<Friend> result) {
                if (result.getResultCode() == 1) {
                    // Saved under the signed-in user's id. A result code other than 1 skips the
                    // save but still opens the main screen.
                    FriendDao.getInstance().saveFriends(user.getUserId(), result.getData());
                }
                startMain();
            }

            @Override
            public void onError(Call call, Exception e) {
                startMain();
            }
        });
    }

    private void startMain() {
        MyApplication.isLoggedIn = true;
        ChatConnection.connect(this);
        // The sync task states are kept per device of the user, named by the device's id.
        MyApplication.taskNames.clear();
        // getDevices reads the local database, so on the sign-in path this runs after saveFriends.
        // taskNames is emptied first so device ids from an earlier session do not carry over.
        for (Friend device : FriendDao.getInstance().getDevices(coreManager.getSelf().getUserId())) {
            MyApplication.taskNames.add(device.getUserId());
        }
        // Called only once taskNames holds the current device ids.
        StateManager.getInstance().initTasks(null);
        // Campus presence reports; started while this screen is in the foreground.
        startService(new Intent(this, NetworkStateService.class));
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the login screen from the back stack, so Back from the main screen does
        // not return here.
        finish();
    }
}
