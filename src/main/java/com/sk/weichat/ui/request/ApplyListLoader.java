/*
 * Requests a paged list for a user from the server and reports the outcome to an ApplyListener.
 * The constructor stores the listener and attaches the activity. fetchApplyList then shows loading
 * and posts asynchronously through xUtils. On success it hands the raw body to the listener, then
 * parses it into data or an empty signal and hides loading.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.x;
import org.xutils.http.RequestParams;

public class ApplyListLoader extends BaseRequest {
    private ApplyListener listener;
    private String statusText = "";

    public ApplyListLoader(FragmentActivity activity, ApplyListener listener) {
        this.listener = listener;
        attachActivity(activity);
    }

    public void fetchApplyList(String userId, int pageIndex, int pageSize) {
        // Paging values go into the URL path, not the body: userId "u1", page 2, size 10 gives
        // processInitiatedUrl + "u1/2/10".
        RequestParams params = new RequestParams(ApiUrls.processInitiatedUrl+userId+"/"+pageIndex+"/"+pageSize);
        showLoading();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Log.e("成功apply", result);
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);
                JSONArray data = JSONArray.parseArray(String.valueOf(jsonObject.get("data")));
                // Only resultCode "1" delivers the data array; any other code reports empty, after
                // onSuccess has already received the raw text.
                if (jsonObject.getString("resultCode").equals("1")) {
                    listener.onDataLoaded(data);
                } else {
                    listener.onEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean flag) {
                // Errors reach the listener as the throwable's toString text.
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

    public interface ApplyListener {
        void onDataLoaded(JSONArray error);

        void onSuccess(String result);

        void onEmpty();

        void onError(String ex);

    }
}
