/*
 * Loads two class lists over POST and hands them to GlassListener as fastjson arrays, not beans.
 * loadGlassByCard queries classNameUrl with a certcard body field, and loadCcClass queries
 * classHeadTeacherUrl using path arguments only. Both pass the raw body to a raw callback and
 * extract the data field as a JSONArray. They deliver that array only when resultCode is "1" and
 * otherwise call the matching empty callback. Transport failures go to the matching error
 * callback.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GlassRequest extends BaseRequest {

    private GlassListener listener;

    public GlassRequest(FragmentActivity activity, GlassListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadGlassByCard(String per,String token, String start, String certCard) {

        // The path joins per, token and start with slashes, e.g. "p/t/0" after classNameUrl. The
        // certificate number goes in the body instead.
        final RequestParams params = new RequestParams(ApiUrls.classNameUrl + per + "/" + token+"/"+start );
        params.addBodyParameter("certcard", certCard);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                listener.onGlassRaw(result);
                Gson gson = new Gson();
                Log.e("成功glass", result);
                JSONObject ca = JSON.parseObject(result);
                // data is turned back into JSON text and parsed again as an array. This happens
                // before resultCode is checked, although the list is delivered only on code "1".
                JSONArray list = JSONArray.parseArray(String.valueOf(ca.get("data")));
                String resultCode=ca.getString("resultCode");
                // Because the literal comes first, a missing resultCode selects onGlassEmpty
                // instead of throwing. The empty callback receives no payload.
                if("1".equals(resultCode)){
                    listener.onGlassList(list);
                }else {
                 listener.onGlassEmpty();
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onGlassError(ex.toString());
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

    public void loadCcClass(String per, String token, String start  ) {

        // This uses the same path shape as loadGlassByCard, e.g. "p/t/0" after
        // classHeadTeacherUrl, but sends no body fields.
        final RequestParams params = new RequestParams(ApiUrls.classHeadTeacherUrl + per + "/" + token+"/"+start  );
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                listener.onCcClassRaw(result);
                Gson gson = new Gson();
                Log.e("成功ccclass", result);
                JSONObject ca = JSON.parseObject(result);
                JSONArray list = JSONArray.parseArray(String.valueOf(ca.get("data")));
                String resultCode=ca.getString("resultCode");
                // Any resultCode other than "1", including a missing one, reports onCcClassEmpty.
                if("1".equals(resultCode)){
                    listener.onCcClassList(list);
                }else {
                    listener.onCcClassEmpty();
                }


                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onCcClassError(ex.toString());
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
     * Each loader has its own raw, list, empty and error callbacks, so one listener can serve both
     * requests and tell them apart by method.
     */
    public interface GlassListener {
        void onGlassRaw(String response);
        void onGlassError(String message);

        void onCcClassRaw(String response);
        void onCcClassError(String message);
        void onGlassList(JSONArray list);
        void onCcClassList(JSONArray list);
        void onGlassEmpty();
        void onCcClassEmpty();
    }

}
