/*
 * Looks up the title, the radio group and the high-effect button in the source view and stores
 * them in SoundEffectSetActivity's fields. Binding fails at once if an id is missing or has the
 * wrong type. unbind nulls the three fields and can run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SoundEffectSetActivity_ViewBinding implements Unbinder {
  public SoundEffectSetActivity target;

  public SoundEffectSetActivity_ViewBinding(SoundEffectSetActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.btnHigh = Utils.castView(Utils.findRequiredView(source, R.id.btn_high, "field 'btnHigh'"), R.id.btn_high, "field 'btnHigh'", RadioButton.class);
  }

  @Override
  public final void unbind() {
    SoundEffectSetActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.radioGroup = null;
    target.btnHigh = null;
  }
}
