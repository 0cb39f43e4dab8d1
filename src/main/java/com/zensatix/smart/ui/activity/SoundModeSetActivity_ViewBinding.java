package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;

/**
 * Binds the back icon, title and list only. This class attaches no click handler to ivBack.
 */
public class SoundModeSetActivity_ViewBinding implements Unbinder {
  public SoundModeSetActivity target;

  public SoundModeSetActivity_ViewBinding(SoundModeSetActivity target, View source) {
    this.target = target;

    target.ivBack = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_back, source, "field 'ivBack'"), R.ViewIds.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rv_list, source, "field 'rvList'"), R.ViewIds.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SoundModeSetActivity target = this.target;
    // A repeat call throws. Clearing target first is what makes the check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
  }
}
