/*
 * Fetches transfer-approval records for a user, year, school code and order type and reports them
 * through TransferListener as a Gson-mapped bean. loadTransfer joins its four arguments onto
 * transferApprovalUrl with '/', calls showLoading and sends an asynchronous xUtils POST with no
 * body. The raw body goes to onTransferResponse before mapping, and the bean's result code chooses
 * onTransferLoaded or onTransferFailed. hideLoading runs on both success and error.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.ZhuanbanBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TransferPresenter extends BaseRequest {
    private String defaultText = "";
    private TransferListener listener;

    public interface TransferListener {
        void onTransferResponse(String response);
        void onTransferError(String message);
        void onTransferLoaded(ZhuanbanBean zhuanbanBean);
        void onTransferFailed(ZhuanbanBean zhuanbanBean);
    }

    public TransferPresenter(FragmentActivity context, TransferListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadTransfer(String userId, String year, String schoolcode, String ordertype) {
        // For example, ("u1", "y1", "s1", "o2") gives transferApprovalUrl + "u1/y1/s1/o2". Any '/'
        // inside a value adds a path segment.
        RequestParams params = new RequestParams(ApiUrls.transferApprovalUrl + userId + "/" + year + "/" + schoolcode + "/" + ordertype);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onTransferResponse(response);
                Gson gson = new Gson();
                Log.e("成功transfer", response);
                ZhuanbanBean zhuanbanBean = gson.fromJson(response, ZhuanbanBean.class);
                // The result code is read here as a string and compared from the literal, so a
                // missing code goes to onTransferFailed together with the bean.
                if ("1".equals(zhuanbanBean.getResultCode())) {
                    listener.onTransferLoaded(zhuanbanBean);
                } else {
                    listener.onTransferFailed(zhuanbanBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's toString() text reaches the listener.
                listener.onTransferError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                Log.e("wancheng", "11");
            }
        });
    }
}
