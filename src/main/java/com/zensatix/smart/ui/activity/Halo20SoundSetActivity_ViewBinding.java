package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.Halo20LightSetView;

public class Halo20SoundSetActivity_ViewBinding implements Unbinder {
  public Halo20SoundSetActivity target;

  public Halo20SoundSetActivity_ViewBinding(Halo20SoundSetActivity target, View source) {
    this.target = target;

    target.playLayout = j1.c_2.a(j1.c_2.b(R.id.rl_play, source, "field 'playLayout'"), R.id.rl_play, "field 'playLayout'", LinearLayoutCompat.class);
    target.soundLayout = j1.c_2.a(j1.c_2.b(R.id.rl_sound, source, "field 'soundLayout'"), R.id.rl_sound, "field 'soundLayout'", LinearLayoutCompat.class);
    target.tvSoundItem = j1.c_2.a(j1.c_2.b(R.id.tv_sound_item, source, "field 'tvSoundItem'"), R.id.tv_sound_item, "field 'tvSoundItem'", TextView.class);
    target.lightSetView = j1.c_2.a(j1.c_2.b(R.id.light_set_view, source, "field 'lightSetView'"), R.id.light_set_view, "field 'lightSetView'", Halo20LightSetView.class);
    target.ivMore = j1.c_2.a(j1.c_2.b(R.id.iv_more, source, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.imgSoundPic = j1.c_2.a(j1.c_2.b(R.id.iv_sound_pic, source, "field 'imgSoundPic'"), R.id.iv_sound_pic, "field 'imgSoundPic'", ImageView.class);
    target.ivBattery = j1.c_2.a(j1.c_2.b(R.id.iv_battery, source, "field 'ivBattery'"), R.id.iv_battery, "field 'ivBattery'", BatteryImageView.class);
    target.ivShadow = j1.c_2.a(j1.c_2.b(R.id.iv_shadow, source, "field 'ivShadow'"), R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.unconnectMaskView = j1.c_2.b(R.id.unconnect_mask, source, "field 'unconnectMaskView'");
    target.tvConnectRemind = j1.c_2.a(j1.c_2.b(R.id.tv_unconnect, source, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.tvTitle = j1.c_2.a(j1.c_2.b(R.id.tv_device_name, source, "field 'tvTitle'"), R.id.tv_device_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    Halo20SoundSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
