/*
 * Fetches form-backup data for a student from two GET endpoints that take their inputs as path
 * segments, and reports each outcome through FormBackupListener. Each load method joins its
 * arguments onto an ApiUrls base with '/', calls showLoading, then issues an asynchronous xUtils
 * GET. The success callback first hands the raw body to onFormRaw, then parses it and chooses a
 * data callback or an empty callback from the result code. Network errors go to onFormError as
 * text, and hideLoading runs on both the success and error paths.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.BiaodanbeifenBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FormBackupPresenter extends BaseRequest {
    /**
     * Receives every callback from both load methods; it is assigned only in the constructor.
     */
    private FormBackupListener listener;

    /**
     * onFormRaw fires for every successful response of either method, followed by exactly one
     * parsed-outcome callback for that response.
     */
    public interface FormBackupListener {
        void onFormRaw(String response);
        void onFormData(String data);
        void showFormDetail(BiaodanbeifenBean recordBean, JSONArray jsonArray);
        void onFormError(String message);
        void onFormEmpty();
        void onDetailEmpty();
    }

    public FormBackupPresenter(FragmentActivity context, FormBackupListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadForm(String classupId, String year, String oldStuid) {
        // Arguments are concatenated as they are: classupId "c1", year "y1" and oldStuid "s9" give
        // classStudentListUrl + "c1/y1/s9". A value containing '/' would add a path segment.
        RequestParams params = new RequestParams(ApiUrls.classStudentListUrl + classupId + "/" + year + "/" + oldStuid);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The raw body is passed on before any parsing, so the listener sees it whatever
                // the result code says.
                listener.onFormRaw(response);
                Gson gson = new Gson();
                Log.e("成功stuid", response);
                JSONObject jovalue = JSON.parseObject(response);
                String classStudentArray = jovalue.getString("data");
                String resultCode = jovalue.getString("resultCode");
                // Only the string "1" counts as success. The "data" field then goes to onFormData
                // as unparsed JSON text; any other code calls onFormEmpty with no payload.
                if (resultCode.equals("1")) {
                    listener.onFormData(classStudentArray);
                }else {
                    listener.onFormEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFormError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            // Cancellation reaches no listener method, here and in loadFormDetail.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                Log.e("wancheng", "11");
            }
        });
    }

    public void loadFormDetail(String classupId, String  year, String oldStuid, String oldHistoryid, String oldPoint) {
        // Five path segments in argument order: classupId/year/oldStuid/oldHistoryid/oldPoint.
        RequestParams params = new RequestParams(ApiUrls.setStudentInfoUrl + classupId + "/" + year + "/" + oldStuid + "/" + oldHistoryid + "/" + oldPoint);
        Log.e("成功stuidinfo", ApiUrls.setStudentInfoUrl + classupId + "/" + year + "/" + oldStuid + "/" + oldHistoryid + "/" + oldPoint);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onFormRaw(response);
                Gson gson = new Gson();
                Log.e("成功stuidinfo1", response);
                // The same body is read twice: Gson maps it to the bean that supplies the result
                // code, and fastjson turns "data" into a JSONArray. String.valueOf turns a missing
                // "data" into the text "null" before that text is parsed.
                BiaodanbeifenBean recordBean = gson.fromJson(response, BiaodanbeifenBean.class);
                JSONObject jsonObject = JSON.parseObject(response);
                final JSONArray jsonArray = JSONArray.parseArray(String.valueOf(jsonObject.get("data")));
                String resultCode1 = jsonObject.getString("data");
                // Here the result code is the bean's numeric value, so success means 1. The bean
                // and the array go to showFormDetail together; any other code calls onDetailEmpty.
                if (recordBean.getResultCode() == 1) {
                    listener.showFormDetail(recordBean, jsonArray);
                } else {
                    listener.onDetailEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFormError(ex.toString());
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
