/*
 * Pairs the shared envelope with one payload object, which stays null when data is missing or the
 * class is Void.
 */
package com.network.http.okhttp.result;

public class ObjectResult<T> extends Result {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
