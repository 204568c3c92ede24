/*
 * Binds OutSchoolActivity's two buttons, image and text field with ButterKnife, and gives each a
 * click listener that calls the activity's onViewClicked. unbind clears the four fields, then
 * removes the four listeners through views saved at bind time, and throws if called a second time.
 */
package com.sk.weichat.lhactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.weichat.R;

/**
 * The Unbinder returned to the caller; it keeps the target and one saved reference per clickable
 * view.
 */
public class OutSchoolActivity_ViewBinding implements Unbinder {
  private OutSchoolActivity target;

  /**
   * Each ClickView field lets unbind remove a listener after the matching activity field has been
   * nulled.
   */
  private View sxBtnZhurenClickView;

  private View sxBtnZhuren1ClickView;

  private View pic4zhurenClickView;

  private View edit4zhurenClickView;

  /**
   * Looks up views from the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public OutSchoolActivity_ViewBinding(OutSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is missing
   * or the view has another type.
   */
  @UiThread
  public OutSchoolActivity_ViewBinding(final OutSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.Sx_Btn_zhuren, "field 'SxBtnZhuren' and method 'onViewClicked'");
    target.SxBtnZhuren = Utils.castView(view, R.id.Sx_Btn_zhuren, "field 'SxBtnZhuren'", Button.class);
    sxBtnZhurenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Sx_Btn_zhuren1, "field 'SxBtnZhuren1' and method 'onViewClicked'");
    target.SxBtnZhuren1 = Utils.castView(view, R.id.Sx_Btn_zhuren1, "field 'SxBtnZhuren1'", Button.class);
    sxBtnZhuren1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic4zhuren, "field 'pic4zhuren' and method 'onViewClicked'");
    target.pic4zhuren = Utils.castView(view, R.id.pic4zhuren, "field 'pic4zhuren'", ImageView.class);
    pic4zhurenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field also gets a debouncing click listener, so taps on it reach onViewClicked even
    // though that case does nothing.
    view = Utils.findRequiredView(source, R.id.edit4zhuren, "field 'edit4zhuren' and method 'onViewClicked'");
    target.edit4zhuren = Utils.castView(view, R.id.edit4zhuren, "field 'edit4zhuren'", EditText.class);
    edit4zhurenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutSchoolActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SxBtnZhuren = null;
    target.SxBtnZhuren1 = null;
    target.pic4zhuren = null;
    target.edit4zhuren = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // cleared.
    sxBtnZhurenClickView.setOnClickListener(null);
    sxBtnZhurenClickView = null;
    sxBtnZhuren1ClickView.setOnClickListener(null);
    sxBtnZhuren1ClickView = null;
    pic4zhurenClickView.setOnClickListener(null);
    pic4zhurenClickView = null;
    edit4zhurenClickView.setOnClickListener(null);
    edit4zhurenClickView = null;
  }
}
