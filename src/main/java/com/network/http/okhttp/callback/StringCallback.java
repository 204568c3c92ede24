package com.network.http.okhttp.callback;

/**
 * Hands on the reply's text as it came.
 */
public abstract class StringCallback extends AbstractCallback {

    public abstract void onResponse(String body);

    @Override
    public void parseResponse(String body) {
        onResponse(body);
    }
}
