package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.f;
import org.xutils.http.e;

public class ApplyListLoader extends BaseRequest {
    private ApplyListener listener;
    private String statusText = "";

    public ApplyListLoader(FragmentActivity activity, ApplyListener listener) {
        this.listener = listener;
        attachActivity(activity);
    }

    /**
     * Appends userId, pageIndex and pageSize to processInitiatedUrl as path segments. For example,
     * user "u1", page 2 and size 20 add "u1/2/20".
     */
    public void fetchApplyList(String userId, int pageIndex, int pageSize) {
        e params = new e(ApiUrls.processInitiatedUrl+userId+"/"+pageIndex+"/"+pageSize);
        showLoading();

        f.d().b(params, new Callback.d<String>() {
            @Override
            public void a(Callback.CancelledException cex) {

            }

            @Override
            public void a(String result) {
                // onSuccess always gets the unparsed text first, before onDataLoaded or onEmpty.
                listener.onSuccess(result);
                com.google.gson.e gson = new com.google.gson.e();
                Log.e("成功apply", result);
                JSONObject jsonObject = com.alibaba.fastjson.a_2.b(result);
                JSONArray data = JSONArray.c(String.valueOf(jsonObject.e("data")));
                // Only a resultCode of "1" hands the data array to onDataLoaded. Any other code
                // calls onEmpty.
                if (jsonObject.w("resultCode").equals("1")) {
                    listener.onDataLoaded(data);
                } else {
                    listener.onEmpty();
                }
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

    public interface ApplyListener {
        void onDataLoaded(JSONArray error);

        void onSuccess(String result);

        void onEmpty();

        void onError(String ex);

    }
}
