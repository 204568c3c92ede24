/*
 * Loads a list for a user, year and school code and passes it to SchoolListener as a fastjson
 * array. loadSchool joins its three arguments onto majorUrl with '/', calls showLoading and sends
 * an asynchronous xUtils POST with no body parameters. The success callback passes the raw body
 * on, parses "data" into a JSONArray and branches on resultCode. Errors go to onSchoolError as
 * text, and hideLoading runs on both the success and error paths.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SchoolPresenter extends BaseRequest {
    private String defaultText = "";
    private SchoolListener listener;

    public interface SchoolListener {
        void onSchoolResponse(String response);
        void onSchoolError(String message);
        void onSchoolLoaded(JSONArray arr);
        void onSchoolEmpty();
    }

    public SchoolPresenter(FragmentActivity context, SchoolListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadSchool(String userId, String year, String schoolcode) {
        // For example, userId "u1", year "y1" and schoolcode "k2" give majorUrl + "u1/y1/k2".
        RequestParams params = new RequestParams(ApiUrls.majorUrl + userId + "/" + year + "/" + schoolcode);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSchoolResponse(response);
                Gson gson = new Gson();
                Log.e("成功xueyuan", response);
                JSONObject jovalue = JSON.parseObject(response);
                // "data" is turned into an array before resultCode is checked, but the array is
                // handed on only in the success branch.
                final JSONArray arr = JSONArray.parseArray(String.valueOf(jovalue.get("data")));
                String resultCode = jovalue.getString("resultCode");
                // Comparing from the literal sends a missing resultCode to onSchoolEmpty; only the
                // exact string "1" loads.
                if ("1".equals(resultCode)) {
                    listener.onSchoolLoaded(arr);
                } else {
                    listener.onSchoolEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onSchoolError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                Log.e("wancheng", "11");
            }
        });
    }
}
