/*
 * Posts a keyword search with paging and maps the reply onto an AllsearchBean. The bean goes to
 * showSearchResult when its success flag is set and to showSearchFailure otherwise. Transport
 * errors go to showErrorMessage as text, and loading is hidden after the view has been told.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.AllsearchBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchPresenter extends BaseRequest {

    private String message = "";
    private SearchView view;

    public interface SearchView {
        void showRawResponse(String message);

        void showSearchResult(AllsearchBean allsearchBean);

        void showSearchFailure(AllsearchBean allsearchBean);

        void showErrorMessage(String error);
    }

    public SearchPresenter(FragmentActivity acti, SearchView view) {
        this.view = view;
        attachActivity(acti);
    }

    /**
     * page and rows are sent as decimal strings, so page 1 with rows 20 posts "1" and "20";
     * keyword and authcodes are passed as given.
     */
    public void search(String keyword, String authcodes, int page, int rows) {
        RequestParams params = new RequestParams(ApiUrls.searchUrl);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("authcodes", authcodes);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("rows", String.valueOf(rows));

        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String response) {
                // The raw body reaches the view before mapping, so it is available for either
                // outcome.
                view.showRawResponse(response);
                Gson gson = new Gson();
                Log.e("成功appme", response);
                AllsearchBean result = gson.fromJson(response, AllsearchBean.class);
                // Success here is a boolean flag on the bean, not a numeric code.
                if (result.isSuccess()) {
                    view.showSearchResult(result);
                } else {
                    view.showSearchFailure(result);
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
