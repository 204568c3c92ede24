/*
 * Fetches one page of a user's to-do approvals, with the user id, page number and page size in the
 * URL path. The parsed DaibanApprovalBean goes to the Listener. The dialog opens before the post
 * and closes after the listener has been notified.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.DaibanApprovalBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaibanApprovalRequest extends BaseRequest {
    private Listener listener;
    private String text = "";

    public interface Listener {
        void onApprovalSuccess(DaibanApprovalBean bean);
        void onApprovalFailure(DaibanApprovalBean map);
        void onRawResponse(String json);
        void onRequestError(String error);
    }

    public DaibanApprovalRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定 Activity，自动关联登录状态
    }

    public void fetchDaibanApproval(String userId_, int pageCode, int pageSize) {
        // The ints are appended in decimal. User "u1", page 1 and size 20 give processTodoUrl +
        // "u1/1/20".
        String url = ApiUrls.processTodoUrl + userId_ + "/" + pageCode + "/" + pageSize;
        RequestParams params = new RequestParams(url);
        showLoading(); // 显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse(json); // 传递原始 JSON
                Gson gson = new Gson();

                Log.e("成功1ooood",json);

                DaibanApprovalBean requestBean = gson.fromJson(json, DaibanApprovalBean.class);
                // Here the result code is compared numerically with 1. Every other code reaches
                // onApprovalFailure with the bean.
                if (requestBean.getResultCode()==1) {
                    listener.onApprovalSuccess(requestBean);
                } else {
                    listener.onApprovalFailure(requestBean);
                }
                hideLoading(); // 隐藏加载框
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not read, so every failure reaches onRequestError as text.
                listener.onRequestError(ex.toString());
                hideLoading(); // 隐藏加载框
                Log.e("出错567qq", ex.toString());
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
}
