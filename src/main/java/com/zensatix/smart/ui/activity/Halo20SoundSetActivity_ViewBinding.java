/*
 * Binds eleven views by id into the screen's fields and releases them again to meet ButterKnife's
 * Unbinder contract. The constructor looks up each id in source and casts the view to its field's
 * type. unbind nulls the same fields and works only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.Halo20LightSetView;

public class Halo20SoundSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  public Halo20SoundSetActivity target;

  public Halo20SoundSetActivity_ViewBinding(Halo20SoundSetActivity target, View source) {
    this.target = target;

    // findRequiredView throws when source lacks the id, and castView throws when the view has
    // another type; the quoted field names go into those error messages.
    target.playLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_play, "field 'playLayout'"), R.id.rl_play, "field 'playLayout'", LinearLayoutCompat.class);
    target.soundLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_sound, "field 'soundLayout'"), R.id.rl_sound, "field 'soundLayout'", LinearLayoutCompat.class);
    target.tvSoundItem = Utils.castView(Utils.findRequiredView(source, R.id.tv_sound_item, "field 'tvSoundItem'"), R.id.tv_sound_item, "field 'tvSoundItem'", TextView.class);
    target.lightSetView = Utils.castView(Utils.findRequiredView(source, R.id.light_set_view, "field 'lightSetView'"), R.id.light_set_view, "field 'lightSetView'", Halo20LightSetView.class);
    target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.imgSoundPic = Utils.castView(Utils.findRequiredView(source, R.id.iv_sound_pic, "field 'imgSoundPic'"), R.id.iv_sound_pic, "field 'imgSoundPic'", ImageView.class);
    target.ivBattery = Utils.castView(Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'"), R.id.iv_battery, "field 'ivBattery'", BatteryImageView.class);
    target.ivShadow = Utils.castView(Utils.findRequiredView(source, R.id.iv_shadow, "field 'ivShadow'"), R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // No cast is needed because this field is declared as a plain View.
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvTitle'"), R.id.tv_device_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    Halo20SoundSetActivity target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the screen must not touch these fields, since every bound view is now null.
    target.playLayout = null;
    target.soundLayout = null;
    target.tvSoundItem = null;
    target.lightSetView = null;
    target.ivMore = null;
    target.imgSoundPic = null;
    target.ivBattery = null;
    target.ivShadow = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.tvTitle = null;
  }
}
