/*
 * Pairs the shared envelope with a list payload; ListCallback always sets the list, empty when the
 * reply has no data.
 */
package com.network.http.okhttp.result;

import java.util.List;

public class ArrayResult<T> extends Result {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
