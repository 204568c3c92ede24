/*
 * Fetches recommendation data from a fixed URL with no parameters and hands it to
 * StudyRecommendListener as a Gson-mapped bean. loadRecommendations calls showLoading and issues
 * an asynchronous xUtils GET. The success callback reports the raw body to
 * onRecommendationsResponse, maps it, and chooses onRecommendationsLoaded or
 * onRecommendationsFailed by the bean's code. Errors reach onRecommendationsError as text, and
 * hideLoading runs after success and after error.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.StudytuijianBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StudyRecommendPresenter extends BaseRequest {
    private StudyRecommendListener listener;

    public interface StudyRecommendListener {
        void onRecommendationsLoaded(StudytuijianBean studytuijianBean);
        void onRecommendationsFailed(StudytuijianBean studytuijianBean);
        void onRecommendationsResponse(String s);
        void onRecommendationsError(String s);
    }

    public StudyRecommendPresenter(FragmentActivity context, StudyRecommendListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadRecommendations() {
        RequestParams params = new RequestParams(ApiUrls.recommendDataUrl);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onRecommendationsResponse(response);
                Gson gson = new Gson();
                Log.e("成功TUIJIAN", response);
                StudytuijianBean bean = gson.fromJson(response, StudytuijianBean.class);
                // This bean's status comes from getCode(), not getResultCode(). A value of 1 means
                // loaded; anything else sends the same bean to onRecommendationsFailed.
                if (bean.getCode() == 1) {
                    listener.onRecommendationsLoaded(bean);
                } else {
                    listener.onRecommendationsFailed(bean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's toString() text is passed on.
                listener.onRecommendationsError(ex.toString());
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
