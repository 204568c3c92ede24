/*
 * Posts an urge request for one process node and user, parses the reply into a CuibanBean, and
 * tells the Listener whether result code "1" came back. showLoading brackets the post, and
 * hideLoading runs at the end of both onSuccess and onError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.CuibanBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CuibanSubmitRequest extends BaseRequest {
    private Listener listener;
    private String text= "";
    /**
     * Shares the CuibanBean reply type with CuibanRequest but uses unsuffixed callback names.
     */
    public interface Listener {
        void onCuibanSuccess(CuibanBean map);
        void onCuibanFailure(CuibanBean map);

        void onRawResponse(String json);
        void onRequestError(String error);
    }

    public CuibanSubmitRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定 Activity（自动关联父类登录状态）
    }

    public void submitCuiban(String processId, String nodeKey, String user) {
        // For processId "p", nodeKey "n" and user "u" the URL is urgedApprovalUrl + "p/n/u".
        String url = ApiUrls.urgedApprovalUrl + processId + "/" + nodeKey + "/" + user;
        RequestParams params = new RequestParams(url);

        showLoading(); // 调用父类方法显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse(json); // 传递原始JSON
                Gson gson = new Gson();

                Log.e("成功cuiban",json);

                CuibanBean requestBean = gson.fromJson(json, CuibanBean.class);
                // Compared as a string, so a missing resultCode leads to onCuibanFailure rather
                // than an exception.
                if ("1".equals(requestBean.getResultCode())) {
                    listener.onCuibanSuccess(requestBean);
                } else {
                    listener.onCuibanFailure(requestBean);
                }
                // The dialog closes only after the listener has been told.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The isOnCallback flag is ignored, so every failure is passed on as its toString
                // text.
                listener.onRequestError(ex.toString());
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
