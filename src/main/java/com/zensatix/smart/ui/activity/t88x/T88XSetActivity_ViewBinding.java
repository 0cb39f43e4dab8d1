package com.zensatix.smart.ui.activity.t88x;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.google.android.material.tabs.TabLayout;

import app.binding.ViewBindingUtils;

/**
 * Copies views from the activity's layout into fields of T88XSetActivity and clears them again in
 * unbind(). Each field set in the constructor has a matching null assignment in unbind(), so a
 * field added to one list needs adding to the other.
 */
public class T88XSetActivity_ViewBinding implements Unbinder {
    public T88XSetActivity target;

    /**
     * Fills every field in one pass, so the source layout has to hold all of these ids. The class
     * given to each cast must match the type of the field it fills.
     */
    public T88XSetActivity_ViewBinding(T88XSetActivity target, View source) {
        this.target = target;

        target.cl_title = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_title, source, "field 'cl_title'"), R.ViewIds.cl_title, "field 'cl_title'", ConstraintLayout.class);
        target.tvDeviceName = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_device_name, source, "field 'tvDeviceName'"), R.ViewIds.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tv_connected = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_connected, source, "field 'tv_connected'"), R.ViewIds.tv_connected, "field 'tv_connected'", TextView.class);
        // Kept as a plain View with no cast, so a view of any type under this id fits.
        target.unconnectMaskView = ViewBindingUtils.findRequiredView(R.ViewIds.unconnect_mask, source, "field 'unconnectMaskView'");
        target.tvConnectRemind = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_unconnect, source, "field 'tvConnectRemind'"), R.ViewIds.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
        target.cl_device = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_device, source, "field 'cl_device'"), R.ViewIds.cl_device, "field 'cl_device'", ConstraintLayout.class);
        target.sv_layout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.sv_layout, source, "field 'sv_layout'"), R.ViewIds.sv_layout, "field 'sv_layout'", ScrollChangeScrollView.class);
        target.iv_setting = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_setting, source, "field 'iv_setting'"), R.ViewIds.iv_setting, "field 'iv_setting'", ImageView.class);
        target.hsv_sound_source = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.hsv_sound_source, source, "field 'hsv_sound_source'"), R.ViewIds.hsv_sound_source, "field 'hsv_sound_source'", HorizontalScrollView.class);
        target.rg_volume = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rg_volume, source, "field 'rg_volume'"), R.ViewIds.rg_volume, "field 'rg_volume'", RadioGroup.class);

        target.cb_mute = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cb_mute, source, "field 'cb_mute'"), R.ViewIds.cb_mute, "field 'cb_mute'", CheckBox.class);
        target.cb_mic = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cb_mic, source, "field 'cb_mic'"), R.ViewIds.cb_mic, "field 'cb_mic'", CheckBox.class);
        // Field and id names differ here and in a few other lines: tvConnectRemind uses
        // tv_unconnect, and sb_volume uses seekBar. Renaming one side does not rename the other.
        target.tl_mic_tab = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.mic_tab, source, "field 'tl_mic_tab'"), R.ViewIds.mic_tab, "field 'tl_mic_tab'", TabLayout.class);
        target.cl_volume_music = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_volume_music, source, "field 'cl_volume_music'"), R.ViewIds.cl_volume_music, "field 'cl_volume_music'", ConstraintLayout.class);
        target.cl_volume = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_volume, source, "field 'cl_volume'"), R.ViewIds.cl_volume, "field 'cl_volume'", ConstraintLayout.class);
        target.cl_play_control = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_play_control, source, "field 'cl_play_control'"), R.ViewIds.cl_play_control, "field 'cl_play_control'", ConstraintLayout.class);
        target.rg_signal_source = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rg_signal_source, source, "field 'rg_signal_source'"), R.ViewIds.rg_signal_source, "field 'rg_signal_source'", ZensatixRadioGridLayout.class);
        target.iv_volume = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_volume, source, "field 'iv_volume'"), R.ViewIds.iv_volume, "field 'iv_volume'", ImageView.class);
        target.tv_volume = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_volume, source, "field 'tv_volume'"), R.ViewIds.tv_volume, "field 'tv_volume'", TextView.class);
        // VolumeSeekBarListener reads this bar's progress on release and writes the result into
        // tv_volume.
        target.sb_volume = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.seekBar, source, "field 'sb_volume'"), R.ViewIds.seekBar, "field 'sb_volume'", SeekBar.class);
        target.imgControlSong = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.img_control_song, source, "field 'imgControlSong'"), R.ViewIds.img_control_song, "field 'imgControlSong'", ImageView.class);
        target.img_previous_song = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.img_previous_song, source, "field 'img_previous_song'"), R.ViewIds.img_previous_song, "field 'img_previous_song'", ImageView.class);
        target.img_next_song = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.img_next_song, source, "field 'img_next_song'"), R.ViewIds.img_next_song, "field 'img_next_song'", ImageView.class);
        target.cbMovieModel = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cb_movie_model, source, "field 'cbMovieModel'"), R.ViewIds.cb_movie_model, "field 'cbMovieModel'", CheckBox.class);
        target.cl_right = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_right, source, "field 'cl_right'"), R.ViewIds.cl_right, "field 'cl_right'", ConstraintLayout.class);
        target.rb_mic = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.rb_mic, source, "field 'rb_mic'"), R.ViewIds.rb_mic, "field 'rb_mic'", RadioButton.class);
        target.cl_fm_radio = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_fm_radio, source, "field 'cl_fm_radio'"), R.ViewIds.cl_fm_radio, "field 'cl_fm_radio'", ConstraintLayout.class);
        target.imgSignalSourceFm = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.img_signal_source_fm, source, "field 'imgSignalSourceFm'"), R.ViewIds.img_signal_source_fm, "field 'imgSignalSourceFm'", AppCompatImageView.class);
        target.txtMhzValue = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.txt_mhz_value, source, "field 'txtMhzValue'"), R.ViewIds.txt_mhz_value, "field 'txtMhzValue'", AppCompatTextView.class);
        target.ivDevice = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.iv_device, source, "field 'ivDevice'"), R.ViewIds.iv_device, "field 'ivDevice'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T88XSetActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind() fails the
        // null test above.
        this.target = null;

        // From here on every bound field on the activity is null. Code such as
        // VolumeSeekBarListener that reads activity.tv_volume must not run after unbind.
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
        target.cb_mute = null;
        target.cb_mic = null;
        target.tl_mic_tab = null;
        target.cl_volume_music = null;
        target.cl_volume = null;
        target.cl_play_control = null;
        target.rg_signal_source = null;
        target.iv_volume = null;
        target.tv_volume = null;
        target.sb_volume = null;
        target.imgControlSong = null;
        target.img_previous_song = null;
        target.img_next_song = null;
        target.cbMovieModel = null;
        target.cl_right = null;
        target.rb_mic = null;
        target.cl_fm_radio = null;
        target.imgSignalSourceFm = null;
        target.txtMhzValue = null;
        target.ivDevice = null;
    }
}
