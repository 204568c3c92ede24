/*
 * Assigns notice_tab2_Fragment's recycler view and refresh layout from an inflated view, and
 * clears them on unbind. Because the target reference is nulled on the first unbind, each instance
 * can be unbound only once.
 */
package com.sk.weichat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sk.weichat.R;

public class notice_tab2_Fragment_ViewBinding implements Unbinder {
  private notice_tab2_Fragment target;

  @UiThread
  public notice_tab2_Fragment_ViewBinding(notice_tab2_Fragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it. The quoted field name is used in the exception if the
    // view is absent or of another type.
    target.RecyclerViewNotice2 = Utils.findRequiredViewAsType(source, R.id.RecyclerView_notice2, "field 'RecyclerViewNotice2'", RecyclerView.class);
    target.sxNotice2 = Utils.findRequiredViewAsType(source, R.id.sx_notice2, "field 'sxNotice2'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    notice_tab2_Fragment target = this.target;
    // A repeated unbind sees the already nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewNotice2 = null;
    target.sxNotice2 = null;
  }
}
