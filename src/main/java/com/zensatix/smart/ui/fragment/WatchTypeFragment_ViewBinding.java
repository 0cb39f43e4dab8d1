/*
 * Binds WatchTypeFragment's rvList to the rv_list view of the given layout and clears it again on
 * unbind; construction fails if that view is absent or not a RecyclerView, and a second unbind
 * throws.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

public class WatchTypeFragment_ViewBinding implements Unbinder {
  public WatchTypeFragment target;

  public WatchTypeFragment_ViewBinding(WatchTypeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    WatchTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
