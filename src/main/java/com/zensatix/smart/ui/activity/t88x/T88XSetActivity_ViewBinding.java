/*
 * Binds the T88X settings screen's views to fields of the activity. The constructor looks up each
 * required view by resource id in the inflated source, casts it to the field's widget type and
 * stores it. unbind nulls each of those thirty fields and the target reference. The fields are
 * valid only between construction and unbind, and unbind may run only once.
 */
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

import butterknife.internal.Utils;

public class T88XSetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings are already gone, and
     * unbind checks for this before doing anything.
     */
    public T88XSetActivity target;

    /**
     * Must run after the layout holding all these ids is inflated into source. A lookup fails with
     * an exception naming the field if the id is absent, and a cast fails the same way if the view
     * has another type. A layout change that drops or retypes one of these views therefore breaks
     * the screen at bind time, not later.
     */
    public T88XSetActivity_ViewBinding(T88XSetActivity target, View source) {
        this.target = target;

        // The description string is used only in the error message, so it should follow the field
        // name when a field is renamed.
        target.cl_title = Utils.castView(Utils.findRequiredView(source, R.id.cl_title, "field 'cl_title'"), R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
        target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tv_connected = Utils.castView(Utils.findRequiredView(source, R.id.tv_connected, "field 'tv_connected'"), R.id.tv_connected, "field 'tv_connected'", TextView.class);
        // Stored as a plain View with no cast, so any view type may carry the unconnect_mask id.
        target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
        target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
        target.cl_device = Utils.castView(Utils.findRequiredView(source, R.id.cl_device, "field 'cl_device'"), R.id.cl_device, "field 'cl_device'", ConstraintLayout.class);
        // Cast to the app's own ScrollChangeScrollView, so the layout must use that class here and
        // not a platform scroll view.
        target.sv_layout = Utils.castView(Utils.findRequiredView(source, R.id.sv_layout, "field 'sv_layout'"), R.id.sv_layout, "field 'sv_layout'", ScrollChangeScrollView.class);
        target.iv_setting = Utils.castView(Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        target.hsv_sound_source = Utils.castView(Utils.findRequiredView(source, R.id.hsv_sound_source, "field 'hsv_sound_source'"), R.id.hsv_sound_source, "field 'hsv_sound_source'", HorizontalScrollView.class);
        target.rg_volume = Utils.castView(Utils.findRequiredView(source, R.id.rg_volume, "field 'rg_volume'"), R.id.rg_volume, "field 'rg_volume'", RadioGroup.class);

        target.cb_mute = Utils.castView(Utils.findRequiredView(source, R.id.cb_mute, "field 'cb_mute'"), R.id.cb_mute, "field 'cb_mute'", CheckBox.class);
        target.cb_mic = Utils.castView(Utils.findRequiredView(source, R.id.cb_mic, "field 'cb_mic'"), R.id.cb_mic, "field 'cb_mic'", CheckBox.class);
        // The field name and the id differ here: tl_mic_tab is bound from mic_tab.
        target.tl_mic_tab = Utils.castView(Utils.findRequiredView(source, R.id.mic_tab, "field 'tl_mic_tab'"), R.id.mic_tab, "field 'tl_mic_tab'", TabLayout.class);
        target.cl_volume_music = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume_music, "field 'cl_volume_music'"), R.id.cl_volume_music, "field 'cl_volume_music'", ConstraintLayout.class);
        target.cl_volume = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume, "field 'cl_volume'"), R.id.cl_volume, "field 'cl_volume'", ConstraintLayout.class);
        target.cl_play_control = Utils.castView(Utils.findRequiredView(source, R.id.cl_play_control, "field 'cl_play_control'"), R.id.cl_play_control, "field 'cl_play_control'", ConstraintLayout.class);
        // The layout must use a ZensatixRadioGridLayout here; any other view type fails the cast.
        target.rg_signal_source = Utils.castView(Utils.findRequiredView(source, R.id.rg_signal_source, "field 'rg_signal_source'"), R.id.rg_signal_source, "field 'rg_signal_source'", ZensatixRadioGridLayout.class);
        target.iv_volume = Utils.castView(Utils.findRequiredView(source, R.id.iv_volume, "field 'iv_volume'"), R.id.iv_volume, "field 'iv_volume'", ImageView.class);
        target.tv_volume = Utils.castView(Utils.findRequiredView(source, R.id.tv_volume, "field 'tv_volume'"), R.id.tv_volume, "field 'tv_volume'", TextView.class);
        // sb_volume comes from the generic seekBar id. The volume seek bar listeners read its
        // progress and write the result into tv_volume, which is bound just above.
        target.sb_volume = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'sb_volume'"), R.id.seekBar, "field 'sb_volume'", SeekBar.class);
        target.imgControlSong = Utils.castView(Utils.findRequiredView(source, R.id.img_control_song, "field 'imgControlSong'"), R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
        target.img_previous_song = Utils.castView(Utils.findRequiredView(source, R.id.img_previous_song, "field 'img_previous_song'"), R.id.img_previous_song, "field 'img_previous_song'", ImageView.class);
        target.img_next_song = Utils.castView(Utils.findRequiredView(source, R.id.img_next_song, "field 'img_next_song'"), R.id.img_next_song, "field 'img_next_song'", ImageView.class);
        target.cbMovieModel = Utils.castView(Utils.findRequiredView(source, R.id.cb_movie_model, "field 'cbMovieModel'"), R.id.cb_movie_model, "field 'cbMovieModel'", CheckBox.class);
        target.cl_right = Utils.castView(Utils.findRequiredView(source, R.id.cl_right, "field 'cl_right'"), R.id.cl_right, "field 'cl_right'", ConstraintLayout.class);
        // rb_mic is the same id that the volume-mode listener checks on rg_volume when it restores
        // a mic mode.
        target.rb_mic = Utils.castView(Utils.findRequiredView(source, R.id.rb_mic, "field 'rb_mic'"), R.id.rb_mic, "field 'rb_mic'", RadioButton.class);
        target.cl_fm_radio = Utils.castView(Utils.findRequiredView(source, R.id.cl_fm_radio, "field 'cl_fm_radio'"), R.id.cl_fm_radio, "field 'cl_fm_radio'", ConstraintLayout.class);
        // These two fields require the AppCompat widget types, so a plain ImageView or TextView in
        // the layout would fail the cast.
        target.imgSignalSourceFm = Utils.castView(Utils.findRequiredView(source, R.id.img_signal_source_fm, "field 'imgSignalSourceFm'"), R.id.img_signal_source_fm, "field 'imgSignalSourceFm'", AppCompatImageView.class);
        target.txtMhzValue = Utils.castView(Utils.findRequiredView(source, R.id.txt_mhz_value, "field 'txtMhzValue'"), R.id.txt_mhz_value, "field 'txtMhzValue'", AppCompatTextView.class);
        target.ivDevice = Utils.castView(Utils.findRequiredView(source, R.id.iv_device, "field 'ivDevice'"), R.id.iv_device, "field 'ivDevice'", ImageView.class);
    }

    @Override
    public final void unbind() {
        // The target is copied to a local before the field is cleared, so the view fields can
        // still be nulled afterwards.
        T88XSetActivity target = this.target;
        // A second unbind throws rather than passing silently, because the first one has already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object may
        // live on. The activity must not use these fields after this point.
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
