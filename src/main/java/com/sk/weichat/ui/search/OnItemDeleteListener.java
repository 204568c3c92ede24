/*
 * Callback for a row's delete control, given the tapped view and the row position.
 */
package com.sk.weichat.ui.search;

import android.view.View;

public interface OnItemDeleteListener {
    void onItemDelete(View view, int position);
}
