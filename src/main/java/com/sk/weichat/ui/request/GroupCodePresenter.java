/*
 * Wraps four room lookups for the group screens. Three of them post the same username and oftype
 * to one room endpoint and differ only in which view callbacks receive the answer; the fourth
 * posts only the username to a room list endpoint. Each call shows loading before sending and
 * hides it after the view has been notified on success or error. The view interface gives most
 * calls their own callbacks, so a screen can run several of these lookups and route each answer to
 * its own handler.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.sk.weichat.bean.QunzucodeBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GroupCodePresenter extends BaseRequest {

    private String message = "";
    private GroupCodeView view;

    /**
     * The success and failure callbacks receive the whole parsed bean, leaving it to the view to
     * read the code and payload.
     */
    public interface GroupCodeView {
        void showRawResponse(String message);

        void showGroupCode(QunzucodeBean qunzucodeBean);

        void showGroupCodeFailure(QunzucodeBean qunzucodeBean);

        void showDetailRawResponse(String message);

        void showDetail(QunzucodeBean qunzucodeBean);

        void showDetailFailure(QunzucodeBean qunzucodeBean);

        void showStatus(QunzucodeBean qunzucodeBean);

        void showStatusFailure(QunzucodeBean qunzucodeBean);

        void showErrorMessage(String error);

        void showDetailError(String detailError);

        void showGroupIds(JSONArray jsonArray);

        void showIdsError(String error);

    }

    public GroupCodePresenter(FragmentActivity acti, GroupCodeView view) {
        this.view = view;
        attachActivity(acti);
    }

    /**
     * Posts username and oftype to the room endpoint; a reply code of 200 counts as success, and
     * anything else goes to showGroupCodeFailure with the same bean.
     */
    public void loadGroupCode(String username, String oftype) {
        RequestParams params = new RequestParams(ApiUrls.roomIdUrl);
        params.addBodyParameter("username", username);
        params.addBodyParameter("oftype", oftype);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功QUNZU", response);
                QunzucodeBean qunzucodeBean = gson.fromJson(response, QunzucodeBean.class);
                // 200 is the success code for this endpoint, unlike the 1 that several other
                // presenters in this package compare against.
                if (qunzucodeBean.getCode() == 200) {
                    view.showGroupCode(qunzucodeBean);
                } else {
                    view.showGroupCodeFailure(qunzucodeBean);
                }

                // hideLoading runs after the view callback, so the view handles the result while
                // loading is still shown.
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

    /**
     * Sends the same request as loadGroupCode, but the raw body, the result and any request error
     * go to the Detail callbacks, so a detail screen's handlers stay apart from the group code
     * ones.
     */
    public void loadGroupCodeDetail(String username, String oftype) {
        RequestParams params = new RequestParams(ApiUrls.roomIdUrl);
        params.addBodyParameter("username", username);
        params.addBodyParameter("oftype", oftype);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showDetailRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功QUNZU", response);
                QunzucodeBean qunzucodeBean = gson.fromJson(response, QunzucodeBean.class);
                if (qunzucodeBean.getCode() == 200) {
                    view.showDetail(qunzucodeBean);
                } else {
                    view.showDetailFailure(qunzucodeBean);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showDetailError(ex.toString());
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
     * Sends the same request again. Unlike the other two, it does not pass the raw body to the
     * view, and a request error is reported through showIdsError, the callback that loadGroupIds
     * also uses.
     */
    public void loadGroupCodeStatus(String username, String oftype) {
        RequestParams params = new RequestParams(ApiUrls.roomIdUrl);
        params.addBodyParameter("username", username);
        params.addBodyParameter("oftype", oftype);

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Log.e("成功QUNZU", response);
                QunzucodeBean qunzucodeBean = gson.fromJson(response, QunzucodeBean.class);
                if (qunzucodeBean.getCode() == 200) {
                    view.showStatus(qunzucodeBean);
                } else {
                    view.showStatusFailure(qunzucodeBean);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showIdsError(ex.toString());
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
     * Posts only the username to the room list endpoint. No result code is checked, and the parsed
     * array goes straight to showGroupIds.
     */
    public void loadGroupIds(String username) {
        RequestParams params = new RequestParams(ApiUrls.allRoomListUrl);
        params.addBodyParameter("username", username);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Log.e("成功QUNZUID", response);
                // The whole body is read as a top-level JSON array, unlike the room endpoint
                // replies, which are mapped onto a bean carrying a code.
                JSONArray groupCodes = JSONArray.parseArray(response);
                view.showGroupIds(groupCodes);
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                view.showIdsError(ex.toString());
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
