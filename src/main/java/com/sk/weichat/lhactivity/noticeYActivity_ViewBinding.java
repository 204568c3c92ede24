/*
 * Fills every bound field of noticeYActivity with its view from the layout and clears them all
 * again on unbind. Unlike the other notice bindings it installs no click handler, so no listener
 * needs removing and no button view is kept for unbind. The constructor must run after the
 * activity's content view is set, and unbind may be called only once.
 */
package com.sk.weichat.lhactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sk.weichat.R;

/**
 * Pairs one noticeYActivity with its views until unbind is called.
 */
public class noticeYActivity_ViewBinding implements Unbinder {
  private noticeYActivity target;

  /**
   * Delegates with the window's decor view as root, so the search covers the whole inflated
   * screen.
   */
  @UiThread
  public noticeYActivity_ViewBinding(noticeYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws IllegalStateException at once, naming the
   * field from the quoted text.
   */
  @UiThread
  public noticeYActivity_ViewBinding(noticeYActivity target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.pbTitleCenter = Utils.findRequiredViewAsType(source, R.id.pb_title_center, "field 'pbTitleCenter'", ProgressBar.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleRightRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right_right, "field 'ivTitleRightRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TextView.class);
    target.biaotiTvY = Utils.findRequiredViewAsType(source, R.id.biaoti_tv_Y, "field 'biaotiTvY'", TextView.class);
    target.fajianren = Utils.findRequiredViewAsType(source, R.id.fajianren, "field 'fajianren'", TextView.class);
    target.fajianrenTvY = Utils.findRequiredViewAsType(source, R.id.fajianren_tv_Y, "field 'fajianrenTvY'", TextView.class);
    target.MessageType = Utils.findRequiredViewAsType(source, R.id.MessageType, "field 'MessageType'", TextView.class);
    // The spinner-named ids here, such as spinner1_Y, are read as TextViews, which matches the
    // plain text the activity writes into them.
    target.spinner1Y = Utils.findRequiredViewAsType(source, R.id.spinner1_Y, "field 'spinner1Y'", TextView.class);
    target.ype = Utils.findRequiredViewAsType(source, R.id.ype, "field 'ype'", TextView.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", TextView.class);
    target.ypeRe = Utils.findRequiredViewAsType(source, R.id.ypeRe, "field 'ypeRe'", RelativeLayout.class);
    target.jieshouType = Utils.findRequiredViewAsType(source, R.id.jieshouType, "field 'jieshouType'", TextView.class);
    target.spinner2Y = Utils.findRequiredViewAsType(source, R.id.spinner2_Y, "field 'spinner2Y'", TextView.class);
    target.chose = Utils.findRequiredViewAsType(source, R.id.chose, "field 'chose'", TextView.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", TextView.class);
    target.choseRe = Utils.findRequiredViewAsType(source, R.id.choseRe, "field 'choseRe'", RelativeLayout.class);
    target.isfabu = Utils.findRequiredViewAsType(source, R.id.isfabu, "field 'isfabu'", TextView.class);
    target.spinnerfabuY = Utils.findRequiredViewAsType(source, R.id.spinnerfabu_Y, "field 'spinnerfabuY'", TextView.class);
    target.blackOutNumberY = Utils.findRequiredViewAsType(source, R.id.blackOutNumber_Y, "field 'blackOutNumberY'", TextView.class);
    target.fjRecyclerView = Utils.findRequiredViewAsType(source, R.id.fjRecyclerView, "field 'fjRecyclerView'", RecyclerView.class);
    // The publish button is bound like any other view, with no click handler attached by this
    // class.
    target.fabuBtn = Utils.findRequiredViewAsType(source, R.id.fabuBtn, "field 'fabuBtn'", Button.class);
  }

  /**
   * Nulls each field so the activity stops holding its views; nothing else is released because no
   * listener was set.
   */
  @Override
  @CallSuper
  public void unbind() {
    noticeYActivity target = this.target;
    // Rejects a second call, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees the cleared state and throws.
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.pbTitleCenter = null;
    target.ivTitleRight = null;
    target.ivTitleRightRight = null;
    target.tvTitleRight = null;
    target.biaoti = null;
    target.biaotiTvY = null;
    target.fajianren = null;
    target.fajianrenTvY = null;
    target.MessageType = null;
    target.spinner1Y = null;
    target.ype = null;
    target.spinner3 = null;
    target.ypeRe = null;
    target.jieshouType = null;
    target.spinner2Y = null;
    target.chose = null;
    target.spinner4 = null;
    target.choseRe = null;
    target.isfabu = null;
    target.spinnerfabuY = null;
    target.blackOutNumberY = null;
    target.fjRecyclerView = null;
    target.fabuBtn = null;
  }
}
