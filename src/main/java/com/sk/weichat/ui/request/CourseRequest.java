/*
 * Loads course data through two form-encoded posts. One fetches a single course's detail, keyed by
 * work and course id. The other fetches one page of a course list filtered by catalog. Both parse
 * the reply with Gson and route it by a numeric code, where 1 means success, to separate detail
 * and list callbacks on the same Listener. Only fetchCourseDetail opens the loading dialog.
 * fetchCourseList never shows it, though its onError still calls hideLoading, which does nothing
 * when no dialog is showing.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.CoursedetailBean;
import com.sk.weichat.bean.CourselistBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CourseRequest extends BaseRequest {
    private Listener listener;
    private String text = "";
    /**
     * Detail and list results use separate raw, success, failure and error callbacks, so both
     * fetches can share one listener.
     */
    public interface Listener {
        void onDetailSuccess(CoursedetailBean bean);
        void onListSuccess(CourselistBean bean);
        void onDetailRaw(String json);
        void onDetailFailure(CoursedetailBean bean);
        void onListFailure(CourselistBean bean);
        void onDetailError(String error);
        void onListRaw(String json);
        void onListError(String error);
    }

    public CourseRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity);
    }

    public void fetchCourseDetail(String workId, String courseId) {
        String url = ApiUrls.courseDetailUrl;
        RequestParams params = new RequestParams(url);
        // Both ids go in the request body as form fields rather than in the URL path.
        params.addBodyParameter("courseId", courseId);
        params.addBodyParameter("workId", workId);

        Log.e("成功1course", courseId + "==" + workId);

        showLoading(); // 显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onDetailRaw(json);
                Gson gson = new Gson();

                CoursedetailBean bean = gson.fromJson(json, CoursedetailBean.class);

                // The code is compared as a number, so only 1 is success. Every other code reaches
                // onDetailFailure with the bean.
                if (bean.getCode()==1) {
                    listener.onDetailSuccess(bean);
                } else {
                    listener.onDetailFailure(bean); // 差错或错误时调用
                }

                // Closed after the listener has been told on either branch.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is ignored, so every failure reaches onDetailError as text.
                listener.onDetailError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            } @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            } @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }
    public void fetchCourseList(int pageCode, String type) {
        String url = ApiUrls.courseListUrl;
        RequestParams params = new RequestParams(url);

        // type is sent as catalogId, and the page number is sent as a decimal string, so pageCode
        // 2 becomes "2".
        params.addBodyParameter("catalogId", type); // 课程目录类型
        params.addBodyParameter("companyId", "YOUR_COMPANY_ID"); // 企业ID
        params.addBodyParameter("page", String.valueOf(pageCode));  // 页码

        // No showLoading precedes this post, so list paging runs without the dialog.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String json) {
                listener.onListRaw(json);
                Gson gson = new Gson();
                Log.e("成功1course", json);

                CourselistBean bean = gson.fromJson(json, CourselistBean.class);

                // Neither branch calls hideLoading, which matches the absence of a dialog for this
                // request.
                if (bean.getCode()==1) {
                    listener.onListSuccess(bean);
                } else {
                    listener.onListFailure(bean); // 差错或错误时调用
                }

            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error text goes to the list callback, not the detail one, even though both
                // share the listener.
                listener.onListError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            } @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            } @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }
}
