/*
 * Fills SoundTypeFragment's rvList from the inflated layout by id, and unbind clears it.
 * ButterKnife throws if rv_list is missing or is not a RecyclerView.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SoundTypeFragment_ViewBinding implements Unbinder {
  public SoundTypeFragment target;

  public SoundTypeFragment_ViewBinding(SoundTypeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SoundTypeFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
