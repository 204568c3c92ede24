/*
 * Unlike xUtils, where HttpManager is an interface whose get and post return a Cancelable, this
 * class returns nothing and never calls onCancelled. A bad status comes as an IOException rather
 * than xUtils' HttpException.
 */
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for xUtils3's org.xutils.HttpManager (not served by the registry): sends the call
 * with OkHttp and hands the reply text to the callback on the main thread, then onFinished.
 * A non-2xx status or a transport failure goes to onError; a failure thrown by onSuccess goes to
 * onError with isOnCallback true, as xUtils does.
 */
public class HttpManager {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        request("GET", params, callback);
    }

    public void post(RequestParams params, Callback.CommonCallback<String> callback) {
        request("POST", params, callback);
    }

    private void request(String method, RequestParams params,
                         final Callback.CommonCallback<String> callback) {
        final Call call;
        try {
            call = client.newCall(params.toRequest(method));
        } catch (final RuntimeException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverError(callback, e);
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverError(callback, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                final String message = response.message();
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status outside 200 to 299, such as a 404, gives an error carrying
                        // the reply text, and onSuccess is skipped.
                        if (code < 200 || code > 299) {
                            deliverError(callback, new IOException(
                                    "HTTP " + code + " " + message + ": " + body));
                            return;
                        }
                        try {
                            callback.onSuccess(body);
                        } catch (Throwable ex) {
                            callback.onError(ex, true);
                        }
                        callback.onFinished();
                    }
                });
            }
        });
    }

    private static void deliverError(Callback.CommonCallback<String> callback, Throwable ex) {
        callback.onError(ex, false);
        callback.onFinished();
    }
}
