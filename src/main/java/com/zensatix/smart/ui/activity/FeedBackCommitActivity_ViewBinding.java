/*
 * Binds the feedback screen's views from an inflated layout into its fields, and attaches click
 * listeners to the commit and back views. Those two views are kept so that unbind can detach their
 * listeners. Binding and unbinding happen once: unbind clears everything, and a second call
 * throws.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.AddPhotoView;
import com.zensatix.smart.ui.view.LoadingButton;

import butterknife.internal.Utils;

public class FeedBackCommitActivity_ViewBinding implements Unbinder {
  public FeedBackCommitActivity target;

  public View backView;

  public View commitView;

  /**
   * Each required view is looked up and cast to its field type, so a missing id or a wrong type
   * fails here rather than later as a null field.
   */
  public FeedBackCommitActivity_ViewBinding(final FeedBackCommitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", AddPhotoView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = Utils.castView(view, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", LoadingButton.class);
    // Kept so that unbind can remove the debounced commit listener.
    commitView = view;
    view.setOnClickListener(new CommitClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = Utils.castView(view, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_way, "field 'tvContactWay'");
    target.tvContactWay = Utils.castView(view, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view has no field and is kept only so its listener can be detached.
    backView = view;
    view.setOnClickListener(new FeedBackCommitBackClickListener(target));
  }

  @Override
  public final void unbind() {
    FeedBackCommitActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAdd = null;
    target.etContent = null;
    target.etContact = null;
    target.btCommit = null;
    target.tvIndicator = null;
    target.tvProblem = null;
    target.tvContactWay = null;

    // Listeners are removed so the views no longer hold references back to the screen.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
