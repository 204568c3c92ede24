/*
 * Sends an HTTP request built from a URL and a string map: get() puts the map into the query
 * string, and post() puts it into a form body and sends a POST. All requests share one
 * OkHttpClient with a 15 s connect timeout and a 30 s read timeout, and run asynchronously. The
 * body is read on OkHttp's thread. Parsing is then posted to the main looper, where the
 * AbstractCallback turns the text into its result. Network failures, non-2xx statuses and
 * JSONException thrown while parsing all reach the callback's onError on the main thread.
 */
package com.network.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONException;
import com.network.http.okhttp.callback.AbstractCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's OkHttp request helper: HttpUtils.get().url(..).params(..).build().execute(callback).
 * The parameters go into the query string, or, from HttpUtils.post(), into a form body; the reply
 * is parsed by the callback and handed to it on the main thread.
 */
public class HttpUtils {
    /**
     * Every builder shares this client, so OkHttp can reuse connections and threads across all
     * requests.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static GetBuilder post() {
        GetBuilder builder = new GetBuilder();
        // The one flag decides both the HTTP method and where the parameters go.
        builder.post = true;
        return builder;
    }

    public static class GetBuilder {
        private String url;
        private Map<String, String> params;
        private boolean post;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Returns the same builder, not a copy, so a later url or params call still changes what
         * execute sends.
         */
        public GetBuilder build() {
            return this;
        }

        public void execute(final AbstractCallback callback) {
            // HttpUrl.get throws for a string that is not a well-formed http or https URL; that
            // happens on the caller's thread, and the callback is not told.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // The form is built for every request but is attached only when post is true.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (post) {
                        form.add(entry.getKey(), entry.getValue());
                    } else {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            Request.Builder request = new Request.Builder().url(urlBuilder.build());
            if (post) {
                request.post(form.build());
            } else {
                request.get();
            }
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // OkHttp calls this on its own worker thread, so the error is handed to the
                    // main thread before the callback sees it.
                    mainHandler.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx reply becomes an IOException, so it takes the same onFailure
                        // path as a network error; a 404, for example, reports "HTTP 404".
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // The body is read here, before the finally block closes the response; the
                        // posted lambda captures only the resulting String.
                        String body = response.body().string();
                        mainHandler.post(() -> {
                            try {
                                // Parsing runs on the main thread, and a JSONException it throws
                                // is reported as an error for the same call.
                                callback.parseResponse(body);
                            } catch (JSONException e) {
                                callback.onError(call, e);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        // Closing in finally releases the connection whether the body was read or
                        // an IOException was thrown.
                        response.close();
                    }
                }
            });
        }
    }
}
