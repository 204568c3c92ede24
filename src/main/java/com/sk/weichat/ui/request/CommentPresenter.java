package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.PinglunBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Presenter that loads the comments for a course, one page per call, and posts new ones.
 */
public class CommentPresenter extends BaseRequest {

    private String message = "";
    private CommentView view;

    public interface CommentView {
        void showRawResponse(String message);

        void showComments(PinglunBean pinglunBean);

        void showPostedComment(PinglunBean pinglunBean);

        void showCommentFailure(PinglunBean pinglunBean);

        void showErrorMessage(String error);
    }

    public CommentPresenter(FragmentActivity acti, CommentView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadComments(String courseId, String page) {
        RequestParams params = new RequestParams(ApiUrls.firstCommentUrl);
        params.addBodyParameter("courseId", courseId);
        // page is already text and is sent unchanged, unlike the int paging in SearchPresenter.
        params.addBodyParameter("page", page);
        post(params, false);
    }

    /**
     * workId is the signed-in user's telephone less its first two characters, as the course calls
     * send it. The reply holds the stored comment as its one row.
     */
    public void postComment(String courseId, String workId, String content) {
        RequestParams params = new RequestParams(ApiUrls.addCommentUrl);
        params.addBodyParameter("courseId", courseId);
        params.addBodyParameter("workId", workId);
        params.addBodyParameter("content", content);
        post(params, true);
    }

    /**
     * Sends a comment call; a successful reply goes to showPostedComment when it answers a posted
     * comment, else to showComments.
     */
    private void post(RequestParams params, final boolean posted) {
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功pinglun", response);
                PinglunBean pinglunBean = gson.fromJson(response, PinglunBean.class);
                // Success is a numeric code of 1. The parsed bean goes to the view on both
                // branches.
                if (pinglunBean.getCode() == 1 && posted) {
                    view.showPostedComment(pinglunBean);
                } else if (pinglunBean.getCode() == 1) {
                    view.showComments(pinglunBean);
                } else {
                    view.showCommentFailure(pinglunBean);
                }

                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The view gets only the exception text. hideLoading is called on this path too.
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
