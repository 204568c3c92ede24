/*
 * Deletes or updates a single schedule entry by id and reports the server's reply through
 * TodayNoteListener. Both methods send form fields in an asynchronous xUtils POST to a fixed URL
 * and pass the raw body to a response callback. They then map the body with Gson into the same
 * bean type and branch on its code being the string "1". Network errors reach onDeleteError or
 * onSaveError as text, and hideLoading runs after both success and error.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.TodaydeleteBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TodayNotePresenter extends BaseRequest {
    private String defaultText = "";
    private TodayNoteListener listener;

    /**
     * Delete and save each have four callbacks: raw response, error text, and a success or failure
     * callback that receives the mapped bean.
     */
    public interface TodayNoteListener {
        void onDeleteResponse(String response);
        void onDeleteError(String message);
        void onSaveResponse(String response);
        void onSaveError(String message);

        void onDeleteSuccess(TodaydeleteBean bean);
        void onDeleteFailed(TodaydeleteBean bean);
        void onSaveSuccess(TodaydeleteBean bean);
        void onSaveFailed(TodaydeleteBean bean);
    }

    public TodayNotePresenter(FragmentActivity context, TodayNoteListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void deleteTodayNote(String scheduleId) {
        RequestParams params = new RequestParams(ApiUrls.deleteScheduleUrl);
        // Only the id is sent, as a form field; deleteScheduleUrl carries no path parameters.
        params.addBodyParameter("id", scheduleId);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onDeleteResponse(response);
                Gson gson = new Gson();
                Log.e("成功todaydelete", response);
                TodaydeleteBean todaydeleteBean = gson.fromJson(response, TodaydeleteBean.class);
                // getCode() is compared with the string "1": that code means deleted, and anything
                // else sends the bean to onDeleteFailed.
                if (todaydeleteBean.getCode().equals("1")) {
                    listener.onDeleteSuccess(todaydeleteBean);
                } else {
                    listener.onDeleteFailed(todaydeleteBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onDeleteError(ex.toString());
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

    /**
     * Every argument is sent as its own form field on each call, with no check for empty values.
     * scheduleId selects the entry to update.
     */
    public void saveTodayNote(String scheduleId, String title, String content, String startTime, String endTime, String url, String isurgent) {
        RequestParams params = new RequestParams(ApiUrls.updateScheduleUrl);
        params.addBodyParameter("id", scheduleId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("content", content);
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("url", url);
        params.addBodyParameter("isurgent", isurgent);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSaveResponse(response);
                Gson gson = new Gson();
                Log.e("成功todaywrite", response);
                // The save reply is mapped into the same bean type as the delete reply and judged
                // by the same "1" code.
                TodaydeleteBean todaydeleteBean = gson.fromJson(response, TodaydeleteBean.class);
                if (todaydeleteBean.getCode().equals("1")) {
                    listener.onSaveSuccess(todaydeleteBean);
                } else {
                    listener.onSaveFailed(todaydeleteBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onSaveError(ex.toString());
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
