/*
 * Submits an agree decision for one item and reports the parsed DaibanagreeBean by result code.
 * The item and two level values go in the URL path, and extra form fields go in the body. The
 * dialog is shown before the post and hidden after the listener call.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.DaibanagreeBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaibanagreeRequest extends BaseRequest {
    private Listener listener;
    private String text= "";
    public interface Listener {
        void onAgreeSuccess(DaibanagreeBean map);
        void onAgreeFailure(DaibanagreeBean map);
        void onRawResponse(String json);
        void onRequestError(String error);
    }

    public DaibanagreeRequest(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        attachActivity(activity); // 绑定 Activity（自动关联父类登录状态）
    }

    public void submitDaibanAgree(String id_, String l3_, String l2_, String changeLevel, String price1, String price2) {
        // For id "5", l3 "a" and l2 "b" the URL is banLiApprovalUrl + "5/a/b".
        String url = ApiUrls.banLiApprovalUrl + id_ + "/" + l3_ + "/" + l2_;
        RequestParams params = new RequestParams(url);

        // changeclass is always sent. The two fee fields below are optional.
        params.addBodyParameter("changeclass", changeLevel);

        // An empty string leaves the fee out of the body entirely. For example, price1 "300" and
        // price2 "" send only dormfee=300. Both prices must be non-null, because equals is called
        // on them.
        if (!price1.equals("")) {
            params.addBodyParameter("dormfee", price1);
        }
        if (!price2.equals("")) {
            params.addBodyParameter("jcfee", price2);
        }

        showLoading(); // 调用父类方法显示加载框

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                listener.onRawResponse(json); // 传递原始JSON
                Gson gson = new Gson();

                Log.e("成功agree",json);

                DaibanagreeBean requestBean = gson.fromJson(json, DaibanagreeBean.class);
                // Compared as a string, so only "1" is success. A missing code goes to
                // onAgreeFailure.
                if ("1".equals(requestBean.getResultCode())) {
                    listener.onAgreeSuccess(requestBean);
                } else {
                    listener.onAgreeFailure(requestBean);
                }
                hideLoading();
            } @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not consulted, so all failures are reported the same way.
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
