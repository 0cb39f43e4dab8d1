/*
 * Binds SoundMoreActivity's title, version, common-problem item and divider. It attaches one click
 * listener to each of four clickable views; the help and guide listeners forward to onViewClicked.
 * All four views are kept in fields, so unbind can detach their listeners after nulling the
 * activity's fields. unbind can succeed only once per binding.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

public class SoundMoreActivity_ViewBinding implements Unbinder {
  public SoundMoreActivity target;

  public View sivCommonProblemView;

  public View ivBackView;

  public View sivHelpView;

  public View sivGuideView;

  public SoundMoreActivity_ViewBinding(SoundMoreActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.siv_common_problem, "field 'sivCommonProblem' and method 'onViewClicked'");
    target.sivCommonProblem = Utils.castView(view, R.id.siv_common_problem, "field 'sivCommonProblem'", SettingItemView.class);
    sivCommonProblemView = view;
    view.setOnClickListener(new SoundMoreCommonProblemClickListener(target));
    // The divider is stored as a plain View, so no cast step is needed.
    target.viewDevide = Utils.findRequiredView(source, R.id.divide_line3, "field 'viewDevide'");
    // The back icon and the help and guide items have no field in the activity, only a listener,
    // so the fields here are their only references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new SoundMoreBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
    sivHelpView = view;
    view.setOnClickListener(new HelpClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
    sivGuideView = view;
    view.setOnClickListener(new GuideClickListener(target));
  }

  @Override
  public final void unbind() {
    SoundMoreActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;
    target.sivCommonProblem = null;
    target.viewDevide = null;

    // Each kept view loses its listener, and the binding drops its reference to each view.
    sivCommonProblemView.setOnClickListener(null);
    sivCommonProblemView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sivHelpView.setOnClickListener(null);
    sivHelpView = null;
    sivGuideView.setOnClickListener(null);
    sivGuideView = null;
  }
}
