/*
 * Posts biformid and username to ApiUrls.powerUrl and hands the whole parsed JSON object to
 * showPermission, leaving the view to read any result code. Errors arrive as text through
 * showErrorMessage2, and loading is shown before the post and hidden after the view is notified.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.PictureBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PermissionPresenter extends BaseRequest {

    private PermissionView view;

    public interface PermissionView {
        void showRawResponse(String message);

        void showPictureBean(PictureBean pictureBean);

        void showErrorMessage2(String error);

        void showPermission(JSONObject jsonObject);
    }

    public PermissionPresenter(FragmentActivity acti, PermissionView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void requestPermission(String biformid, String username) {
        RequestParams params = new RequestParams(ApiUrls.powerUrl);
        params.addBodyParameter("biformid", biformid);
        params.addBodyParameter("username", username);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功permiss", response);
                // The body is parsed with fastjson into a generic object rather than a bean, so
                // the view receives every field the reply holds.
                JSONObject jsonObject = JSON.parseObject(response);
                view.showPermission(jsonObject);
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures use showErrorMessage2, the only error callback this view
                // declares.
                view.showErrorMessage2(ex.toString());
                hideLoading();
                Log.e("出错567vv", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }
        });
    }
}
