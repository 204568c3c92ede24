/*
 * Fetches a DangyuanBean with a GET to myInformationUrl followed by the token and reports it
 * through DangyuanListener. The raw text goes to onDangyuanRaw first. A resultCode of 1 then
 * selects onDangyuanSuccess and any other code selects onDangyuanFailure. Transport errors go to
 * onDangyuanError with the exception text.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.DangyuanBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DangyuanRequest extends BaseRequest {

    private DangyuanListener listener;

    public DangyuanRequest(FragmentActivity activity, DangyuanListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadDangyuan(String token) {

        // The token is appended with no separator and becomes the final part of the URL exactly as
        // given.
        final RequestParams params = new RequestParams(ApiUrls.myInformationUrl + token);
        showLoading();
        // This loader uses GET, and no body parameters are sent.
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                listener.onDangyuanRaw(result);
                Gson gson = new Gson();
                Log.e("成功dangyuan", result);
                DangyuanBean bean = gson.fromJson(result, DangyuanBean.class);
                // resultCode is an int comparison, so 0, 2 or any other value all land in
                // onDangyuanFailure.
                if(bean.getResultCode()==1){
                    listener.onDangyuanSuccess(bean);
                }else {
                    listener.onDangyuanFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onDangyuanError(ex.toString());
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

    public interface DangyuanListener {
        void onDangyuanSuccess(DangyuanBean bean);
        void onDangyuanFailure(DangyuanBean bean);

        void onDangyuanRaw(String response);

        void onDangyuanError(String message);
    }

}
