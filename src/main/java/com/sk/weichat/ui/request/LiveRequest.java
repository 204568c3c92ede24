/*
 * Loads a paged live list and a single live's details by posting form fields. It maps replies to
 * LiveBean or LivedetailBean and reports through LiveListener. Each success path calls hideLoading
 * first, then delivers the raw text, then branches on the bean's code: 1 selects the success
 * callback and any other value the failure callback. Transport errors go to onLiveError or
 * onLiveDetailError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.LiveBean;
import com.sk.weichat.bean.LivedetailBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveRequest extends BaseRequest {

    private LiveListener listener;

    public LiveRequest(FragmentActivity activity, LiveListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadLiveList(int page) {

        final RequestParams params = new RequestParams(ApiUrls.allLiveUrl);
        // The company id is the same fixed value for every list request, so only page changes
        // between calls.
        params.addBodyParameter("companyId","ff8080817006a57b017009769f6e5486");
        // The page number is sent as decimal text, so page 2 becomes "2".
        params.addBodyParameter("page",String.valueOf(page));
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // hideLoading runs before any listener code, so it has already run even if that
                // code throws or starts another request.
                hideLoading();
                listener.onLiveRaw(result);
                Gson gson = new Gson();
                Log.e("成功apply", result);
                LiveBean bean = gson.fromJson(result, LiveBean.class);
                // code is an int, and any value other than 1 goes to onLiveListFailure with the
                // parsed bean.
                if(bean.getCode()==1){
                    listener.onLiveListSuccess(bean);
                }else {
                    listener.onLiveListFailure(bean);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onLiveError(ex.toString());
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

    public void loadLiveDetail(String liveId,String workId) {

        final RequestParams params = new RequestParams(ApiUrls.liveInfoUrl);
        // Both ids travel as body fields, and the URL is liveInfoUrl unchanged.
        params.addBodyParameter("liveId", liveId);
        params.addBodyParameter("workId",workId);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                hideLoading();
                listener.onLiveDetailRaw(result);
                Gson gson = new Gson();
                Log.e("成功livelive", result);
                LivedetailBean bean = gson.fromJson(result, LivedetailBean.class);
                // The rule matches the list request: code 1 is success and every other value is
                // failure.
                if(bean.getCode()==1){
                    listener.onLiveDetailSuccess(bean);
                }else {
                    listener.onLiveDetailFailure(bean);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onLiveDetailError(ex.toString());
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

    /**
     * The list and detail requests have separate raw, success, failure and error callbacks, so one
     * listener can run both requests on the same instance.
     */
    public interface LiveListener {
        void onLiveListSuccess(LiveBean bean);
        void onLiveDetailSuccess(LivedetailBean bean);
        void onLiveRaw(String response);
        void onLiveListFailure(LiveBean bean);
        void onLiveDetailFailure(LivedetailBean bean);
        void onLiveError(String message);
        void onLiveDetailRaw(String response);
        void onLiveDetailError(String message);
    }

}
