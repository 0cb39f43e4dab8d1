package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryView;

/**
 * Assigns the view fields of PL10SetActivity by id on construction and clears them in unbind. The
 * listeners set in PL10SetActivity.resetAppLanguage need these fields assigned first.
 */
public class PL10SetActivity_ViewBinding implements Unbinder {
  public PL10SetActivity target;

  public PL10SetActivity_ViewBinding(PL10SetActivity target, View source) {
    this.target = target;

    target.ivMore = j1.c_2.a(j1.c_2.b(R.id.iv_more, source, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The mask is kept as a plain View, so no cast type is given.
    target.unconnectMaskView = j1.c_2.b(R.id.unconnect_mask, source, "field 'unconnectMaskView'");
    // tvConnectRemind is bound to tv_unconnect, the same id onClick switches on for the reminder
    // tap.
    target.tvConnectRemind = j1.c_2.a(j1.c_2.b(R.id.tv_unconnect, source, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.bvBattery = j1.c_2.a(j1.c_2.b(R.id.bv_battery, source, "field 'bvBattery'"), R.id.bv_battery, "field 'bvBattery'", BatteryView.class);
    target.rgSound = j1.c_2.a(j1.c_2.b(R.id.rg_sound, source, "field 'rgSound'"), R.id.rg_sound, "field 'rgSound'", RadioGroup.class);
    target.seekBar = j1.c_2.a(j1.c_2.b(R.id.seekBar, source, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.imgPreviousSong = j1.c_2.a(j1.c_2.b(R.id.img_previous_song, source, "field 'imgPreviousSong'"), R.id.img_previous_song, "field 'imgPreviousSong'", ImageView.class);
    target.imgControlSong = j1.c_2.a(j1.c_2.b(R.id.img_control_song, source, "field 'imgControlSong'"), R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
    target.imgNextSong = j1.c_2.a(j1.c_2.b(R.id.img_next_song, source, "field 'imgNextSong'"), R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
    target.ivVolume = j1.c_2.a(j1.c_2.b(R.id.iv_volume, source, "field 'ivVolume'"), R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.tvDeviceName = j1.c_2.a(j1.c_2.b(R.id.tv_device_name, source, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public final void unbind() {
    PL10SetActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.ivMore = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.bvBattery = null;
    target.rgSound = null;
    target.seekBar = null;
    target.imgPreviousSong = null;
    target.imgControlSong = null;
    target.imgNextSong = null;
    target.ivVolume = null;
    target.tvDeviceName = null;
  }
}
