/*
 * Turns a reply body into an ObjectResult. fastjson parses the object, Result.read copies the
 * envelope, and "data" is converted to the given class unless that class is Void or data is absent
 * or null. The result then goes to onResponse on the main thread.
 */
package com.network.http.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.network.http.okhttp.result.ObjectResult;

/**
 * Reads {"resultCode", "resultMsg", "data"} with "data" as one object of the given class (none
 * for Void).
 */
public abstract class BaseCallback<T> extends AbstractCallback {
    private final Class<T> clazz;

    public BaseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onResponse(ObjectResult<T> result);

    @Override
    public void parseResponse(String body) {
        JSONObject json = JSON.parseObject(body);
        // A null parse result becomes a JSONException, which HttpUtils catches and passes to
        // onError.
        if (json == null) {
            throw new JSONException("empty response body");
        }
        ObjectResult<T> result = new ObjectResult<>();
        result.read(json);
        if (clazz != Void.class && json.get("data") != null) {
            result.setData(json.getObject("data", clazz));
        }
        onResponse(result);
    }
}
