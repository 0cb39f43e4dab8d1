/*
 * Connects the fields of a SoundbarSetActivity to views in an inflated layout and later releases
 * them. The constructor looks up each view id in source, checks the view's type and stores it in
 * the matching activity field. unbind then sets the same fields to null. The binding holds the
 * activity in target between the two calls. unbind works only once, so the constructor must run
 * first and unbind must not be called twice.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.RadioGridLayout;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.google.android.material.tabs.TabLayout;

public class SoundbarSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null here means the bindings are
   * already gone.
   */
  public SoundbarSetActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredView, which throws IllegalStateException naming the
   * field when source lacks the id. castView throws the same exception if the view has a different
   * class. So a layout that is missing any of these 28 ids, or declares one with another type,
   * fails here rather than later with a null field.
   */
  public SoundbarSetActivity_ViewBinding(SoundbarSetActivity target, View source) {
    this.target = target;

    target.cl_title = Utils.castView(Utils.findRequiredView(source, R.id.cl_title, "field 'cl_title'"), R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tv_connected = Utils.castView(Utils.findRequiredView(source, R.id.tv_connected, "field 'tv_connected'"), R.id.tv_connected, "field 'tv_connected'", TextView.class);
    // Only this field skips castView, so the mask accepts whatever view type the layout declares.
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    // The field name and the id differ here (tvConnectRemind is bound to tv_unconnect). The
    // description string carries the field name, so error messages point at the Java field.
    target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.cl_device = Utils.castView(Utils.findRequiredView(source, R.id.cl_device, "field 'cl_device'"), R.id.cl_device, "field 'cl_device'", ConstraintLayout.class);
    // The layout must declare the project's ScrollChangeScrollView at this id; a plain ScrollView
    // would fail the cast.
    target.sv_layout = Utils.castView(Utils.findRequiredView(source, R.id.sv_layout, "field 'sv_layout'"), R.id.sv_layout, "field 'sv_layout'", ScrollChangeScrollView.class);
    target.iv_setting = Utils.castView(Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.hsv_sound_source = Utils.castView(Utils.findRequiredView(source, R.id.hsv_sound_source, "field 'hsv_sound_source'"), R.id.hsv_sound_source, "field 'hsv_sound_source'", HorizontalScrollView.class);
    target.rg_volume = Utils.castView(Utils.findRequiredView(source, R.id.rg_volume, "field 'rg_volume'"), R.id.rg_volume, "field 'rg_volume'", RadioGroup.class);
    target.rb_surr = Utils.castView(Utils.findRequiredView(source, R.id.rb_surr, "field 'rb_surr'"), R.id.rb_surr, "field 'rb_surr'", RadioButton.class);
    target.cb_mute = Utils.castView(Utils.findRequiredView(source, R.id.cb_mute, "field 'cb_mute'"), R.id.cb_mute, "field 'cb_mute'", CheckBox.class);
    // Bound to the id mic_tab, which has no tl_ prefix; the cast requires a material TabLayout.
    target.tl_mic_tab = Utils.castView(Utils.findRequiredView(source, R.id.mic_tab, "field 'tl_mic_tab'"), R.id.mic_tab, "field 'tl_mic_tab'", TabLayout.class);
    target.cl_volume_music = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume_music, "field 'cl_volume_music'"), R.id.cl_volume_music, "field 'cl_volume_music'", ConstraintLayout.class);
    target.cl_volume = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume, "field 'cl_volume'"), R.id.cl_volume, "field 'cl_volume'", ConstraintLayout.class);
    target.cl_play_control = Utils.castView(Utils.findRequiredView(source, R.id.cl_play_control, "field 'cl_play_control'"), R.id.cl_play_control, "field 'cl_play_control'", ConstraintLayout.class);
    // Requires the project's RadioGridLayout rather than a stock RadioGroup.
    target.rg_signal_source = Utils.castView(Utils.findRequiredView(source, R.id.rg_signal_source, "field 'rg_signal_source'"), R.id.rg_signal_source, "field 'rg_signal_source'", RadioGridLayout.class);
    target.rl_sound_mode_500da = Utils.castView(Utils.findRequiredView(source, R.id.rl_sound_mode_500da, "field 'rl_sound_mode_500da'"), R.id.rl_sound_mode_500da, "field 'rl_sound_mode_500da'", RelativeLayout.class);
    target.rl_surround_sound = Utils.castView(Utils.findRequiredView(source, R.id.rl_surround_sound, "field 'rl_surround_sound'"), R.id.rl_surround_sound, "field 'rl_surround_sound'", RelativeLayout.class);
    target.iv_volume = Utils.castView(Utils.findRequiredView(source, R.id.iv_volume, "field 'iv_volume'"), R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.tv_volume = Utils.castView(Utils.findRequiredView(source, R.id.tv_volume, "field 'tv_volume'"), R.id.tv_volume, "field 'tv_volume'", TextView.class);
    // The volume slider is looked up under the generic id seekBar.
    target.sb_volume = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'sb_volume'"), R.id.seekBar, "field 'sb_volume'", SeekBar.class);
    target.imgControlSong = Utils.castView(Utils.findRequiredView(source, R.id.img_control_song, "field 'imgControlSong'"), R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
    target.img_previous_song = Utils.castView(Utils.findRequiredView(source, R.id.img_previous_song, "field 'img_previous_song'"), R.id.img_previous_song, "field 'img_previous_song'", ImageView.class);
    target.img_next_song = Utils.castView(Utils.findRequiredView(source, R.id.img_next_song, "field 'img_next_song'"), R.id.img_next_song, "field 'img_next_song'", ImageView.class);
    target.tv_surround_sound = Utils.castView(Utils.findRequiredView(source, R.id.tv_surround_sound, "field 'tv_surround_sound'"), R.id.tv_surround_sound, "field 'tv_surround_sound'", TextView.class);
    target.tv_sound_mode_500da = Utils.castView(Utils.findRequiredView(source, R.id.tv_sound_mode_500da, "field 'tv_sound_mode_500da'"), R.id.tv_sound_mode_500da, "field 'tv_sound_mode_500da'", TextView.class);
    target.cl_500da = Utils.castView(Utils.findRequiredView(source, R.id.cl_500da, "field 'cl_500da'"), R.id.cl_500da, "field 'cl_500da'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    // Copying target into a local lets the field be cleared first while the views below stay
    // reachable.
    SoundbarSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the activity reference stops this binding from holding the activity after unbind.
    this.target = null;

    // Each of the 28 fields set in the constructor is nulled, so the activity no longer holds
    // views from the old layout. A field added to the constructor must also be added here.
    target.cl_title = null;
    target.tvDeviceName = null;
    target.tv_connected = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.cl_device = null;
    target.sv_layout = null;
    target.iv_setting = null;
    target.hsv_sound_source = null;
    target.rg_volume = null;
    target.rb_surr = null;
    target.cb_mute = null;
    target.tl_mic_tab = null;
    target.cl_volume_music = null;
    target.cl_volume = null;
    target.cl_play_control = null;
    target.rg_signal_source = null;
    target.rl_sound_mode_500da = null;
    target.rl_surround_sound = null;
    target.iv_volume = null;
    target.tv_volume = null;
    target.sb_volume = null;
    target.imgControlSong = null;
    target.img_previous_song = null;
    target.img_next_song = null;
    target.tv_surround_sound = null;
    target.tv_sound_mode_500da = null;
    target.cl_500da = null;
  }
}
