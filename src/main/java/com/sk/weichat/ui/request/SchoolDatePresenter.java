/*
 * Loads from ApiUrls.teachCalendarUrl with a GET that has no parameters, maps the reply onto a
 * SchooldateBean and routes it by its success flag to showSchoolDate or showSchoolDateFailure.
 * Error text goes to showErrorMessage, and loading is shown before the request and hidden after
 * the view callback.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.SchooldateBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SchoolDatePresenter extends BaseRequest {

    private SchoolDateView view;

    public interface SchoolDateView {
        void showRawResponse(String message);

        void showSchoolDate(SchooldateBean schooldateBean);

        void showSchoolDateFailure(SchooldateBean schooldateBean);

        void showErrorMessage(String error);
    }

    public SchoolDatePresenter(FragmentActivity acti, SchoolDateView view) {
        this.view = view;
        attachActivity(acti);
    }

    public void loadSchoolDate() {
        // No parameters are added, so every call requests the same resource.
        RequestParams params = new RequestParams(ApiUrls.teachCalendarUrl);

        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The raw body is handed over first, so the view has it even when the bean's flag
                // is false.
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功schooldate", response);
                SchooldateBean schooldateBean = gson.fromJson(response, SchooldateBean.class);
                // This endpoint reports success through a boolean flag rather than a numeric code,
                // so no code value is compared here.
                if (schooldateBean.isSuccess()) {
                    view.showSchoolDate(schooldateBean);
                } else {
                    view.showSchoolDateFailure(schooldateBean);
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
