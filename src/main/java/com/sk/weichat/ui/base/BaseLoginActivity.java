/*
 * Sets coreManager and userCache to one UserCache before the platform onCreate, so subclasses can
 * use them in onCreate after calling super. On destroy, each registered callback gets onDetach in
 * the order it was added, and the list is then emptied.
 */
package com.sk.weichat.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of a signed-in user: it carries the session and tells its lifecycle callbacks when it
 * goes.
 */
public class BaseLoginActivity extends AppCompatActivity {
    public UserCache coreManager;
    public UserCache userCache;
    private final List<LifecycleCallback> lifecycleCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields hold the same instance, so either name can be used.
        coreManager = userCache = UserCache.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    public void addLifecycleCallback(LifecycleCallback callback) {
        lifecycleCallbacks.add(callback);
    }

    @Override
    protected void onDestroy() {
        for (LifecycleCallback callback : lifecycleCallbacks) {
            callback.onDetach();
        }
        // Emptied so the callbacks are not kept after the activity is destroyed.
        lifecycleCallbacks.clear();
        super.onDestroy();
    }
}
