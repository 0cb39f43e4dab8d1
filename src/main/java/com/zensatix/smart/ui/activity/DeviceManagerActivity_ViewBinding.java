package com.zensatix.smart.ui.activity;

import static app.binding.ViewBindingUtils.castView;
import static app.binding.ViewBindingUtils.findRequiredView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zensatix.smart.R;

/**
 * Wires DeviceManagerActivity's fields and click listeners to views under source; unbind undoes
 * all of it.
 */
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
    // The OTA row is both a bound field and a click target, so the same view is also kept here for
    // unbind.
    view = findRequiredView(R.id.cl_ota, source, "field 'clOTA' and method 'onViewClicked'");
    target.clOTA = castView(view, R.id.cl_ota, "field 'clOTA'", ConstraintLayout.class);
    viewClOta = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$OtaClickListener(target));
    // These are plain fields only; none of these views gets a listener.
    target.tvTitle = castView(findRequiredView(R.id.tv_title, source, "field 'tvTitle'"), R.id.tv_title
        , "field 'tvTitle'", TextView.class);
    target.newTag = castView(findRequiredView(R.id.newTag, source, "field 'newTag'"), R.id.newTag, "field 'newTag'", TextView.class);
    target.tvVersion = castView(findRequiredView(R.id.tv_version, source, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLeftVersion = castView(findRequiredView(R.id.tv_left_version, source, "field 'tvLeftVersion'"), R.id.tv_left_version, "field 'tvLeftVersion'", TextView.class);
    target.tvRightVersion = castView(findRequiredView(R.id.tv_right_version, source, "field 'tvRightVersion'"), R.id.tv_right_version, "field 'tvRightVersion'", TextView.class);
    // Click-only views are not stored on the activity, only here, so unbind can detach their
    // listeners.
    view = findRequiredView(R.id.iv_back, source, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$BackClickListener(target));
    view = findRequiredView(R.id.siv_help, source, "method 'onViewClicked'");
    viewSivHelp = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$HelpClickListener(target));
    view = findRequiredView(R.id.siv_guide, source, "method 'onViewClicked'");
    viewSivGuide = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$GuideClickListener(target));
    view = findRequiredView(R.id.siv_sn, source, "method 'onViewClicked'");
    viewSivSn = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$SnClickListener(target));
    view = findRequiredView(R.id.siv_common, source, "method 'onViewClicked'");
    viewSivCommon = view;
    view.setOnClickListener(new DeviceManagerActivity_ViewBinding$CommonClickListener(target));
  }

  @Override
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // Unbinding twice throws; target is cleared first, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clOTA = null;
    target.tvTitle = null;
    target.newTag = null;
    target.tvVersion = null;
    target.tvLeftVersion = null;
    target.tvRightVersion = null;

    // Each listener holds the activity, so detaching it stops the views from keeping the activity
    // reachable.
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
