/*
 * Binds the title text and item list of HeadsetSoundEffectSetActivity by resource id when
 * constructed and nulls them in unbind. Both views are required, so a missing or wrongly typed id
 * throws during binding, and unbind may run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class HeadsetSoundEffectSetActivity_ViewBinding implements Unbinder {
  public HeadsetSoundEffectSetActivity target;

  public HeadsetSoundEffectSetActivity_ViewBinding(HeadsetSoundEffectSetActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    HeadsetSoundEffectSetActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvItems = null;
  }
}
