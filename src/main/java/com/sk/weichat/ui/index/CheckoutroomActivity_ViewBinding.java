/*
 * Connects CheckoutroomActivity's view fields to the views of its layout for Butter Knife. The
 * constructor finds each view by its id under a root view and stores it in the matching activity
 * field, checking it against the expected widget type. unbind sets every one of those fields back
 * to null and may be called only once per binding.
 */
package com.sk.weichat.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sk.weichat.R;

/**
 * Holds the activity until unbind so that the same instance can be cleared later.
 */
public class CheckoutroomActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private CheckoutroomActivity target;

  @UiThread
  public CheckoutroomActivity_ViewBinding(CheckoutroomActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutroomActivity_ViewBinding(CheckoutroomActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is absent under
    // source. The target fields cannot be private, since they are assigned directly from here.
    target.tv_title_center = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tv_title_center'", TextView.class);
    target.tv_ceshia = Utils.findRequiredViewAsType(source, R.id.tv_ceshia, "field 'tv_ceshia'", TextView.class);
    target.tv_checkoutroom_agree = Utils.findRequiredViewAsType(source, R.id.tv_checkoutroom_agree, "field 'tv_checkoutroom_agree'", TextView.class);
    target.tv_need_fenyue = Utils.findRequiredViewAsType(source, R.id.tv_need_fenyue, "field 'tv_need_fenyue'", TextView.class);
    target.tv_checkourroom_bohui = Utils.findRequiredViewAsType(source, R.id.tv_checkourroom_bohui, "field 'tv_checkourroom_bohui'", TextView.class);
    target.tv_checkoutroom_zhuanban = Utils.findRequiredViewAsType(source, R.id.tv_checkoutroom_zhuanban, "field 'tv_checkoutroom_zhuanban'", TextView.class);
    target.lv_checkoutroom = Utils.findRequiredViewAsType(source, R.id.lv_checkoutroom, "field 'lv_checkoutroom'", ListView.class);
    target.ll_checkoutroom_center = Utils.findRequiredViewAsType(source, R.id.ll_checkoutroom_center, "field 'll_checkoutroom_center'", LinearLayout.class);
    target.lv_checkoutroom_banlishenpi = Utils.findRequiredViewAsType(source, R.id.lv_checkoutroom_banlishenpi, "field 'lv_checkoutroom_banlishenpi'", ListView.class);
    target.lv_checkoutroom_daibanshenpi = Utils.findRequiredViewAsType(source, R.id.lv_checkoutroom_daibanshenpi, "field 'lv_checkoutroom_daibanshenpi'", ListView.class);
    target.ll_checkout_tijiao = Utils.findRequiredViewAsType(source, R.id.ll_checkout_tijiao, "field 'll_checkout_tijiao'", LinearLayout.class);
    target.ll_yewu = Utils.findRequiredViewAsType(source, R.id.ll_yewu, "field 'll_yewu'", LinearLayout.class);
    target.ll_shenpiliucheng = Utils.findRequiredViewAsType(source, R.id.ll_shenpiliucheng, "field 'll_shenpiliucheng'", LinearLayout.class);
    target.ll_daibanshenpiliucheng = Utils.findRequiredViewAsType(source, R.id.ll_daibanshenpiliucheng, "field 'll_daibanshenpiliucheng'", LinearLayout.class);
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutroomActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // After this point every bound field is null, so activity code that runs after unbind must not
    // use these views.
    target.tv_title_center = null;
    target.tv_ceshia = null;
    target.tv_checkoutroom_agree = null;
    target.tv_need_fenyue = null;
    target.tv_checkourroom_bohui = null;
    target.tv_checkoutroom_zhuanban = null;
    target.lv_checkoutroom = null;
    target.ll_checkoutroom_center = null;
    target.lv_checkoutroom_banlishenpi = null;
    target.lv_checkoutroom_daibanshenpi = null;
    target.ll_checkout_tijiao = null;
    target.ll_yewu = null;
    target.ll_shenpiliucheng = null;
    target.ll_daibanshenpiliucheng = null;
    target.iv_title_left = null;
  }
}
