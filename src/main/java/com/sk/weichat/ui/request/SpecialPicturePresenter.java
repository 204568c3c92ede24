/*
 * Posts a special id to the photo info endpoint and maps the reply onto a PictureBean. The bean
 * goes to showPictures when its code is 1, and to showPictureFailure otherwise. Errors arrive as
 * text through showErrorMessage, and loading is shown before the post and hidden once the view has
 * been notified.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.PictureBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialPicturePresenter extends BaseRequest {

    private SpecialPictureView view;

    public interface SpecialPictureView {
        void showRawResponse(String message);

        void showPictures(PictureBean pictureBean);

        void showPictureFailure(PictureBean pictureBean);

        void showErrorMessage(String error);
    }

    public SpecialPicturePresenter(FragmentActivity acti, SpecialPictureView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadSpecialPictures(int specialId) {
        RequestParams params = new RequestParams(ApiUrls.photoInfoUrl);
        // The int id is sent as its decimal string, so 42 posts "42".
        params.addBodyParameter("specialId", String.valueOf(specialId));

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The raw body is handed to the view before Gson maps it.
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功1dfxsdpi", response);
                PictureBean pictureBean = gson.fromJson(response, PictureBean.class);
                // 1 is the success code for this endpoint; any other value, including 0, leads to
                // the failure callback with the same bean.
                if (pictureBean.getCode() == 1) {
                    view.showPictures(pictureBean);
                } else {
                    view.showPictureFailure(pictureBean);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showErrorMessage(ex.toString());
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
