/*
 * Binds the views of the device settings screen's layout to fields on RW40SetActivity and releases
 * them again. The constructor looks up every required view in the inflated source view and casts
 * it to the field's declared type. unbind() is the single teardown call: it nulls every field so
 * the activity stops holding view references, and it can run only once. The activity reads these
 * fields from its own code and from listeners such as RadioCheckListener and VolumeSeekListener,
 * so they are valid only between construction and unbind().
 */
package com.zensatix.smart.ui.activity.rw40;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.MyRadioButton;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.zensatix.smart.ui.view.watch.WatchBatteryView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

/**
 * ButterKnife Unbinder for RW40SetActivity; the activity keeps this instance and calls unbind()
 * when its views are no longer needed.
 */
public class RW40SetActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are populated; set to null by unbind(), which is also how a second
     * unbind() call is detected.
     */
    public RW40SetActivity target;

    /**
     * Each lookup uses ButterKnife's findRequiredView, which throws when the id is absent from
     * source. castView throws when the found view is not of the requested class. A layout change
     * that drops or retypes any of these views therefore fails here, when the binding is created,
     * rather than later with a null field.
     */
    public RW40SetActivity_ViewBinding(RW40SetActivity target, View source) {
        this.target = target;

        target.cl_title = Utils.castView(Utils.findRequiredView(source, R.id.cl_title, "field 'cl_title'"), R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
        target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tv_connected = Utils.castView(Utils.findRequiredView(source, R.id.tv_connected, "field 'tv_connected'"), R.id.tv_connected, "field 'tv_connected'", TextView.class);
        // Kept as a plain View with no cast, so any view type in the layout satisfies this
        // binding.
        target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
        // The field name differs from its id: tvConnectRemind is bound to tv_unconnect.
        target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
        target.cl_device = Utils.castView(Utils.findRequiredView(source, R.id.cl_device, "field 'cl_device'"), R.id.cl_device, "field 'cl_device'", ConstraintLayout.class);
        target.sv_layout = Utils.castView(Utils.findRequiredView(source, R.id.sv_layout, "field 'sv_layout'"), R.id.sv_layout, "field 'sv_layout'", ScrollChangeScrollView.class);
        target.iv_setting = Utils.castView(Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        target.hsv_sound_source = Utils.castView(Utils.findRequiredView(source, R.id.hsv_sound_source, "field 'hsv_sound_source'"), R.id.hsv_sound_source, "field 'hsv_sound_source'", HorizontalScrollView.class);
        // Only the group is bound here; its bass, treble and volume buttons are not fields.
        // RadioCheckListener selects them through R.id values on this group.
        target.rg_volume = Utils.castView(Utils.findRequiredView(source, R.id.rg_volume, "field 'rg_volume'"), R.id.rg_volume, "field 'rg_volume'", RadioGroup.class);
        // The id is mic_tab, not tl_mic_tab. RadioCheckListener shows this tab layout when the mic
        // option is chosen.
        target.tl_mic_tab = Utils.castView(Utils.findRequiredView(source, R.id.mic_tab, "field 'tl_mic_tab'"), R.id.mic_tab, "field 'tl_mic_tab'", TabLayout.class);
        target.cl_volume_music = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume_music, "field 'cl_volume_music'"), R.id.cl_volume_music, "field 'cl_volume_music'", ConstraintLayout.class);
        target.cl_volume = Utils.castView(Utils.findRequiredView(source, R.id.cl_volume, "field 'cl_volume'"), R.id.cl_volume, "field 'cl_volume'", ConstraintLayout.class);
        target.cl_play_control = Utils.castView(Utils.findRequiredView(source, R.id.cl_play_control, "field 'cl_play_control'"), R.id.cl_play_control, "field 'cl_play_control'", ConstraintLayout.class);
        target.cl_signal_source = Utils.castView(Utils.findRequiredView(source, R.id.cl_signal_source, "field 'cl_signal_source'"), R.id.cl_signal_source, "field 'cl_signal_source'", ConstraintLayout.class);
        // Uses the app's own grid-style radio container instead of RadioGroup, so the two source
        // buttons below are typed as MyRadioButton.
        target.rg_signal_source = Utils.castView(Utils.findRequiredView(source, R.id.rg_signal_source, "field 'rg_signal_source'"), R.id.rg_signal_source, "field 'rg_signal_source'", ZensatixRadioGridLayout.class);
        target.rb_aux = Utils.castView(Utils.findRequiredView(source, R.id.rb_aux, "field 'rb_aux'"), R.id.rb_aux, "field 'rb_aux'", MyRadioButton.class);
        target.rb_usb = Utils.castView(Utils.findRequiredView(source, R.id.rb_usb, "field 'rb_usb'"), R.id.rb_usb, "field 'rb_usb'", MyRadioButton.class);
        target.iv_volume = Utils.castView(Utils.findRequiredView(source, R.id.iv_volume, "field 'iv_volume'"), R.id.iv_volume, "field 'iv_volume'", ImageView.class);
        target.tv_volume = Utils.castView(Utils.findRequiredView(source, R.id.tv_volume, "field 'tv_volume'"), R.id.tv_volume, "field 'tv_volume'", TextView.class);
        // The volume slider is bound to the generic id seekBar. VolumeSeekListener reads its
        // progress when the user releases the slider.
        target.sb_volume = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'sb_volume'"), R.id.seekBar, "field 'sb_volume'", SeekBar.class);
        target.imgControlSong = Utils.castView(Utils.findRequiredView(source, R.id.img_control_song, "field 'imgControlSong'"), R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
        target.img_previous_song = Utils.castView(Utils.findRequiredView(source, R.id.img_previous_song, "field 'img_previous_song'"), R.id.img_previous_song, "field 'img_previous_song'", ImageView.class);
        target.img_next_song = Utils.castView(Utils.findRequiredView(source, R.id.img_next_song, "field 'img_next_song'"), R.id.img_next_song, "field 'img_next_song'", ImageView.class);
        // Unlike the other buttons in rg_volume, rb_mic is bound as a field. It is a plain
        // RadioButton.
        target.rb_mic = Utils.castView(Utils.findRequiredView(source, R.id.rb_mic, "field 'rb_mic'"), R.id.rb_mic, "field 'rb_mic'", RadioButton.class);
        target.ivDevice = Utils.castView(Utils.findRequiredView(source, R.id.iv_device, "field 'ivDevice'"), R.id.iv_device, "field 'ivDevice'", ImageView.class);
        target.txt_electric_quantity = Utils.castView(Utils.findRequiredView(source, R.id.txt_electric_quantity, "field 'txt_electric_quantity'"), R.id.txt_electric_quantity, "field 'txt_electric_quantity'", TextView.class);
        target.bv_battery = Utils.castView(Utils.findRequiredView(source, R.id.bv_battery, "field 'bv_battery'"), R.id.bv_battery, "field 'bv_battery'", WatchBatteryView.class);
        // A ConstraintLayout Group, so setting its visibility shows or hides all the views it
        // references together.
        target.group_connected_ui = Utils.castView(Utils.findRequiredView(source, R.id.group_connected_ui, "field 'group_connected_ui'"), R.id.group_connected_ui, "field 'group_connected_ui'", Group.class);
        target.cl_audio = Utils.castView(Utils.findRequiredView(source, R.id.cl_audio, "field 'cl_audio'"), R.id.cl_audio, "field 'cl_audio'", ConstraintLayout.class);
        // Typed as the AppCompat variant, so the layout must declare an
        // AppCompatTextView-compatible view here or castView throws.
        target.txt_sound_effect = Utils.castView(Utils.findRequiredView(source, R.id.txt_sound_effect, "field 'txt_sound_effect'"), R.id.txt_sound_effect, "field 'txt_sound_effect'", AppCompatTextView.class);
        target.imgCharge = Utils.castView(Utils.findRequiredView(source, R.id.img_charge, "field 'imgCharge'"), R.id.img_charge, "field 'imgCharge'", AppCompatImageView.class);
    }

    /**
     * Must be called at most once. After it returns, every bound field on the activity is null and
     * must not be dereferenced.
     */
    @Override
    public final void unbind() {
        RW40SetActivity target = this.target;
        // A repeated unbind is reported as an error rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a call that re-enters later sees
        // null and throws instead of running twice.
        this.target = null;

        // Nulls each field bound in the constructor, in the same order, so the activity no longer
        // holds any reference into the view tree.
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
        target.tl_mic_tab = null;
        target.cl_volume_music = null;
        target.cl_volume = null;
        target.cl_play_control = null;
        target.cl_signal_source = null;
        target.rg_signal_source = null;
        target.rb_aux = null;
        target.rb_usb = null;
        target.iv_volume = null;
        target.tv_volume = null;
        target.sb_volume = null;
        target.imgControlSong = null;
        target.img_previous_song = null;
        target.img_next_song = null;
        target.rb_mic = null;
        target.ivDevice = null;
        target.txt_electric_quantity = null;
        target.bv_battery = null;
        target.group_connected_ui = null;
        target.cl_audio = null;
        target.txt_sound_effect = null;
        target.imgCharge = null;
    }
}
