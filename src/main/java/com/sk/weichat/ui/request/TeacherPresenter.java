/*
 * Wraps five teacher timetabling calls and reports each one through its own group of
 * TeacherListener methods. Every call builds a URL from an ApiUrls base plus path arguments joined
 * with '/', calls showLoading and sends an asynchronous xUtils POST. onSuccess first passes the
 * raw body to the group's response method, parses it with fastjson and branches on resultCode
 * being the string "1". Three calls deliver "data" as a JSONArray, while loadTeacherTimetable and
 * submitTeacherSchedule deliver it as a string together with an int and a View taken from the
 * caller. hideLoading runs on both the success and error paths.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherPresenter extends BaseRequest {
    private String defaultText = "";
    /**
     * A single listener receives all five groups, so a caller implements every method even if it
     * uses only one call.
     */
    private TeacherListener listener;

    /**
     * Each request has a group of four callbacks: raw response, error text, success and failure.
     * The timetable and schedule success callbacks also take the int and View the caller passed
     * in.
     */
    public interface TeacherListener {
        // Teachers
        void onTeachersResponse(String response);
        void onTeachersError(String message);
        void onTeachersLoaded(JSONArray arr);
        void onTeachersEmpty();

        // Course classes
        void onCourseClassesResponse(String response);
        void onCourseClassesError(String message);
        void onCourseClassesLoaded(JSONArray arr);
        void onCourseClassesEmpty();

        // Timetable
        void onTimetableResponse(String response);
        void onTimetableFailed(String data);
        void onTimetableError(String message);
        void onTimetableLoaded(String data, int index, View view);

        // Schedule
        void onScheduleResponse(String response);
        void onScheduleError(String message);
        void onScheduleSubmitted(String data, int index, View view);
        void onScheduleFailed();

        // Classes
        void onTeacherClassesResponse(String response);
        void onTeacherClassesError(String message);
        void onTeacherClassesLoaded(JSONArray arr);
        void onTeacherClassesEmpty();
    }

    public TeacherPresenter(FragmentActivity context, TeacherListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadTeachers(String userCode, String date, String dateType) {
        // For example, userCode "u1", date "d1" and dateType "w" give dateWeekSectionUrl +
        // "u1/d1/w".
        RequestParams params = new RequestParams(ApiUrls.dateWeekSectionUrl + userCode + "/" + date + "/" + dateType);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onTeachersResponse(response);
                Gson gson = new Gson();
                Log.e("成功TEACHER", response);
                JSONObject jovalue = JSON.parseObject(response);
                // String.valueOf turns a missing "data" into the text "null" before parseArray.
                // The array is built before resultCode is examined.
                final JSONArray arr = JSONArray.parseArray(String.valueOf(jovalue.get("data")));
                String resultCode = jovalue.getString("resultCode");
                // Comparing from the literal sends a missing resultCode to onTeachersEmpty.
                if ("1".equals(resultCode)) {
                    listener.onTeachersLoaded(arr);
                } else {
                    listener.onTeachersEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onTeachersError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            // Cancellation calls no listener method, here and in every other request of this
            // class.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                Log.e("wancheng", "11");
            }
        });
    }

    public void loadCourseClasses(String classId, String date, String dateType) {
        // Same shape as loadTeachers, but against courseClassesUrl and keyed by classId instead of
        // userCode.
        RequestParams params = new RequestParams(ApiUrls.courseClassesUrl + classId + "/" + date + "/" + dateType);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onCourseClassesResponse(response);
                Gson gson = new Gson();
                Log.e("成功getcourseclasses", response);
                JSONObject jovalue = JSON.parseObject(response);
                final JSONArray arr = JSONArray.parseArray(String.valueOf(jovalue.get("data")));
                String resultCode = jovalue.getString("resultCode");
                if ("1".equals(resultCode)) {
                    listener.onCourseClassesLoaded(arr);
                } else {
                    listener.onCourseClassesEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onCourseClassesError(ex.toString());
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
     * position and button are not sent to the server. The callback captures them and hands them
     * back unchanged to onTimetableLoaded, so the listener can tell which row and view started the
     * request.
     */
    public void loadTeacherTimetable(String teacherId, String date, String dateType, String classId, String isImportedCourse, String beginWeekStr, String endWeekStr, int position, View button) {
        // Seven path segments in argument order:
        // teacherId/date/dateType/classId/isImportedCourse/beginWeekStr/endWeekStr.
        RequestParams params = new RequestParams(ApiUrls.tkTeacherUrl + teacherId + "/" + date + "/" + dateType + "/" + classId + "/" + isImportedCourse + "/" + beginWeekStr + "/" + endWeekStr);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onTimetableResponse(response);
                Gson gson = new Gson();
                Log.e("成功gettkteacher", response);
                JSONObject jovalue = JSON.parseObject(response);
                // Here "data" stays a JSON string, and it is handed on in both branches: with
                // position and button on success, and alone to onTimetableFailed otherwise.
                String arr = jovalue.getString("data");
                String resultCode = jovalue.getString("resultCode");
                if ("1".equals(resultCode)) {
                    listener.onTimetableLoaded(arr, position, button);
                } else {
                    listener.onTimetableFailed(arr);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onTimetableError(ex.toString());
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
     * Only oldTeacherId goes into the path; the six date, course, class and type values become
     * form fields. isCourseTypeLab and btaddcourse are not sent; they are echoed back to
     * onScheduleSubmitted.
     */
    public void submitTeacherSchedule(String oldTeacherId, String oneDate, String oneCourse, String twoDate, String twoCourse, String classId, String dkType, int isCourseTypeLab, View btaddcourse) {
        RequestParams params = new RequestParams(ApiUrls.findDkTeacherUrl + oldTeacherId);
        // Body field names differ from the parameter names; for example, oneDate is sent as
        // "onedate" and dkType as "dktype".
        params.addBodyParameter("onedate", oneDate);
        params.addBodyParameter("onecourse", oneCourse);
        params.addBodyParameter("twodate", twoDate);
        params.addBodyParameter("twocourse", twoCourse);
        params.addBodyParameter("classid", classId);
        params.addBodyParameter("dktype", dkType);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onScheduleResponse(response);
                Gson gson = new Gson();
                Log.e("成功TEACHERTIAO", response);
                JSONObject jovalue = JSON.parseObject(response);
                String arr = jovalue.getString("data");
                String resultCode = jovalue.getString("resultCode");
                if ("1".equals(resultCode)) {
                    // isCourseTypeLab fills the listener's int slot, so a call made with 1 reaches
                    // onScheduleSubmitted(data, 1, btaddcourse).
                    listener.onScheduleSubmitted(arr, isCourseTypeLab, btaddcourse);
                } else {
                    // This failure callback carries no data, unlike onTimetableFailed.
                    listener.onScheduleFailed();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onScheduleError(ex.toString());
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

    public void loadTeacherClasses(String teacherId, String currentWeekNumber) {
        // Two path segments: hxTeaCourseUrl + teacherId + "/" + currentWeekNumber.
        RequestParams params = new RequestParams(ApiUrls.hxTeaCourseUrl + teacherId + "/" + currentWeekNumber);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onTeacherClassesResponse(response);
                Gson gson = new Gson();
                Log.e("成功TEACHERclass", response);
                JSONObject jovalue = JSON.parseObject(response);
                final JSONArray arr = JSONArray.parseArray(String.valueOf(jovalue.get("data")));
                String resultCode = jovalue.getString("resultCode");
                // Array handling matches loadTeachers; any code other than "1", including a
                // missing one, reaches onTeacherClassesEmpty.
                if ("1".equals(resultCode)) {
                    listener.onTeacherClassesLoaded(arr);
                } else {
                    listener.onTeacherClassesEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onTeacherClassesError(ex.toString());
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
