/*
 * Connects DeviceManagerActivity's layout to its view fields and click handling in the ButterKnife
 * style. The constructor looks up each required view in source and casts the ones that have
 * fields. It gives each of the six clickable views its own listener object, which calls
 * target.onViewClicked; that method then switches on the view id. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls the target's view fields and
 * may run only once.
 */
package com.zensatix.smart.ui.activity;

import static butterknife.internal.Utils.castView;
import static butterknife.internal.Utils.findRequiredView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  public DeviceManagerActivity target;

  public View viewClOta;

  public View viewIvBack;

  public View viewSivHelp;

  public View viewSivGuide;

  public View viewSivSn;

  public View viewSivCommon;

  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes the description string when the
    // id is not in the layout. castView likewise throws if the view is not a ConstraintLayout.
    view = findRequiredView(source, R.id.cl_ota, "field 'clOTA' and method 'onViewClicked'");
    target.clOTA = castView(view, R.id.cl_ota, "field 'clOTA'", ConstraintLayout.class);
    // cl_ota is both an activity field and a click target, so it is also stored here for unbind.
    viewClOta = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$OtaClickListener(target));
    target.tvTitle = castView(findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title
        , "field 'tvTitle'", TextView.class);
    target.newTag = castView(findRequiredView(source, R.id.newTag, "field 'newTag'"), R.id.newTag, "field 'newTag'", TextView.class);
    target.tvVersion = castView(findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLeftVersion = castView(findRequiredView(source, R.id.tv_left_version, "field 'tvLeftVersion'"), R.id.tv_left_version, "field 'tvLeftVersion'", TextView.class);
    target.tvRightVersion = castView(findRequiredView(source, R.id.tv_right_version, "field 'tvRightVersion'"), R.id.tv_right_version, "field 'tvRightVersion'", TextView.class);
    // The other five click targets have no field in the activity, so only this binding holds them.
    view = findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$BackClickListener(target));
    view = findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
    viewSivHelp = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$HelpClickListener(target));
    view = findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
    viewSivGuide = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$GuideClickListener(target));
    view = findRequiredView(source, R.id.siv_sn, "method 'onViewClicked'");
    viewSivSn = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$SnClickListener(target));
    view = findRequiredView(source, R.id.siv_common, "method 'onViewClicked'");
    viewSivCommon = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$CommonClickListener(target));
  }

  @Override
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // Clearing target first marks the binding as used. A second unbind call therefore throws
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clOTA = null;
    target.tvTitle = null;
    target.newTag = null;
    target.tvVersion = null;
    target.tvLeftVersion = null;
    target.tvRightVersion = null;

    // Removing each listener drops its reference to the activity before the stored view is nulled.
    viewClOta.setOnClickListener(null);
    viewClOta = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSivHelp.setOnClickListener(null);
    viewSivHelp = null;
    viewSivGuide.setOnClickListener(null);
    viewSivGuide = null;
    viewSivSn.setOnClickListener(null);
    viewSivSn = null;
    viewSivCommon.setOnClickListener(null);
    viewSivCommon = null;
  }
}
