/*
 * Posts a finish-approval call for one work item at a given process and node, and reports the
 * parsed CuibanBean through the Listener. The dialog is shown before the post and hidden after the
 * listener has been told in onSuccess or onError.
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

public class CuibanRequest extends BaseRequest {
    private Listener listener;
    private String text = "";

    /**
     * The 2 and 4 suffixes let one class implement both this interface and
     * CuibanSubmitRequest.Listener, which share the CuibanBean type, without the same method
     * serving both.
     */
    public interface Listener {
        void onCuibanSuccess2(CuibanBean map);
        void onCuibanFailure2(CuibanBean map);

        void onRawResponse4(String json);
        void onRequestError4(String error);
    }

    public CuibanRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定 Activity（自动关联父类登录状态）
    }

    public void fetchCuiban(String workId, String processKey, String nodeKey) {
        // For workId "w", processKey "p" and nodeKey "n" the URL is finishApprovalUrl + "w/p/n".
        // The log line below rebuilds the same string.
        String url = ApiUrls.finishApprovalUrl + workId + "/" + processKey + "/" + nodeKey;
        RequestParams params = new RequestParams(url);

        Log.e("FFFFFFFFFFFFFFFFAS", ApiUrls.finishApprovalUrl + workId + "/" + processKey + "/" + nodeKey);

        showLoading(); // 调用父类方法显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse4(json); // 传递原始JSON
                Gson gson = new Gson();

                Log.e("成功banjie", json);

                CuibanBean requestBean = gson.fromJson(json, CuibanBean.class);
                // Only the text "1" is success. Other or missing codes go to onCuibanFailure2.
                if ("1".equals(requestBean.getResultCode())) {
                    listener.onCuibanSuccess2(requestBean);
                } else {
                    listener.onCuibanFailure2(requestBean);
                }
                // Runs after either listener call on the success path.
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not consulted, so every failure is reported through
                // onRequestError4.
                listener.onRequestError4(ex.toString());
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
