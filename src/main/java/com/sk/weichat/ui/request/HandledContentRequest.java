/*
 * Loads one page from processHandledUrl, with the token, start and page size as path segments. It
 * maps the reply to HandledcontentBean and reports through HandledContentListener. The raw text
 * goes out first. A resultCode of 1 then picks onHandledBean and any other code picks
 * onHandledFailure; transport errors reach onHandledError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.HandledcontentBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HandledContentRequest extends BaseRequest {

    private HandledContentListener listener;

    public HandledContentRequest(FragmentActivity activity, HandledContentListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadHandledContent(String token, int start,int pageSize) {

        // The numbers are written as decimal text: token "t", start 20 and pageSize 10 give
        // processHandledUrl followed directly by "t/20/10".
        final RequestParams params = new RequestParams(ApiUrls.processHandledUrl + token+"/"+start+"/"+pageSize );
        Log.e("NNNNNNNNNNNNNNNN", ApiUrls.processHandledUrl + token+"/"+start+"/"+pageSize);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The raw body is delivered before Gson mapping, so the listener receives it
                // whatever the mapping outcome.
                listener.onHandledRaw(result);
                Gson gson = new Gson();
                Log.e("成功handled", result);
                HandledcontentBean bean = gson.fromJson(result, HandledcontentBean.class);
                // resultCode is an int comparison, so 0, 2 or any other value all count as failure
                // here.
                if(bean.getResultCode()==1){
                    listener.onHandledBean(bean);
                }else {
                    listener.onHandledFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onHandledError(ex.toString());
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

    public interface HandledContentListener {
        void onHandledBean(HandledcontentBean bean);

        void onHandledRaw(String response);

        void onHandledFailure(HandledcontentBean bean);

        void onHandledError(String message);
    }

}
