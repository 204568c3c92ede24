/*
 * Posts an approval step for one item, encoding all five arguments as path segments, and reports
 * the parsed BohuiclickBean by result code. The dialog is shown before the post and hidden after
 * the listener has been called in onSuccess or onError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.BohuiclickBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BohuiclickRequest extends BaseRequest {
    private Listener listener;
    private String text="";
    /**
     * A reply leads to onRawResponse8 and then to success or failure. A request failure leads only
     * to onRequestError8.
     */
    public interface Listener {
        void onBohuiclickSuccess(BohuiclickBean map);      // 成功回调
        void onBohuiclickFailure(BohuiclickBean map);      // 失败回调
        void onRawResponse8(String json);    // 原始响应
        void onRequestError8(String error);  // 请求失败
    }

    public BohuiclickRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定页面（复用登录状态）
    }
    public void fetchBohuiclick(String id, String l3String,String typeString, String l2String, String l1String) {
        // Segments follow the parameter order. For id "1", l3 "a", type "t", l2 "b" and l1 "c" the
        // URL is boHuiApprovalUrl + "1/a/t/b/c".
        String url = ApiUrls.boHuiApprovalUrl+id + "/" + l3String + "/" + typeString + "/" + l2String + "/" + l1String;
        RequestParams params = new RequestParams(url);
        showLoading(); // 显示加载框（父类方法）
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse8(json); // 回调原始 JSON
                Gson gson = new Gson();

                Log.e("成功CLICKBO",json);

                BohuiclickBean requestBean = gson.fromJson(json, BohuiclickBean.class);
                // Only the text "1" is success. Other or missing codes go to onBohuiclickFailure.
                if ("1".equals(requestBean.getResultCode())) {
                    listener.onBohuiclickSuccess(requestBean);
                } else {
                    listener.onBohuiclickFailure(requestBean);
                }

                // Runs after either listener call, so the dialog stays up while the callback
                // executes.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The isOnCallback flag is not read, so every error is reported the same way.
                listener.onRequestError8(ex.toString());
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
