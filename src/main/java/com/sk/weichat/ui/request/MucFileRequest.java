/*
 * Loads two lists with GET requests keyed by a token. File entries come from fileListUrl and are
 * mapped to MucFileimportBean; notices come from notifyListUrl and are mapped to NoticefileBean.
 * Both paths send the raw text to a raw callback first, then choose success when the bean's code
 * is 1 and failure otherwise. hideLoading is called after the listener returns. Transport errors
 * go to the matching error callback.
 */
package com.sk.weichat.ui.request;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.sk.weichat.bean.MucFileimportBean;
import com.sk.weichat.bean.NoticefileBean;
import com.sk.weichat.util.ApiUrls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MucFileRequest extends BaseRequest {

    private MucFileListener listener;

    public MucFileRequest(FragmentActivity activity, MucFileListener l) {
        this.listener = l;
        attachActivity(activity);
    }

    private String tag = "";

    public void loadMucFiles(String token, int pageSzie,int page) {

        // The token is appended directly to the base URL with no separator.
        final RequestParams params = new RequestParams(ApiUrls.fileListUrl + token );
        // Page size and page number are sent as decimal text, so 20 and 1 become "20" and "1".
        params.addBodyParameter("pageSize", String.valueOf(pageSzie));
        params.addBodyParameter("page",String.valueOf(page));
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                listener.onMucFileRaw(result);
                Gson gson = new Gson();
                Log.e("成功filew", result);
                MucFileimportBean bean = gson.fromJson(result, MucFileimportBean.class);
                // Any code other than 1 reaches onMucFileFailure with the parsed bean, so the
                // listener can still read the reply's fields.
                if(bean.getCode()==1){
                    listener.onMucFileSuccess(bean);
                }else {
                    listener.onMucFileFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onMucFileError(ex.toString());
                hideLoading();
                Log.e("出错567rr", ex.toString());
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
    public void loadNoticeFiles(String token) {

        // The notice list takes no paging arguments; the token alone selects it.
        final RequestParams params = new RequestParams(ApiUrls.notifyListUrl + token);
        showLoading();
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                listener.onNoticeFileRaw(result);
                Gson gson = new Gson();
                Log.e("成功filewSSS", result);
                NoticefileBean bean = gson.fromJson(result, NoticefileBean.class);
                // The rule matches the file list: code 1 is success and anything else is failure.
                if(bean.getCode()==1){
                    listener.onNoticeFileSuccess(bean);
                }else {
                    listener.onNoticeFileFailure(bean);
                }
                hideLoading();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onNoticeFileError(ex.toString());
                hideLoading();
                Log.e("出错567aa", ex.toString());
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
     * Each list has its own success, failure, raw and error callbacks, so one listener can serve
     * both loaders without confusing their replies.
     */
    public interface MucFileListener {
        void onMucFileSuccess(MucFileimportBean bean);
        void onNoticeFileSuccess(NoticefileBean bean);
        void onMucFileFailure(MucFileimportBean bean);
        void onNoticeFileFailure(NoticefileBean bean);
        void onMucFileRaw(String response);
        void onMucFileError(String message);
        void onNoticeFileRaw(String response);
        void onNoticeFileError(String message);
    }

}
