/*
 * Gives every request class a host activity, an optional link to the logged-in user's cache, and
 * one lazily created loading dialog. Subclasses call attachActivity from their constructors before
 * any showLoading, because the dialog is shown on the stored activity.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;

import com.sk.weichat.ui.base.BaseLoginActivity;
import com.sk.weichat.ui.base.LifecycleCallback;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.util.LoadingDialog;

public class BaseRequest implements LifecycleCallback {
    /**
     * Set only when the attached activity is a BaseLoginActivity. It takes that activity's
     * userCache, which may itself be null.
     */
    protected UserCache loginDelegate = null;
    private LoadingDialog loadingDialog;
    protected FragmentActivity activity;

    // 获取 Activity 实例
    public FragmentActivity getActivity() {
        return this.activity;
    }

    // 关联 Activity（复用登录状态）
    public void attachActivity(FragmentActivity activity) {
        this.activity = activity;
        FragmentActivity act = getActivity();
        if (act instanceof BaseLoginActivity) {
            BaseLoginActivity baseActivity = (BaseLoginActivity) act;
            this.loginDelegate = baseActivity.userCache;
            // Registration as a lifecycle callback happens only when a cache was found, so
            // requests attached to other activities are never registered.
            if (this.loginDelegate != null) {
                baseActivity.addLifecycleCallback(this);
            }
        }
    }

    // 显示加载状态
    public synchronized void showLoading() {
        // One dialog instance is created per request object and reused for every later
        // showLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(activity);
    }

    // 隐藏加载状态
    public void hideLoading() {
        // Dismissing only a dialog that is showing makes repeated or unmatched hideLoading calls
        // do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    // 实现 LifecycleCallback 接口方法
    @Override
    public void onDetach() {
    }
}
