package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.ColorCircleMenuView;

/**
 * Fills the activity's view fields from the given root view, and unbind() clears them again. Each
 * field must exist in the activity with the type cast here.
 */
public class SoundSetActivity_ViewBinding implements Unbinder {
  public SoundSetActivity target;

  public SoundSetActivity_ViewBinding(SoundSetActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the lookup. Keep it in step with the field that is
    // assigned when renaming.
    target.menuButton = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.menu_button, source, "field 'menuButton'"), R.ViewIds.menu_button, "field 'menuButton'", ColorCircleMenuView.class);
    target.playLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rl_play, source, "field 'playLayout'"), R.ViewIds.rl_play, "field 'playLayout'", LinearLayoutCompat.class);
    target.soundLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rl_sound, source, "field 'soundLayout'"), R.ViewIds.rl_sound, "field 'soundLayout'", LinearLayoutCompat.class);
    target.tvSoundItem = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_sound_item, source, "field 'tvSoundItem'"), R.ViewIds.tv_sound_item, "field 'tvSoundItem'", TextView.class);
    target.ivMore = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_more, source, "field 'ivMore'"), R.ViewIds.iv_more, "field 'ivMore'", ImageView.class);
    target.imgSoundPic = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_sound_pic, source, "field 'imgSoundPic'"), R.ViewIds.iv_sound_pic, "field 'imgSoundPic'", ImageView.class);
    target.ivBattery = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_battery, source, "field 'ivBattery'"), R.ViewIds.iv_battery, "field 'ivBattery'", BatteryImageView.class);
    target.ivShadow = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_shadow, source, "field 'ivShadow'"), R.ViewIds.iv_shadow, "field 'ivShadow'", ImageView.class);
    // The mask is kept as a plain View, so it is looked up without a cast.
    target.unconnectMaskView = ViewBindingUtils.findRequiredView(R.ViewIds.unconnect_mask, source, "field 'unconnectMaskView'");
    target.tvConnectRemind = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_unconnect, source, "field 'tvConnectRemind'"), R.ViewIds.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.tvTitle = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_device_name, source, "field 'tvTitle'"), R.ViewIds.tv_device_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Read into a local before clearing the field, so a second unbind throws instead of silently
    // nulling nothing.
    SoundSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once the bindings are
    // released.
    target.menuButton = null;
    target.playLayout = null;
    target.soundLayout = null;
    target.tvSoundItem = null;
    target.ivMore = null;
    target.imgSoundPic = null;
    target.ivBattery = null;
    target.ivShadow = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.tvTitle = null;
  }
}
