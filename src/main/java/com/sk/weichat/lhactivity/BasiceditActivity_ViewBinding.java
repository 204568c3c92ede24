/*
 * Binds BasiceditActivity's view fields to the views in its layout with ButterKnife and sends
 * clicks on two of those views to the activity. The constructor looks up each view by id under a
 * root view, checks its type and stores it on the activity. unbind later nulls every one of those
 * fields and detaches both click listeners. The binding must be built after the activity's layout
 * exists, and unbind may run only once, because a second call finds target already cleared and
 * throws.
 */
package com.sk.weichat.lhactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.R;

/**
 * Acts as the Unbinder that callers keep to undo the binding, and holds the activity it filled in
 * so unbind clears that same instance.
 */
public class BasiceditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null here means the binding was
   * already released.
   */
  private BasiceditActivity target;

  /**
   * Kept apart from the activity's own field because unbind nulls the activity's fields first and
   * still needs this reference to remove the listener.
   */
  private View avatarImg1ClickView;

  /**
   * Same role as avatarImg1ClickView, for the erweima view.
   */
  private View erweimaClickView;

  /**
   * Searches from the window's decor view, so every id below must already be in the activity's
   * view tree, which means setContentView has to have run.
   */
  @UiThread
  public BasiceditActivity_ViewBinding(BasiceditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when an id is missing, and the cast helpers throw when the view has another type, so a layout
   * change that drops or retypes a view fails here instead of leaving a null field.
   */
  @UiThread
  public BasiceditActivity_ViewBinding(final BasiceditActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.avatar_img1, "field 'avatarImg1' and method 'onViewClicked'");
    target.avatarImg1 = Utils.castView(view, R.id.avatar_img1, "field 'avatarImg1'", RoundedImageView.class);
    avatarImg1ClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity; both
    // clickable views reach the same onViewClicked(View), with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned and get no listener; each lookup is independent of the others,
    // so their order does not matter.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", RoundedImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.cityArrowImg024 = Utils.findRequiredViewAsType(source, R.id.city_arrow_img_024, "field 'cityArrowImg024'", ImageView.class);
    target.infoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'infoRl'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sex_zhi = Utils.findRequiredViewAsType(source, R.id.sex_zhi, "field 'sex_zhi'", TextView.class);
    target.nameArrowImg = Utils.findRequiredViewAsType(source, R.id.name_arrow_img, "field 'nameArrowImg'", ImageView.class);
    target.renameText3 = Utils.findRequiredViewAsType(source, R.id.rename_text3, "field 'renameText3'", TextView.class);
    target.workidTv = Utils.findRequiredViewAsType(source, R.id.workid_tv, "field 'workidTv'", TextView.class);
    target.renameArrowImg3 = Utils.findRequiredViewAsType(source, R.id.rename_arrow_img3, "field 'renameArrowImg3'", ImageView.class);
    target.rnRl3 = Utils.findRequiredViewAsType(source, R.id.rn_rl3, "field 'rnRl3'", RelativeLayout.class);
    target.renameText2 = Utils.findRequiredViewAsType(source, R.id.rename_text2, "field 'renameText2'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.renameArrowImg2 = Utils.findRequiredViewAsType(source, R.id.rename_arrow_img2, "field 'renameArrowImg2'", ImageView.class);
    target.rnRl2 = Utils.findRequiredViewAsType(source, R.id.rn_rl2, "field 'rnRl2'", RelativeLayout.class);
    target.renameText4 = Utils.findRequiredViewAsType(source, R.id.rename_text4, "field 'renameText4'", TextView.class);
    target.departTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'departTv'", TextView.class);
    target.renameArrowImg4 = Utils.findRequiredViewAsType(source, R.id.rename_arrow_img4, "field 'renameArrowImg4'", ImageView.class);
    target.rnRl4 = Utils.findRequiredViewAsType(source, R.id.rn_rl4, "field 'rnRl4'", RelativeLayout.class);
    target.renameText5 = Utils.findRequiredViewAsType(source, R.id.rename_text5, "field 'renameText5'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.renameArrowImg5 = Utils.findRequiredViewAsType(source, R.id.rename_arrow_img5, "field 'renameArrowImg5'", ImageView.class);
    target.rnRl5 = Utils.findRequiredViewAsType(source, R.id.rn_rl5, "field 'rnRl5'", RelativeLayout.class);
    target.cityText02 = Utils.findRequiredViewAsType(source, R.id.city_text_02, "field 'cityText02'", TextView.class);
    target.cityArrowImg02 = Utils.findRequiredViewAsType(source, R.id.city_arrow_img_02, "field 'cityArrowImg02'", ImageView.class);
    // Bound like avatar_img1: looked up, cast to RelativeLayout, saved for unbind and given a
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.erweima, "field 'erweima' and method 'onViewClicked'");
    target.erweima = Utils.castView(view, R.id.erweima, "field 'erweima'", RelativeLayout.class);
    erweimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.llFriend, "field 'llFriend'", LinearLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.meetingRl = Utils.findRequiredViewAsType(source, R.id.meeting_rl, "field 'meetingRl'", RelativeLayout.class);
    target.liveRl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'liveRl'", RelativeLayout.class);
    target.douyinRl = Utils.findRequiredViewAsType(source, R.id.douyin_rl, "field 'douyinRl'", RelativeLayout.class);
    target.MyMonery = Utils.findRequiredViewAsType(source, R.id.MyMonery, "field 'MyMonery'", TextView.class);
    target.myMonry = Utils.findRequiredViewAsType(source, R.id.my_monry, "field 'myMonry'", RelativeLayout.class);
    target.myCollectionTv = Utils.findRequiredViewAsType(source, R.id.my_collection_tv, "field 'myCollectionTv'", TextView.class);
    target.myCollectionRl = Utils.findRequiredViewAsType(source, R.id.my_collection_rl, "field 'myCollectionRl'", RelativeLayout.class);
    target.MySky = Utils.findRequiredViewAsType(source, R.id.MySky, "field 'MySky'", TextView.class);
    target.mySpaceRl = Utils.findRequiredViewAsType(source, R.id.my_space_rl, "field 'mySpaceRl'", RelativeLayout.class);
    target.myCourseTv = Utils.findRequiredViewAsType(source, R.id.my_course_tv, "field 'myCourseTv'", TextView.class);
    target.localCourseRl = Utils.findRequiredViewAsType(source, R.id.local_course_rl, "field 'localCourseRl'", RelativeLayout.class);
    target.SettingTv = Utils.findRequiredViewAsType(source, R.id.SettingTv, "field 'SettingTv'", TextView.class);
    target.settingRl = Utils.findRequiredViewAsType(source, R.id.setting_rl, "field 'settingRl'", RelativeLayout.class);
    target.bumen = Utils.findRequiredViewAsType(source, R.id.bumen, "field 'bumen'", TextView.class);
  }

  /**
   * Drops the activity's references to its views, so they are not reached through the activity
   * after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the check below catches a second call
    // while the clearing still has an instance to work on.
    BasiceditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added to the constructor must
    // also be added to this list, or it keeps its view after unbind.
    target.avatarImg1 = null;
    target.avatarImg = null;
    target.nickNameTv = null;
    target.phoneNumberTv = null;
    target.cityArrowImg024 = null;
    target.infoRl = null;
    target.nameText = null;
    target.nameTv = null;
    target.sex_zhi = null;
    target.nameArrowImg = null;
    target.renameText3 = null;
    target.workidTv = null;
    target.renameArrowImg3 = null;
    target.rnRl3 = null;
    target.renameText2 = null;
    target.sexTv = null;
    target.renameArrowImg2 = null;
    target.rnRl2 = null;
    target.renameText4 = null;
    target.departTv = null;
    target.renameArrowImg4 = null;
    target.rnRl4 = null;
    target.renameText5 = null;
    target.telTv = null;
    target.renameArrowImg5 = null;
    target.rnRl5 = null;
    target.cityText02 = null;
    target.cityArrowImg02 = null;
    target.erweima = null;
    target.tvFriend = null;
    target.llFriend = null;
    target.tvGroup = null;
    target.llGroup = null;
    target.meetingRl = null;
    target.liveRl = null;
    target.douyinRl = null;
    target.MyMonery = null;
    target.myMonry = null;
    target.myCollectionTv = null;
    target.myCollectionRl = null;
    target.MySky = null;
    target.mySpaceRl = null;
    target.myCourseTv = null;
    target.localCourseRl = null;
    target.SettingTv = null;
    target.settingRl = null;
    target.bumen = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    avatarImg1ClickView.setOnClickListener(null);
    avatarImg1ClickView = null;
    erweimaClickView.setOnClickListener(null);
    erweimaClickView = null;
  }
}
