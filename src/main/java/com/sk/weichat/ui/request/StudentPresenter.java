/*
 * Runs two GET lookups keyed by student code and name, one against ApiUrls.outStudyDataUrl and one
 * against ApiUrls.outDormDataUrl. Each reply is parsed twice: Gson maps it onto a PpoBean to read
 * resultCode, and fastjson pulls out the data field as an array for the view. A resultCode of 1
 * sends that array to showStudents or showStudentDetails, and any other value calls the matching
 * empty callback. Both lookups share showRawResponse and showErrorMessage, so those two callbacks
 * cannot tell the calls apart.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.PpoBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StudentPresenter extends BaseRequest {

    private StudentView view;

    public interface StudentView {
        void showRawResponse(String message);

        void showStudents(JSONArray students);

        void showStudentDetails(JSONArray studentDetails);

        void showErrorMessage(String error);

        void showEmpty();

        void showEmptyDetails();
    }

    public StudentPresenter(FragmentActivity acti, StudentView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadStudents(String studentCode, String stuName) {
        // The student code is appended with no separator, so code "2019001" requests the base URL
        // immediately followed by "2019001"; stuName is added as a parameter.
        RequestParams params = new RequestParams(ApiUrls.outStudyDataUrl + studentCode);
        params.addBodyParameter("stuName", stuName);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("wanchengresult", response + "");
                JSONObject jsonObject = JSON.parseObject(response);
                // Gson and fastjson read the same text: the bean supplies the result code, and the
                // fastjson object supplies the data array.
                PpoBean allDetailBean = gson.fromJson(response, PpoBean.class);
                // The array is built before the code is checked, so it is parsed on both branches
                // even though only a success uses it.
                JSONArray jsonArray = JSONArray.parseArray(String.valueOf(jsonObject.get("data")));
                if (allDetailBean.getResultCode() == 1) {
                    view.showStudents(jsonArray);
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

    public void loadStudentDetails(String studentCode, String stuName) {
        // Uses the same request shape as loadStudents against outDormDataUrl, with results routed
        // to the details callbacks.
        RequestParams params = new RequestParams(ApiUrls.outDormDataUrl + studentCode);
        params.addBodyParameter("stuName", stuName);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("wanchengresult", response + "");
                JSONObject jsonObject = JSON.parseObject(response);
                PpoBean allDetailBean = gson.fromJson(response, PpoBean.class);
                JSONArray jsonArray = JSONArray.parseArray(String.valueOf(jsonObject.get("data")));
                if (allDetailBean.getResultCode() == 1) {
                    view.showStudentDetails(jsonArray);
                } else {
                    view.showEmptyDetails();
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
