/*
 * Posts to the workbench endpoint for one id and turns the JSON reply into an AppBean for a
 * Listener. The constructor attaches the activity through BaseRequest so the loading dialog has a
 * host. fetchAppInfo then shows the dialog, posts, and hides it again at the end of onSuccess or
 * onError. Every reply is first passed raw to onRawResponse3, then parsed with Gson and routed by
 * result code.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppInfoRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    /**
     * A reply leads to onRawResponse3 and then to the success or the failure callback. A request
     * failure leads only to onRequestError3.
     */
    public interface Listener {
        void onAppInfoSuccess(AppBean map);      // 成功回调
        void onAppInfoFailure(AppBean map);      // 失败回调
        void onRawResponse3(String json);    // 原始响应
        void onRequestError3(String error);  // 请求失败
    }

    public AppInfoRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void fetchAppInfo(String id) {
        // The id is appended with no separator, so for id "7" the URL is workbenchUrl + "7".
        String url = ApiUrls.workbenchUrl+id;
        RequestParams params = new RequestParams(url);

        showLoading(); // 显示加载框（父类方法）

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse3(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功appme",json);

                AppBean requestBean = gson.fromJson(json, AppBean.class);
                // The code is compared as a number, so only 1 counts as success. Every other code
                // reaches onAppInfoFailure with the parsed bean.
                if (requestBean.getResultCode()==1) {
                    listener.onAppInfoSuccess(requestBean);
                } else {
                    listener.onAppInfoFailure(requestBean);
                }
                // The listener runs before this line, so the dialog is still showing while the
                // callback executes.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The isOnCallback flag is not read, so every failure reaches the listener as its
                // toString text.
                listener.onRequestError3(ex.toString());
                hideLoading(); // 隐藏加载框
                Log.e("出错567ww", ex.toString());
            } @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            } @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }
}
