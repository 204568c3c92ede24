package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.f;
import org.xutils.http.e;

/**
 * Each upload shows the loading indicator and hides it again on success or on error.
 */
public class MacUploader extends BaseRequest {
    private UploadListener listener;
    private String statusText = "";

    public MacUploader(FragmentActivity activity, UploadListener listener) {
        this.listener = listener;
        attachActivity(activity);
    }

    /**
     * Sends workId, Mac and ip as the named parameters workid, mac and ip to
     * ApiUrls.macAddressUrl.
     */
    public void uploadMac(String workId, String Mac,String ip) {
        e params = new e(ApiUrls.macAddressUrl);
        params.d("workid",workId);
        params.d("mac",Mac);
        params.d("ip",ip);
        showLoading();

        f.d().b(params, new Callback.d<String>() {
            @Override
            public void a(Callback.CancelledException cex) {

            }

            @Override
            public void a(String result) {
                // The listener gets the raw response text. This class never calls onDataLoaded or
                // onComplete.
                listener.onSuccess(result);
                com.google.gson.e gson = new com.google.gson.e();
                Log.e("成功MAC", result);
                hideLoading();
            }

            @Override
            public void a(Throwable throwable, boolean flag) {
                listener.onError(throwable.toString());
                hideLoading();
                Log.e("出错567", throwable.toString());
            }

            @Override
            public void a() {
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
