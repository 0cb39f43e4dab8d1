/*
 * Looks up the back icon, the title and the list in the source view and stores them in
 * SoundModeSetActivity's fields. Binding fails if an id is missing or has the wrong type. unbind
 * nulls the three fields and can run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SoundModeSetActivity_ViewBinding implements Unbinder {
  public SoundModeSetActivity target;

  public SoundModeSetActivity_ViewBinding(SoundModeSetActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SoundModeSetActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
  }
}
