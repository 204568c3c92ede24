/*
 * Contract for a reusable list row: it names its layout, finds its views once in initView, then
 * binds each item with its position.
 */
package com.sk.weichat.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {
    /**布局id**/
    @LayoutRes int getLayoutId();
    /**初始化视图**/
    void initView(View rootView);
    /**绑定数据**/
    void bindItem(T t, int position);

    void releaseResources();

}
