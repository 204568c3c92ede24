/*
 * Posts a process-print request for one item and two level strings, then routes the reply three
 * ways by its resultCode. The reply is read twice. fastjson pulls out the raw data and resultCode
 * strings, and Gson builds a BanliclickBean only for the code-1 and fallback branches. The
 * constructor binds the activity through BaseRequest, and fetchBanliclick brackets the request
 * with showLoading and hideLoading.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.BanliclickBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BanliclickRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    /**
     * For a parsed reply, onRawResponse2 comes first, then one of onBanliclickWithData, onMessage2
     * or onBanliclickSuccess. onRequestError2 covers request failures.
     */
    public interface Listener {
        void onBanliclickSuccess(BanliclickBean map);      // 其他结果码回调
        void onBanliclickWithData(BanliclickBean map, String data);
        void onRawResponse2(String json);    // 原始响应
        void onRequestError2(String error);  // 请求失败
        void onMessage2(String message);
    }

    public BanliclickRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void fetchBanliclick(String id, String l2String, String l1String) {
        // processPrintUrl ends with a slash. For example, id "5", l2 "a" and l1 "b" give
        // processPrintUrl + "5/a/b".
        String url = ApiUrls.processPrintUrl + id + "/" + l2String + "/" + l1String;
        RequestParams params = new RequestParams(url);

        showLoading(); // 显示加载框（父类方法）

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse2(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功banliclick", json);

                JSONObject responseBean = com.alibaba.fastjson.JSON.parseObject(json);
                // getString returns the data field as text even when it holds an object, so the
                // caller receives that block as JSON text. It is null when the field is absent.
                String data = responseBean.getString("data");

                // Reading resultCode as a string makes a numeric 1 and a quoted "1" compare the
                // same way below.
                String resultCode = responseBean.getString("resultCode");

                // Code 1 hands both the typed bean and the raw data text to the listener. Code 2
                // treats data as a message. Any other code, including a missing one, falls to
                // onBanliclickSuccess with the bean.
                if ("1".equals(resultCode)) {
                    BanliclickBean requestBean = gson.fromJson(json, BanliclickBean.class);
                    listener.onBanliclickWithData(requestBean, data); // 传递 data 字段到回调
                } else if ("2".equals(resultCode)) {
                    listener.onMessage2(data);
                } else {
                    BanliclickBean requestBean  = gson.fromJson(json, BanliclickBean.class);
                    listener.onBanliclickSuccess(requestBean);
                }

                // Reached on all three branches, so the dialog closes whichever callback was
                // chosen.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not consulted, so all failures are reported the same way through
                // onRequestError2.
                listener.onRequestError2(ex.toString());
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
