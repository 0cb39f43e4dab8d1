/*
 * Attaches click listeners to the three entries of the soundbar more screen and removes them
 * again. The constructor finds each required view by id, keeps it in a field and gives it a
 * listener built with the activity. unbind clears the activity reference, sets each listener back
 * to null and drops the view fields, and it throws if called again.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SoundbarMoreActivity_ViewBinding implements Unbinder {
  public SoundbarMoreActivity target;

  /**
   * Held only so unbind can reach the same views and remove their listeners.
   */
  public View commonProblemView;

  public View guideView;

  public View helpView;

  public SoundbarMoreActivity_ViewBinding(final SoundbarMoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description names the click method being bound.
    view = Utils.findRequiredView(source, R.id.siv_common_problem, "method 'onViewClicked'");
    commonProblemView = view;
    view.setOnClickListener(new SoundbarMoreCommonProblemClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
    guideView = view;
    view.setOnClickListener(new SoundbarMoreGuideClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new SoundbarMoreHelpClickListener(target));
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
