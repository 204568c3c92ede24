package com.network.http.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.network.http.okhttp.result.ArrayResult;

import java.util.ArrayList;

/**
 * Reads {"resultCode", "resultMsg", "data"} with "data" as an array of the given class; a reply
 * without data gives an empty list.
 */
public abstract class ListCallback<T> extends AbstractCallback {
    private final Class<T> clazz;

    public ListCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onResponse(ArrayResult<T> result);

    @Override
    public void parseResponse(String body) {
        JSONObject json = JSON.parseObject(body);
        if (json == null) {
            throw new JSONException("empty response body");
        }
        ArrayResult<T> result = new ArrayResult<>();
        result.read(json);
        JSONArray data = json.getJSONArray("data");
        result.setData(data == null ? new ArrayList<T>() : data.toJavaList(clazz));
        onResponse(result);
    }
}
