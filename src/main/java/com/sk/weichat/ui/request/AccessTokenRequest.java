/*
 * Posts an access token to a URL the caller supplies and hands the unparsed reply text to an
 * AccessTokenListener fixed at construction. loadWithToken starts the asynchronous post. On
 * success the body goes to onContentRaw; on a transport failure the exception text goes to
 * onContentError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.HandledcontentBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccessTokenRequest extends BaseRequest {

    private AccessTokenListener listener;

    public AccessTokenRequest(FragmentActivity activity, AccessTokenListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadWithToken(String url, String token) {

        final RequestParams params = new RequestParams(url);
        // The token travels in the request body under the key access_token, not as a path segment
        // like the other requests in this package.
        params.addBodyParameter("access_token", token);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Only the raw string is delivered here. onContentBean and onContentFailure are
                // not called anywhere in this class.
                listener.onContentRaw(result);
                Gson gson = new Gson();
                Log.e("成功data", result);
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onContentError(ex.toString());
                hideLoading();
                Log.e("出错567", ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("wancheng", "11");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


        });

    }

    public interface AccessTokenListener {
        void onContentBean(HandledcontentBean bean);

        void onContentRaw(String response);

        void onContentFailure(HandledcontentBean bean);

        void onContentError(String message);
    }

}
