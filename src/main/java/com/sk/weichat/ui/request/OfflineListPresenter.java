/*
 * Posts an empty request to the process endpoint and maps the reply onto an AllOffBean. The bean
 * goes to showOfflineList when resultCode is 1 and to showOfflineFailure otherwise. Request errors
 * go to showErrorMessage as text, and loading is shown before the post and hidden once the view
 * has been told.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.AllOffBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OfflineListPresenter extends BaseRequest {

    private String message = "";
    private OfflineListView view;

    public interface OfflineListView {
        void showRawResponse(String message);

        void showOfflineList(AllOffBean allOffBean);

        void showOfflineFailure(AllOffBean allOffBean);

        void showEmpty();

        void showErrorMessage(String error);
    }

    public OfflineListPresenter(FragmentActivity acti, OfflineListView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadOfflineList() {
        // No body parameters are added, so the post carries only what the endpoint URL itself
        // holds.
        RequestParams params = new RequestParams(ApiUrls.sysProcessUrl);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功1dfxsd", response);
                AllOffBean result = gson.fromJson(response, AllOffBean.class);
                // The same whole bean goes to either callback, so the failure handler sees exactly
                // what the success handler would have seen.
                if (result.getResultCode() == 1) {
                    view.showOfflineList(result);
                } else {
                    view.showOfflineFailure(result);
                }

                // Loading is hidden only after the view has received the result.
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showErrorMessage(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }
        });
    }
}
