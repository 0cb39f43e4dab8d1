/*
 * Binds the views of a SoundSetActivity layout to the activity's fields and later clears them. The
 * constructor looks up each view by id in the given root view, casts it to its field's type and
 * assigns it. unbind detaches this binder from the activity and nulls each of those fields, so the
 * activity must not use them afterwards. unbind can succeed only once per binder, because a second
 * call finds target already null.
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
import com.zensatix.smart.ui.view.ColorCircleMenuView;

public class SoundSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  public SoundSetActivity target;

  /**
   * findRequiredView throws an IllegalStateException naming the field when the id is absent from
   * source, and castView throws one when the view is not of the expected class, so a layout
   * missing any of these ids stops construction partway through.
   */
  public SoundSetActivity_ViewBinding(SoundSetActivity target, View source) {
    this.target = target;

    target.menuButton = Utils.castView(Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton'"), R.id.menu_button, "field 'menuButton'", ColorCircleMenuView.class);
    target.playLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_play, "field 'playLayout'"), R.id.rl_play, "field 'playLayout'", LinearLayoutCompat.class);
    target.soundLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_sound, "field 'soundLayout'"), R.id.rl_sound, "field 'soundLayout'", LinearLayoutCompat.class);
    target.tvSoundItem = Utils.castView(Utils.findRequiredView(source, R.id.tv_sound_item, "field 'tvSoundItem'"), R.id.tv_sound_item, "field 'tvSoundItem'", TextView.class);
    target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.imgSoundPic = Utils.castView(Utils.findRequiredView(source, R.id.iv_sound_pic, "field 'imgSoundPic'"), R.id.iv_sound_pic, "field 'imgSoundPic'", ImageView.class);
    target.ivBattery = Utils.castView(Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'"), R.id.iv_battery, "field 'ivBattery'", BatteryImageView.class);
    target.ivShadow = Utils.castView(Utils.findRequiredView(source, R.id.iv_shadow, "field 'ivShadow'"), R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // Kept as a plain View, so this lookup has no cast step.
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvTitle'"), R.id.tv_device_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Copied into a local so the fields can still be cleared through it after this.target is set
    // to null.
    SoundSetActivity target = this.target;
    // A second call throws rather than silently doing nothing, which makes a double release
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
