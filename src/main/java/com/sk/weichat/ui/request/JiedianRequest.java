/*
 * Loads process details by posting to a URL built from an access token, a token and a stop value,
 * and routes the reply three ways on resultCode. fastjson first extracts data and resultCode as
 * strings. "1" maps the whole body to JiedianBean for onJiedianSuccess, "2" passes only the data
 * text to onJiedianEmpty, and any other value maps the body for onJiedianFailure. Transport
 * failures reach onJiedianError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.JiedianBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JiedianRequest extends BaseRequest {

    private JiedianListener listener;

    public JiedianRequest(FragmentActivity activity, JiedianListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadJiedian(String access_token, String token, String stop) {

        // The arguments become path segments in the order access_token, token, stop, e.g. "a/t/s"
        // after processDetailsUrl.
        final RequestParams params = new RequestParams(ApiUrls.processDetailsUrl + access_token + "/" + token+"/"+stop);
        Log.e("FFFFFFFFFFFFAWER", ApiUrls.processDetailsUrl + access_token + "/" + token+"/"+stop);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("成功handled888", result);
                JSONObject ca = JSON.parseObject(result);
                String data = ca.getString("data");
                String resultCode=ca.getString("resultCode");

                // With the literal first, a missing resultCode falls to the final else and is
                // reported as a failure instead of throwing.
                if("1".equals(resultCode)){
                    JiedianBean bean = gson.fromJson(result, JiedianBean.class);
                    listener.onJiedianSuccess(bean);
                }else if("2".equals(resultCode)){
                    // Code "2" skips Gson mapping, so the listener gets only the data text for it.
                    listener.onJiedianEmpty(data);
                }else{
                    JiedianBean bean = gson.fromJson(result, JiedianBean.class);
                    listener.onJiedianFailure(bean);
                }


                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onJiedianError(ex.toString());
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

    public interface JiedianListener {
        void onJiedianSuccess(JiedianBean bean);
        void onJiedianFailure(JiedianBean bean);

        void onJiedianEmpty(String data);

        void onJiedianError(String message);
    }

}
