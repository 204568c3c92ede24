/*
 * Fetches the full catalog list from a fixed URL with no parameters and hands it to
 * StudyCategoryListener as a Gson-mapped bean. loadCategories calls showLoading and issues an
 * asynchronous xUtils GET. The success callback passes the raw body to onCategoriesResponse, maps
 * it, then picks onCategoriesLoaded or onCategoriesFailed from the bean's result code. Errors
 * reach onCategoriesError as text, and hideLoading runs after both success and error.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.StudyTuiBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StudyCategoryPresenter extends BaseRequest {
    private StudyCategoryListener listener;

    public interface StudyCategoryListener {
        void onCategoriesLoaded(StudyTuiBean studyTuiBean);
        void onCategoriesFailed(StudyTuiBean studyTuiBean);
        void onCategoriesResponse(String s);
        void onCategoriesError(String s);
    }

    public StudyCategoryPresenter(FragmentActivity context, StudyCategoryListener listener) {
        this.listener = listener;
        attachActivity(context);
    }

    public void loadCategories() {
        RequestParams params = new RequestParams(ApiUrls.allCatalogsUrl);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onCategoriesResponse(response);
                Gson gson = new Gson();
                Log.e("成功STUDYFENLEI", response);
                StudyTuiBean studyBean = gson.fromJson(response, StudyTuiBean.class);
                // This is a numeric comparison: a code of 1 loads. Any other value, such as 0,
                // passes the same mapped bean to onCategoriesFailed, so the listener can still
                // read the bean's fields.
                if (studyBean.getResultCode() == 1) {
                    listener.onCategoriesLoaded(studyBean);
                } else {
                    listener.onCategoriesFailed(studyBean);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener gets only ex.toString(), not the Throwable itself.
                listener.onCategoriesError(ex.toString());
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
