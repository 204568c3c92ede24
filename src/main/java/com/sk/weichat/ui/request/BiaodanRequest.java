/*
 * Posts a form-initiation request built from three level strings and an id, then dispatches the
 * reply by its resultCode. fastjson reads the outer data and resultCode as text. Gson turns the
 * whole reply into a BiaodanBean for the code-1 and fallback paths. No loading dialog is shown
 * before the post. The dialog is shown only inside the code-1 branch and is hidden at the end of
 * onSuccess.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.BiaodanBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BiaodanRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    /**
     * onRawResponse6 always comes first for a reply. onDataReceived carries both the parsed
     * DataBean and the raw data text, so the caller can use either form.
     */
    public interface Listener {
        void onBiaodanSuccess(BiaodanBean map);      // 其他结果码回调
        void onDataReceived(BiaodanBean.DataBean dataBean, String encryptedData); // 数据回调
        void onRawResponse6(String json);    // 原始响应
        void onRequestError6(String error);  // 请求失败
        void onMessage(String message);      // 消息回调
    }

    public BiaodanRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void fetchBiaodan(String l3String, String l2String, String l1String, String idString) {
        // faqiFormUrl ends with a slash. For example, l3 "x", l2 "b", l1 "c" and id "9" give
        // faqiFormUrl + "x/b/c/9".
        String url = ApiUrls.faqiFormUrl + l3String + "/" + l2String + "/" + l1String + "/" + idString;
        RequestParams params = new RequestParams(url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse6(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功1lema",json);

                // 第一步：解析外层的JSON数据
                JSONObject responseBean = com.alibaba.fastjson.JSON.parseObject(json);
                // data is taken as text, so an object under "data" arrives as its JSON string.
                String data = responseBean.getString("data");

                String resultCode = responseBean.getString("resultCode");

                // 判断resultCode并回调相应的处理
                if (resultCode.equals("1")) {
                    // On this path the dialog opens here and closes at the end of onSuccess, so it
                    // spans only the parsing and the listener call.
                    showLoading(); // 显示加载框（父类方法）

                    // 第二步：使用 Gson 解析成对象
                    BiaodanBean requestBean = gson.fromJson(json, BiaodanBean.class);
                    BiaodanBean.DataBean dataBean = requestBean.getData(); // 获取转化后的 DataBean
                    listener.onDataReceived(dataBean, data); // 传递 data 字段到回调

                } else if (resultCode.equals("2")) {
                    listener.onMessage(data); // 回调消息
                } else {
                    BiaodanBean requestBean  = gson.fromJson(json, BiaodanBean.class);
                    requestBean.getData();
                    listener.onBiaodanSuccess(requestBean);
                }
                // Runs on every branch. Where no dialog was opened, hideLoading finds nothing
                // showing and does nothing.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is ignored, so every failure arrives as its toString text.
                listener.onRequestError6(ex.toString());
                Log.e("出错567", ex.toString());
                hideLoading(); // 隐藏加载框
            } @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            } @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }
}
