package com.network.http.okhttp.callback;

import okhttp3.Call;

/**
 * What HttpUtils hands a reply to: the callback parses the body itself, on the main thread.
 */
public abstract class AbstractCallback {

    public abstract void parseResponse(String body);

    public abstract void onError(Call call, Exception e);
}
