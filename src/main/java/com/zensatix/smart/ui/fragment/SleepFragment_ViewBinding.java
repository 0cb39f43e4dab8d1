/*
 * Fills SleepFragment's nine view fields from the inflated layout by id, and unbind clears them
 * again. ButterKnife's findRequiredView throws when an id is missing from the layout, and castView
 * throws when a view has a different type. Each binding instance serves one target and can be
 * unbound only once.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;

import net.robinx.lib.blurview.BlurBehindView;

public class SleepFragment_ViewBinding implements Unbinder {
  public SleepFragment target;

  /**
   * Every field is looked up in source, so the layout must contain all nine ids with the stated
   * types.
   */
  public SleepFragment_ViewBinding(SleepFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMusicName = Utils.castView(Utils.findRequiredView(source, R.id.tv_music_name, "field 'tvMusicName'"), R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvMusicDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_music_duration, "field 'tvMusicDuration'"), R.id.tv_music_duration, "field 'tvMusicDuration'", TextView.class);
    target.cpvProgress = Utils.castView(Utils.findRequiredView(source, R.id.cpv_progress, "field 'cpvProgress'"), R.id.cpv_progress, "field 'cpvProgress'", CirclePlayProgressView.class);
    target.clStatusBar = Utils.castView(Utils.findRequiredView(source, R.id.cl_status_bar, "field 'clStatusBar'"), R.id.cl_status_bar, "field 'clStatusBar'", BlurBehindView.class);
    target.clContent = Utils.castView(Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'"), R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvReminder = Utils.castView(Utils.findRequiredView(source, R.id.tv_reminder, "field 'tvReminder'"), R.id.tv_reminder, "field 'tvReminder'", TextView.class);
  }

  @Override
  public final void unbind() {
    SleepFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.tabLayout = null;
    target.viewPager = null;
    target.ivIcon = null;
    target.tvMusicName = null;
    target.tvMusicDuration = null;
    target.cpvProgress = null;
    target.clStatusBar = null;
    target.clContent = null;
    target.tvReminder = null;
  }
}
