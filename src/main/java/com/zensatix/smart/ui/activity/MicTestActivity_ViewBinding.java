/*
 * Butter Knife binding for MicTestActivity. The constructor finds the title and both check boxes
 * by id and fails with an exception if any is missing or has a different type; unbind sets them
 * back to null.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;

public class MicTestActivity_ViewBinding implements Unbinder {
  public MicTestActivity target;

  public MicTestActivity_ViewBinding(MicTestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbLeft = Utils.castView(
        Utils.findRequiredView(source, R.id.cb_left, "field 'cbLeft'"),
        R.id.cb_left, "field 'cbLeft'", CheckBox.class);
    target.cbRight = Utils.castView(
        Utils.findRequiredView(source, R.id.cb_right, "field 'cbRight'"),
        R.id.cb_right, "field 'cbRight'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    // A second call finds target already null and throws IllegalStateException rather than
    // clearing the fields twice.
    MicTestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.cbLeft = null;
    target.cbRight = null;
  }
}
