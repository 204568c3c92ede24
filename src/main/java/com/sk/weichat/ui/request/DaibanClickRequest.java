/*
 * Fetches a to-do form by posting to a URL built from a token and two ids, then routes the reply
 * on its resultCode field. fastjson first pulls out data and resultCode as strings. Code "1"
 * yields a Gson-mapped DaibanclickBean plus the data text, "2" yields only the data text, and any
 * other code yields the bean alone. Transport failures go to onClickError.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sk.weichat.bean.DaibanclickBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaibanClickRequest extends BaseRequest {

    private DaibanClickListener listener;

    public DaibanClickRequest(FragmentActivity activity, DaibanClickListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadDaibanClick(String token,String aspId,String actId) {

        // The arguments become path segments: token "t1", aspId "a2" and actId "c3" give
        // zsTodoFormUrl followed directly by "t1/a2/c3".
        final RequestParams params = new RequestParams(ApiUrls.zsTodoFormUrl + token + "/" + aspId+"/"+actId);
        Log.e("dddddddddddddddddsa",ApiUrls.zsTodoFormUrl + token + "/" + aspId+"/"+actId);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("成功click", result + "");
                JSONObject ca = JSON.parseObject(result);
                // data is read as a string whatever its JSON type, so an object or array arrives
                // as its JSON text.
                String data = ca.getString("data");
                String resultCode=ca.getString("resultCode");
                if(resultCode.equals("1")){
                DaibanclickBean bean = gson.fromJson(result, DaibanclickBean.class);
                    listener.onClickBeanWithData(bean,data);
                }else if(resultCode.equals("2")){
                    // Code "2" skips Gson mapping entirely, so the listener gets only the data
                    // text and no bean.
                    listener.onEmptyResult(data);
                }else {
                    DaibanclickBean bean = gson.fromJson(result, DaibanclickBean.class);
                    listener.onClickBean(bean);
                }

                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onClickError(ex.toString());
                hideLoading();
                Log.e("出错567zz", ex.toString());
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
     * Each successful reply reaches onClickBeanWithData, onEmptyResult or onClickBean according to
     * resultCode. onClickError covers transport failures.
     */
    public interface DaibanClickListener {
        void onClickBean(DaibanclickBean bean);
        void onClickError(String message);
        void onClickBeanWithData(DaibanclickBean bean,String message);
        void onEmptyResult(String message);
    }

}
