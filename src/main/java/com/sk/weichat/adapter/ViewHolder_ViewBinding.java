/*
 * ButterKnife binding for ViewHolder. The constructor looks up both required views in the source
 * view and assigns them to the target's fields. unbind clears those fields and drops the target,
 * and it may run only once, since a second call throws IllegalStateException.
 */
package com.sk.weichat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sk.weichat.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted string names the field in
    // that error.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later unbind sees null and throws.
    this.target = null;

    target.tv = null;
    target.rl = null;
  }
}
