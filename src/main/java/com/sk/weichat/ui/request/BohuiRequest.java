/*
 * Requests details for one item and pulls the blackMap value out of the nested data object for the
 * caller. The reply is parsed three times. First fastjson reads data as text, then fastjson parses
 * that text again to reach blackMap, and finally Gson builds a BohuiBean only to read the result
 * code. The loading dialog opens before the post and closes at the end of onSuccess or onError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.BohuiBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BohuiRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    public interface Listener {
        void onBlackMapReceived(String blackMap);
        void onRawResponse7(String json);    // 原始响应
        void onRequestError7(String error);  // 请求失败
        void onBohuiFailure(BohuiBean bean);
    }

    public BohuiRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void fetchBohui(String l3String, String typeString, String id) {
        // No separator is added after the base URL, so for l3 "a", type "t" and id "3" the URL is
        // boHuiFormUrl + "a/t/3".
        String url = ApiUrls.boHuiFormUrl + l3String + "/" + typeString + "/" + id;
        RequestParams params = new RequestParams(url);
        showLoading(); // 显示加载框（父类方法）
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObj = com.alibaba.fastjson.JSON.parseObject(json);
                String dataJson = jsonObj.getString("data");
                // Stays null when data is missing, fails to parse, or has no blackMap key.
                String blackMap = null;
                // A parse failure of the inner data is logged and swallowed, so the result-code
                // check below still runs.
                try {
                    JSONObject dataObj = com.alibaba.fastjson.JSON.parseObject(dataJson);
                    if (dataObj != null) {
                        blackMap = dataObj.getString("blackMap");
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    Log.e("成功msgbo", "data: " + e.toString());
                }

                // The raw JSON is passed on only after blackMap has been extracted.
                listener.onRawResponse7(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功msgbo",""+blackMap);

                BohuiBean requestBean = gson.fromJson(json, BohuiBean.class);
                // On code 1 only the blackMap text, possibly null, reaches the caller. Other or
                // missing codes get the whole bean.
                if ("1".equals(requestBean.getResultCode())) {
                    listener.onBlackMapReceived(blackMap); // 回传到回调
                } else {
                    listener.onBohuiFailure(requestBean);
                }

                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not consulted, so every failure is reported as text.
                listener.onRequestError7(ex.toString());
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
