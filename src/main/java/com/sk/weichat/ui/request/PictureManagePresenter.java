/*
 * Uploads a picture file as a multipart post and deletes a stored picture by path, each with its
 * own raw response, result, failure and error callbacks on the view. Both calls show loading
 * before sending and hide it after the view has been notified. Both map the reply onto a bean
 * whose code is a string and treat exactly "200" as success.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.PicturedeleteBean;
import com.sk.weichat.bean.PictureloadBean;
import com.sk.weichat.util.ApiUrls;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PictureManagePresenter extends BaseRequest {

    private PictureManageView view;

    /**
     * The eight callbacks come in two groups of four, upload then delete, each covering the raw
     * body, the transport error, success and failure.
     */
    public interface PictureManageView {
        void showUploadRawResponse(String message);

        void showUploadError(String error);

        void showUploadResult(PictureloadBean pictureloadBean);

        void showUploadFailure(PictureloadBean pictureloadBean);

        void showDeleteRawResponse(String message);

        void showDeleteError(String error);

        void showDeleteResult(PicturedeleteBean picturedeleteBean);

        void showDeleteFailure(PicturedeleteBean picturedeleteBean);
    }

    public PictureManagePresenter(FragmentActivity acti, PictureManageView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void uploadPicture(File file) {
        RequestParams params = new RequestParams(ApiUrls.uploadPhotoUrl);
        // Multipart mode makes the file travel as a form part named prestudentFile, with
        // multipart/form-data given as its content type.
        params.setMultipart(true);
        params.addBodyParameter("prestudentFile", file,
                "multipart/form-data");

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showUploadRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功iioo", response);
                PictureloadBean resultLogin = gson.fromJson(response, PictureloadBean.class);
                // getCode returns a string here, so success needs the exact text "200"; a code of
                // "201" or " 200" goes to showUploadFailure.
                if (resultLogin.getCode().equals("200")) {
                    view.showUploadResult(resultLogin);
                } else {
                    view.showUploadFailure(resultLogin);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showUploadError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }
        });
    }

    /**
     * Posts the stored image path under the imgpath field; the reply bean follows the same "200"
     * rule as the upload.
     */
    public void deletePicture(String imagePath) {
        RequestParams params = new RequestParams(ApiUrls.deleteImgUrl);
        params.addBodyParameter("imgpath", imagePath);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The delete has its own raw response callback, so the view can tell its body
                // apart from an upload's.
                view.showDeleteRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功iiooD", response);
                PicturedeleteBean resultLogin = gson.fromJson(response, PicturedeleteBean.class);
                if (resultLogin.getCode().equals("200")) {
                    view.showDeleteResult(resultLogin);
                } else {
                    view.showDeleteFailure(resultLogin);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Delete failures use showDeleteError, which keeps them apart from upload errors,
                // which go to showUploadError.
                view.showDeleteError(ex.toString());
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
