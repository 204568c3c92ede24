/*
 * Submits a new schedule entry as form fields posted to saveScheduleUrl and reports the outcome
 * through DateNewListener. The reply's raw text goes to onDateNewRaw. The reply is then mapped to
 * DatenewBean, and its code field decides between success and failure. A transport error reaches
 * onDateNewError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.DatenewBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DateNewRequest extends BaseRequest {

    private DateNewListener listener;

    public DateNewRequest(FragmentActivity activity, DateNewListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void submitDateNew(String opuser, String title, String content, String startTime,String endTime,int isurgent, String participants) {

        final RequestParams params = new RequestParams(ApiUrls.saveScheduleUrl);
        params.addBodyParameter("opuser", opuser);
        params.addBodyParameter("title", title);
        params.addBodyParameter("content", content);
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        // The urgency flag is sent as decimal text, so 1 becomes "1" and 0 becomes "0".
        params.addBodyParameter("isurgent", String.valueOf(isurgent));
        // The participants' work ids, comma-separated; empty when none were picked.
        params.addBodyParameter("participants", participants);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The raw body is handed over before Gson parsing starts.
                listener.onDateNewRaw(result);
                Gson gson = new Gson();
                Log.e("成功datenew", result);
                DatenewBean bean = gson.fromJson(result, DatenewBean.class);
                // The literal "1" is on the left, so a null code goes to onDateNewFailure instead
                // of throwing. Only a value equal to the string "1" counts as success.
                if("1".equals(bean.getCode())){
                    listener.onDateNewSuccess(bean);
                }else {
                    listener.onDateNewFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onDateNewError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


        });

    }

    /**
     * One submission produces onDateNewRaw followed by success or failure, or else onDateNewError
     * alone.
     */
    public interface DateNewListener {
        void onDateNewSuccess(DatenewBean bean);
        void onDateNewRaw(String response);
        void onDateNewFailure(DatenewBean bean);
        void onDateNewError(String message);
    }

}
