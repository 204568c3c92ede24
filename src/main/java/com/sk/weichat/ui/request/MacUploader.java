/*
 * Sends a work id, MAC address and IP to the server as a form POST and passes the reply to an
 * UploadListener. The constructor keeps the listener and attaches the activity. uploadMac shows
 * loading and posts asynchronously via xUtils, then forwards either the raw response or the error
 * text and hides loading.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.x;
import org.xutils.http.RequestParams;

public class MacUploader extends BaseRequest {
    private UploadListener listener;
    private String statusText = "";

    public MacUploader(FragmentActivity activity, UploadListener listener) {
        this.listener = listener;
        attachActivity(activity);
    }

    public void uploadMac(String workId, String Mac,String ip) {
        RequestParams params = new RequestParams(ApiUrls.macAddressUrl);
        // The three values go in as form body fields named workid, mac and ip, posted to a fixed
        // URL.
        params.addBodyParameter("workid",workId);
        params.addBodyParameter("mac",Mac);
        params.addBodyParameter("ip",ip);
        showLoading();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String result) {
                // The raw response goes to the listener unparsed, with no resultCode check.
                listener.onSuccess(result);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Log.e("成功MAC", result);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean flag) {
                listener.onError(throwable.toString());
                hideLoading();
                Log.e("出错567", throwable.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");

            }
        });
    }

    public interface UploadListener {
        void onDataLoaded(JSONArray error);

        void onSuccess(String result);


        void onError(String ex);
        void onComplete();
    }
}
