/*
 * Loads two paged lists over POST and maps both to DaibanfenyueBean. loadDaibanFenyue uses
 * fenyueApprovalUrl and reports through the onDaiban callbacks; loadBanliFenyue uses
 * banliFenyueUrl and reports through the onBanli callbacks. Each method builds its URL from
 * slash-joined arguments and passes the raw body to the listener before parsing. It then branches
 * on whether resultCode is 1. The two methods share one listener, so a caller running both tells
 * the replies apart by callback name.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.DaibanfenyueBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaibanFenyueRequest extends BaseRequest {

    private DaibanFenyueListener listener;

    public DaibanFenyueRequest(FragmentActivity activity, DaibanFenyueListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadDaibanFenyue(String token, String start, String asPinew, String asOrderBy) {

        // Argument order fixes the path: token "t", start "0", asPinew "n" and asOrderBy "d" give
        // fenyueApprovalUrl followed directly by "t/0/n/d".
        final RequestParams params = new RequestParams(ApiUrls.fenyueApprovalUrl + token + "/" + start+"/"+asPinew+"/"+asOrderBy);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
              // The raw body reaches the listener before Gson runs, so the listener sees it even
              // if mapping fails afterwards.
              listener.onDaibanRaw(result);
                Gson gson = new Gson();
                Log.e("成功daibanfen", result);
                DaibanfenyueBean bean = gson.fromJson(result, DaibanfenyueBean.class);
                // resultCode is compared as an int. Only 1 counts as success; 0 or any other value
                // goes to onDaibanFailure.
                if(bean.getResultCode()==1){
                    listener.onDaibanSuccess(bean);
                }else {
                    listener.onDaibanFailure(bean);
                }

                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On this path a transport error reaches the listener through onBanliRaw, carrying
                // the exception text.
                listener.onBanliRaw(ex.toString());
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
     * Here per comes first, then token, start and asOrderBy, so "p", "t", "0" and "d" give
     * banliFenyueUrl followed directly by "p/t/0/d".
     */
    public void loadBanliFenyue(String per,String token, String start,  String asOrderBy) {

        final RequestParams params = new RequestParams(ApiUrls.banliFenyueUrl + per + "/" + token+"/"+start+"/"+asOrderBy);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // On this path the raw body goes to onBanliResponse, not to onBanliRaw.
                listener.onBanliResponse(result);
                Gson gson = new Gson();
                Log.e("成功banlifen", result);
                DaibanfenyueBean bean = gson.fromJson(result, DaibanfenyueBean.class);
                if(bean.getResultCode()==1){
                    listener.onBanliSuccess(bean);
                }else {
                    listener.onBanliFailure(bean);
                }

                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onBanliError(ex.toString());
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

    public interface DaibanFenyueListener {
        void onDaibanSuccess(DaibanfenyueBean bean);
        void onDaibanFailure(DaibanfenyueBean bean);
        void onBanliSuccess(DaibanfenyueBean bean);
        void onDaibanRaw(String response);
        void onBanliFailure(DaibanfenyueBean bean);
        void onBanliRaw(String response);
        void onBanliResponse(String response);
        void onBanliError(String message);
    }

}
