/*
 * Links the views of the noticeWctivity layout to that activity's fields and routes publish-button
 * clicks to its onViewClicked, then releases all of it on unbind. Lookups happen once in the
 * two-argument constructor, the one-argument form roots them at the window's decor view, and
 * unbind nulls every field it set and removes the listener. Two of the fields carry names that
 * differ from their layout ids, so the id, not the field name, decides which view is bound.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.weichat.R;
import com.sk.weichat.view.ClearEditText;

/**
 * Holds the activity from construction until unbind; a caller that keeps this object must call
 * unbind at most once.
 */
public class noticeWctivity_ViewBinding implements Unbinder {
  private noticeWctivity target;

  /**
   * Saved so unbind can clear the click listener after target.fabuBtn has been set to null.
   */
  private View fabuView;

  @UiThread
  public noticeWctivity_ViewBinding(noticeWctivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run on the
    // activity first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws IllegalStateException during construction, quoting
   * the field description passed with that lookup.
   */
  @UiThread
  public noticeWctivity_ViewBinding(final noticeWctivity target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.pbTitleCenter = Utils.findRequiredViewAsType(source, R.id.pb_title_center, "field 'pbTitleCenter'", ProgressBar.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleRightRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right_right, "field 'ivTitleRightRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TextView.class);
    target.biaotiTv = Utils.findRequiredViewAsType(source, R.id.biaoti_tv, "field 'biaotiTv'", ClearEditText.class);
    target.fajianren = Utils.findRequiredViewAsType(source, R.id.fajianren, "field 'fajianren'", TextView.class);
    target.fajianrenTv = Utils.findRequiredViewAsType(source, R.id.fajianren_tv, "field 'fajianrenTv'", TextView.class);
    target.MessageType = Utils.findRequiredViewAsType(source, R.id.MessageType, "field 'MessageType'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    // The view with id ype is stored in the field typeLabel; renaming either side must keep this
    // pairing.
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.ype, "field 'typeLabel'", TextView.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.jieshouType = Utils.findRequiredViewAsType(source, R.id.jieshouType, "field 'jieshouType'", TextView.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.chose = Utils.findRequiredViewAsType(source, R.id.chose, "field 'chose'", TextView.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", Spinner.class);
    target.blackOutNumber = Utils.findRequiredViewAsType(source, R.id.blackOutNumber, "field 'blackOutNumber'", ClearEditText.class);
    // One lookup feeds both the Button field and the listener, so the view's type is checked
    // separately by castView below.
    View view = Utils.findRequiredView(source, R.id.fabuBtn, "field 'fabuBtn' and method 'onViewClicked'");
    target.fabuBtn = Utils.castView(view, R.id.fabuBtn, "field 'fabuBtn'", Button.class);
    fabuView = view;
    // Clicks that arrive before the listener's posted re-enable runnable has run are ignored,
    // giving one onViewClicked per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fujianRecyclerView = Utils.findRequiredViewAsType(source, R.id.fujianRecyclerView, "field 'fujianRecyclerView'", RecyclerView.class);
    target.isfabu = Utils.findRequiredViewAsType(source, R.id.isfabu, "field 'isfabu'", TextView.class);
    target.spinnerfabu = Utils.findRequiredViewAsType(source, R.id.spinnerfabu, "field 'spinnerfabu'", Spinner.class);
    // Id ypeRe maps to typeContainer, the same kind of rename as for typeLabel.
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.ypeRe, "field 'typeContainer'", RelativeLayout.class);
    target.choseRe = Utils.findRequiredViewAsType(source, R.id.choseRe, "field 'choseRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    noticeWctivity target = this.target;
    // Guards against a second unbind, which would otherwise reach a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.pbTitleCenter = null;
    target.ivTitleRight = null;
    target.ivTitleRightRight = null;
    target.tvTitleRight = null;
    target.biaoti = null;
    target.biaotiTv = null;
    target.fajianren = null;
    target.fajianrenTv = null;
    target.MessageType = null;
    target.spinner1 = null;
    target.typeLabel = null;
    target.spinner3 = null;
    target.jieshouType = null;
    target.spinner2 = null;
    target.chose = null;
    target.spinner4 = null;
    target.blackOutNumber = null;
    target.fabuBtn = null;
    target.fujianRecyclerView = null;
    target.isfabu = null;
    target.spinnerfabu = null;
    target.typeContainer = null;
    target.choseRe = null;

    // Detaching the listener removes the last reference this view holds back to the activity
    // through the anonymous handler.
    fabuView.setOnClickListener(null);
    fabuView = null;
  }
}
