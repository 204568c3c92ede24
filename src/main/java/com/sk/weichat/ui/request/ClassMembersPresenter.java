/*
 * Fetches the member records for one class and member pair with a GET request and hands the view
 * either the parsed data array, an empty state or an error text. The constructor stores the view
 * and attaches the activity before any load, and each load brackets the request with showLoading
 * and hideLoading.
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

public class ClassMembersPresenter extends BaseRequest {

    private ClassMembersView view;

    public interface ClassMembersView {
        void showRawResponse(String message);

        void showMembers(JSONArray members);

        void showErrorMessage(String error);

        void showEmpty();
    }

    public ClassMembersPresenter(FragmentActivity acti, ClassMembersView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadClassMembers(String classId, String memberId) {
        // The two ids are joined into the path with a slash, so classId "12" and memberId "34"
        // request the base URL followed by "12/34".
        RequestParams params = new RequestParams(ApiUrls.hxOutStudyDataUrl + classId + "/" + memberId);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The raw body reaches the view before any parsing is done.
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("wanchengresult111", response + "");
                JSONObject jsonObject = JSON.parseObject(response);
                // The data field is turned back into text and parsed as an array before the result
                // code is checked.
                JSONArray jsonArray = JSONArray.parseArray(String.valueOf(jsonObject.get("data")));
                // Only a resultCode of exactly the string "1" counts as success; any other code
                // shows the empty state.
                if (jsonObject.getString("resultCode").equals("1")) {
                    view.showMembers(jsonArray);
                } else {
                    view.showEmpty();
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showErrorMessage(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }
        });
    }
}
