/*
 * Connects ContentActivity's view fields to its layout through ButterKnife and sends clicks on the
 * three attachment labels to the activity's onViewClicked. The constructor finds and type-checks
 * each view under a root view and assigns it. unbind nulls those fields and detaches the three
 * listeners, and may run only once.
 */
package com.sk.weichat.lhactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.weichat.R;

/**
 * Instances are the Unbinder handed back to the caller; each keeps the target and the three
 * clickable views that unbind needs.
 */
public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  /**
   * The clickable views are stored here as well as on the activity because unbind clears the
   * activity's fields before it removes the listeners.
   */
  private View fujian1ClickView;

  private View fujian2ClickView;

  private View fujian3ClickView;

  /**
   * Searching from the decor view requires the activity's layout to be set already; otherwise the
   * first required lookup throws.
   */
  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws an IllegalStateException naming the field,
    // so layout changes surface at bind time.
    target.TzTitle = Utils.findRequiredViewAsType(source, R.id.TzTitle, "field 'TzTitle'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    target.TzType = Utils.findRequiredViewAsType(source, R.id.TzType, "field 'TzType'", TextView.class);
    target.author1 = Utils.findRequiredViewAsType(source, R.id.author1, "field 'author1'", TextView.class);
    target.TzAuthor = Utils.findRequiredViewAsType(source, R.id.TzAuthor, "field 'TzAuthor'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.TzTime = Utils.findRequiredViewAsType(source, R.id.TzTime, "field 'TzTime'", TextView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
    target.rvBegin = Utils.findRequiredViewAsType(source, R.id.rv_begin, "field 'rvBegin'", RelativeLayout.class);
    target.TzContent = Utils.findRequiredViewAsType(source, R.id.TzContent, "field 'TzContent'", TextView.class);
    // The three labels share one handler, and onViewClicked picks the URL to open from the id of
    // the view it is given.
    view = Utils.findRequiredView(source, R.id.fujian1, "field 'fujian1' and method 'onViewClicked'");
    target.fujian1 = Utils.castView(view, R.id.fujian1, "field 'fujian1'", TextView.class);
    fujian1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fujian2, "field 'fujian2' and method 'onViewClicked'");
    target.fujian2 = Utils.castView(view, R.id.fujian2, "field 'fujian2'", TextView.class);
    fujian2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fujian3, "field 'fujian3' and method 'onViewClicked'");
    target.fujian3 = Utils.castView(view, R.id.fujian3, "field 'fujian3'", TextView.class);
    fujian3ClickView = view;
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
    ContentActivity target = this.target;
    // Because target is nulled on the first call, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TzTitle = null;
    target.carNum = null;
    target.TzType = null;
    target.author1 = null;
    target.TzAuthor = null;
    target.time1 = null;
    target.TzTime = null;
    target.rv3 = null;
    target.rvBegin = null;
    target.TzContent = null;
    target.fujian1 = null;
    target.fujian2 = null;
    target.fujian3 = null;

    // Listeners are detached through the saved views, since the activity's fields were just set to
    // null.
    fujian1ClickView.setOnClickListener(null);
    fujian1ClickView = null;
    fujian2ClickView.setOnClickListener(null);
    fujian2ClickView = null;
    fujian3ClickView.setOnClickListener(null);
    fujian3ClickView = null;
  }
}
