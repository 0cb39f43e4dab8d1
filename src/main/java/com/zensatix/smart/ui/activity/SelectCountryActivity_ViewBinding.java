/*
 * Connects the title, list and developer-entrance views of SelectCountryActivity to its fields and
 * clears them on unbind, following the Butter Knife Unbinder contract. Each lookup throws if its
 * id is missing from source or if the view has another type.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  public SelectCountryActivity target;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    // onPostCreate sets a click listener on this field, so the view has to be bound by then.
    target.llDeveloprEntance = Utils.castView(Utils.findRequiredView(source, R.id.ll_developr_entance, "field 'llDeveloprEntance'"), R.id.ll_developr_entance, "field 'llDeveloprEntance'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    SelectCountryActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvItems = null;
    target.llDeveloprEntance = null;
  }
}
