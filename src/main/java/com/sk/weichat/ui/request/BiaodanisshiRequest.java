/*
 * Submits a filled-in form as a JSON body to one of two endpoints and reports the outcome through
 * one Listener. submitBiaodanisshi posts to banliFormUrl and submitBiaodanisshiBohui to
 * faBanliFormUrl. Apart from the URL and one log line, the two methods run the same steps. Each
 * shows the loading dialog, posts the body, parses the reply into a BiaodanisshiBean, and hides
 * the dialog after the listener has been told. Because both share onRawResponse5 and the success
 * and failure callbacks, a caller that issues both must tell the replies apart itself.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.BiaodanisshiBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BiaodanisshiRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    /**
     * Both submit methods report through these same callbacks, and the error callback carries the
     * exception text.
     */
    public interface Listener {
        void onBiaodanisshiSuccess(BiaodanisshiBean map);      // 成功回调
        void onBiaodanisshiFailure(BiaodanisshiBean map);      // 失败回调
        void onRawResponse5(String json);    // 原始响应
        void onRequestError5(String error);  // 请求失败
        void onComplete();
    }

    public BiaodanisshiRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void submitBiaodanisshi(String id, JSONObject body) {
        // The id follows the base URL directly, so for id "12" the URL is banliFormUrl + "12".
        String url = ApiUrls.banliFormUrl +""+id;
        RequestParams params = new RequestParams(url);
        // The JSONObject is serialized once into the raw request body, so the server receives JSON
        // text rather than form fields.
        params.setBodyContent(body.toJSONString());
        Log.e("成功1yufou",body.toJSONString());

        showLoading(); // 显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse5(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功1yufou1",json);

                BiaodanisshiBean responseBean = gson.fromJson(json, BiaodanisshiBean.class);
                // resultCode is compared as a string, so only the text "1" is success. A missing
                // code goes to onBiaodanisshiFailure.
                if ("1".equals(responseBean.getResultCode())) {
                    listener.onBiaodanisshiSuccess(responseBean);
                } else {
                    listener.onBiaodanisshiFailure(responseBean);
                }

                // Closed only after the listener has run on either branch.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onRequestError5(ex.toString());
                hideLoading(); // 隐藏加载框
                Log.e("出错567", ex.toString());
            } @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            } @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }
    public void submitBiaodanisshiBohui(String id, JSONObject body) {
        // Same URL shape on the other endpoint: for id "12" the URL is faBanliFormUrl + "12".
        String url = ApiUrls.faBanliFormUrl +""+id;
        RequestParams params = new RequestParams(url);
        // As in submitBiaodanisshi, the whole JSONObject becomes the request body text.
        params.setBodyContent(body.toJSONString());
        showLoading(); // 显示加载框
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse5(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功bohui00",json);

                BiaodanisshiBean responseBean = gson.fromJson(json, BiaodanisshiBean.class);
                // Same string test: only "1" reaches onBiaodanisshiSuccess.
                if ("1".equals(responseBean.getResultCode())) {
                    listener.onBiaodanisshiSuccess(responseBean);
                } else {
                    listener.onBiaodanisshiFailure(responseBean);
                }

                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not read, so all failures share onRequestError5.
                listener.onRequestError5(ex.toString());
                hideLoading(); // 隐藏加载框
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
