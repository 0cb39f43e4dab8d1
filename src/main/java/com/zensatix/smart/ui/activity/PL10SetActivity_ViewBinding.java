/*
 * Connects the eleven @BindView fields of PL10SetActivity to views in an inflated layout and later
 * clears them. The constructor looks up each view by id and casts it to the field's type, and
 * unbind nulls the same fields so the activity stops holding them.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryView;

public class PL10SetActivity_ViewBinding implements Unbinder {
  public PL10SetActivity target;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view has a
   * different type, so a layout mismatch shows up at bind time rather than as a null later.
   * unconnectMaskView needs no cast because its field is a plain View.
   */
  public PL10SetActivity_ViewBinding(PL10SetActivity target, View source) {
    this.target = target;

    target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.bvBattery = Utils.castView(Utils.findRequiredView(source, R.id.bv_battery, "field 'bvBattery'"), R.id.bv_battery, "field 'bvBattery'", BatteryView.class);
    target.rgSound = Utils.castView(Utils.findRequiredView(source, R.id.rg_sound, "field 'rgSound'"), R.id.rg_sound, "field 'rgSound'", RadioGroup.class);
    target.seekBar = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.imgPreviousSong = Utils.castView(Utils.findRequiredView(source, R.id.img_previous_song, "field 'imgPreviousSong'"), R.id.img_previous_song, "field 'imgPreviousSong'", ImageView.class);
    target.imgControlSong = Utils.castView(Utils.findRequiredView(source, R.id.img_control_song, "field 'imgControlSong'"), R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
    target.imgNextSong = Utils.castView(Utils.findRequiredView(source, R.id.img_next_song, "field 'imgNextSong'"), R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
    target.ivVolume = Utils.castView(Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume'"), R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public final void unbind() {
    PL10SetActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other.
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
