/*
 * Fetches one page of notices for a room with a GET request. The mapped RoomnoticeBean goes to
 * showNotices when its code is 1, and to showNoticeFailure otherwise. Errors arrive as text
 * through showErrorMessage, and loading is hidden only after the view has been told.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.RoomnoticeBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RoomNoticePresenter extends BaseRequest {

    private RoomNoticeView view;

    public interface RoomNoticeView {
        void showRawResponse(String message);

        void showNotices(RoomnoticeBean roomnoticeBean);

        void showNoticeFailure(RoomnoticeBean roomnoticeBean);

        void showErrorMessage(String error);
    }

    public RoomNoticePresenter(FragmentActivity acti, RoomNoticeView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadRoomNotices(String pathPrefix, String pathSuffix, int pageNum, int pageSize) {
        // The two path parts are joined with a slash after the notice base URL, so "7" and "3"
        // request the base followed by "7/3"; the same string is logged just below.
        RequestParams params = new RequestParams(ApiUrls.groupNoticeUrl + pathPrefix + "/" + pathSuffix);
        Log.e("成功schooldate", ApiUrls.groupNoticeUrl + pathPrefix + "/" + pathSuffix);
        // Page number and size travel as decimal strings, so pageNum 2 and pageSize 20 are sent as
        // "2" and "20".
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));

        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The raw body reaches the view before Gson maps it.
                view.showRawResponse(response);
                Gson gson = new Gson();
                RoomnoticeBean roomnoticeBean = gson.fromJson(response, RoomnoticeBean.class);
                if (roomnoticeBean.getCode() == 1) {
                    view.showNotices(roomnoticeBean);
                } else {
                    view.showNoticeFailure(roomnoticeBean);
                }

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
