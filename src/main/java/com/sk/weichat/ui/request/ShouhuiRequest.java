/*
 * Posts to takebackApprovalUrl with every argument as a path segment and reports the reply through
 * ShouhuiListener. The raw body goes to onShouhuiRaw. The Gson-mapped ShouhuiBean's resultCode
 * then picks onShouhuiSuccess or onShouhuiFailure. Transport errors reach onShouhuiError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.ShouhuiBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShouhuiRequest extends BaseRequest {

    private ShouhuiListener listener;

    public ShouhuiRequest(FragmentActivity activity, ShouhuiListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadShouhui(String token, String start, String stop, String ref) {

        // With token "t", start "s", stop "p" and ref "r", the URL is takebackApprovalUrl followed
        // directly by "t/s/p/r".
        final RequestParams params = new RequestParams(ApiUrls.takebackApprovalUrl + token + "/" + start  +"/"+stop+"/"+ref);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The raw text is delivered before parsing, so the listener gets it whatever the
                // mapping outcome.
                listener.onShouhuiRaw(result);
                Gson gson = new Gson();
                Log.e("成功shouhui", result);
                ShouhuiBean bean = gson.fromJson(result, ShouhuiBean.class);
                // Only a value equal to the string "1" is success. Null or any other value goes to
                // onShouhuiFailure without throwing.
                if("1".equals(bean.getResultCode())){
                    listener.onShouhuiSuccess(bean);
                }else {
                    listener.onShouhuiFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onShouhuiError(ex.toString());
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

    public interface ShouhuiListener {
        void onShouhuiSuccess(ShouhuiBean bean);
        void onShouhuiFailure(ShouhuiBean bean);
        void onShouhuiRaw(String raw);
        void onShouhuiError(String message);
    }

}
