/*
 * Queries schedule entries for a user, either by date and type or by keyword, and reports them
 * through TodayTingListener as Gson-mapped beans. Each method builds form fields, leaving out
 * optional fields given as the empty string, then calls showLoading and sends an asynchronous
 * xUtils POST. loadTodayTing and loadTodayByKey share the response, loaded, failed and error
 * callbacks. loadTodayThing has its own loaded and failed pair and reports neither the raw body
 * nor errors. Success means a bean code of 1.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.TodaytingBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TodayTingPresenter extends BaseRequest {
    private String defaultText = "";
    private TodayTingListener listener;

    /**
     * onTodayResponse, onTodayError, onTodayLoaded and onTodayFailed serve two request methods;
     * the two Thing callbacks serve only loadTodayThing.
     */
    public interface TodayTingListener {
        void onTodayResponse(String response);
        void onTodayError(String message);
        void onTodayLoaded(TodaytingBean todaytingBean);
        void onTodayFailed(TodaytingBean todaytingBean);
        void onTodayThingLoaded(TodaytingBean todaytingBean);
        void onTodayThingFailed(TodaytingBean todaytingBean);
    }

    public TodayTingPresenter(FragmentActivity context, TodayTingListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    /**
     * selectedDate and scheduleType must be non-null, since equals is called on them. An empty
     * string drops that field, so ("u1", "", "t") sends only type "t" and code "u1".
     */
    public void loadTodayTing(String userId, String selectedDate, String scheduleType) {
        RequestParams params = new RequestParams(ApiUrls.scheduleDataUrl);
        if(!selectedDate.equals("")) {
            params.addBodyParameter("date", selectedDate);
        }
        if(!scheduleType.equals("")) {
            params.addBodyParameter("type", scheduleType);
        }
        // code is always sent, even when both optional fields are dropped.
        params.addBodyParameter("code", userId);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onTodayResponse(response);
                Gson gson = new Gson();
                Log.e("成功today", response);
                TodaytingBean todaytingBean = gson.fromJson(response, TodaytingBean.class);
                // A numeric code of 1 loads; anything else passes the same bean to onTodayFailed.
                if (todaytingBean.getCode() == 1) {
                    listener.onTodayLoaded(todaytingBean);
                } else {
                    listener.onTodayFailed(todaytingBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onTodayError(ex.toString());
                hideLoading();
                Log.e("出错56712", ex.toString());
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
     * Builds exactly the same request as loadTodayTing; only the callbacks differ.
     */
    public void loadTodayThing(String userId, String selectedDate, String scheduleType) {
        RequestParams params = new RequestParams(ApiUrls.scheduleDataUrl);
        if(!selectedDate.equals("")) {
            params.addBodyParameter("date", selectedDate);
        }
        if(!scheduleType.equals("")) {
            params.addBodyParameter("type", scheduleType);
        }
        params.addBodyParameter("code", userId);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {

                Gson gson = new Gson();
                Log.e("成功todaything", response);
                // No raw-response callback is made before mapping, unlike the other two methods.
                TodaytingBean todaytingBean = gson.fromJson(response, TodaytingBean.class);
                if (todaytingBean.getCode() == 1) {
                    listener.onTodayThingLoaded(todaytingBean);
                } else {
                    listener.onTodayThingFailed(todaytingBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged and no listener method is told, though hideLoading still
                // runs.
                Log.e("出错567", ex.toString());
                hideLoading();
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

    // 根据关键词查询
    public void loadTodayByKey(String code, String key) {
        // Uses scheduleByKeyUrl. key is dropped when empty, so ("c1", "") sends only code "c1".
        RequestParams params = new RequestParams(ApiUrls.scheduleByKeyUrl);
        if(!key.equals("")) {
            params.addBodyParameter("key", key);
        }
        params.addBodyParameter("code", code);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Reports through the same callbacks as loadTodayTing, so the listener receives
                // keyword results exactly as it receives date results.
                listener.onTodayResponse(response);
                Gson gson = new Gson();
                Log.e("成功today", response);
                TodaytingBean todaytingBean = gson.fromJson(response, TodaytingBean.class);
                if (todaytingBean.getCode() == 1) {
                    listener.onTodayLoaded(todaytingBean);
                } else {
                    listener.onTodayFailed(todaytingBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onTodayError(ex.toString());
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
