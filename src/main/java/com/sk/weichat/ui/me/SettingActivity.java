/*
 * Settings screen whose only action besides back is signing out. signOut runs its steps in this
 * order: the core manager ends the session, every key in "myPref" is cleared, and the chat state
 * is set to offline. Next, the logged-in flag is cleared and NetworkStateService is stopped. Last,
 * LoginActivity starts as the root of a fresh task and this screen finishes.
 */
package com.sk.weichat.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.lhservice.NetworkStateService;
import com.sk.weichat.ui.LoginActivity;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.xmpp.XmppState;

/**
 * Settings of the Me tab: signing out ends the session, clears the work details kept in "myPref",
 * takes the chat connection offline and returns to the sign-in screen.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().hide();
        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText("设置");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
    }

    private void signOut() {
        coreManager.signOut();
        // clear() removes every key in this preferences file, and apply() writes the change in the
        // background.
        getSharedPreferences("myPref", MODE_PRIVATE).edit().clear().apply();
        XmppState.state = XmppState.OFFLINE;
        MyApplication.isLoggedIn = false;
        stopService(new Intent(this, NetworkStateService.class));
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so pressing
        // back on the sign-in screen cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
