/*
 * Assigns notice_tab1_Fragment's recycler view and refresh layout from an inflated view, and
 * clears them again on unbind. The target reference is dropped on the first unbind, so the pair
 * works only once.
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

public class notice_tab1_Fragment_ViewBinding implements Unbinder {
  private notice_tab1_Fragment target;

  @UiThread
  public notice_tab1_Fragment_ViewBinding(notice_tab1_Fragment target, View source) {
    this.target = target;

    // The lookup is by id with a cast to the given class. The quoted field name appears in the
    // exception when the view is missing or has a different type.
    target.RecyclerViewNotice1 = Utils.findRequiredViewAsType(source, R.id.RecyclerView_notice1, "field 'RecyclerViewNotice1'", RecyclerView.class);
    target.sxNotice1 = Utils.findRequiredViewAsType(source, R.id.sx_notice1, "field 'sxNotice1'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    notice_tab1_Fragment target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewNotice1 = null;
    target.sxNotice1 = null;
  }
}
