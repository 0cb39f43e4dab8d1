/*
 * Gives an audio-settings layout of 50 slots typed view references for the Android data-binding
 * runtime, but binds no expressions, so executeBindings only clears the dirty flags. The public
 * constructor maps the inflated view tree once through VIEW_IDS. The private one casts each slot,
 * hands slot 1 to the superclass and clears the mapping tags. Construction ends in invalidateAll,
 * which leaves one dirty bit set, so hasPendingBindings reports true until the first
 * executeBindings pass. No observable fields are registered, so onFieldChange never marks anything
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.session.UserIdTracker;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.google.android.material.tabs.TabLayout;

public final class AudioSettingsBinding2 extends ConstraintRootBinding {

    public AudioSettingsBinding2(View view, DataBindingComponent bindingComponent) {
        // the layout's views are mapped once and handed to the main constructor
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 50, null, VIEW_IDS));
    }

    /**
     * Slots 0 and 1 have no VIEW_IDS entry; mapBindings fills them from the views' binding tags,
     * and slot 1 must be a ConstraintLayout or the cast in the super call throws
     * ClassCastException.
     */
    private AudioSettingsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[1]);
        // Each cast must match the widget type the layout declares for that slot's ID, or
        // construction fails here; for example, slot 17 (cb_mic) must be a CheckBox.
        CheckBox cbMic = (CheckBox) bindings[17];
        CheckBox cbMovieModel = (CheckBox) bindings[47];
        CheckBox cbMute = (CheckBox) bindings[13];
        ConstraintLayout clDevice = (ConstraintLayout) bindings[8];
        ConstraintLayout clFmRadio = (ConstraintLayout) bindings[42];
        ConstraintLayout clMovieMode = (ConstraintLayout) bindings[46];
        ConstraintLayout clMute = (ConstraintLayout) bindings[11];
        ConstraintLayout clRight = (ConstraintLayout) bindings[15];
        ConstraintLayout clSignalSource = (ConstraintLayout) bindings[33];
        ConstraintLayout clTitle = (ConstraintLayout) bindings[3];
        ConstraintLayout clVolume = (ConstraintLayout) bindings[26];
        ConstraintLayout clVolumeMusic = (ConstraintLayout) bindings[25];
        View devideLine = (View) bindings[2];
        // mapBindings leaves a slot null when it finds no view for that ID, so this slot is
        // checked before it is passed on.
        if (devideLine != null) {
            // binds the included divider layout
            UserIdTracker.of(devideLine);
        }
        HorizontalScrollView hsvSoundSource = (HorizontalScrollView) bindings[18];
        ImageView imgControlSong = (ImageView) bindings[31];
        ImageView imgNextSong = (ImageView) bindings[32];
        ImageView imgPreviousSong = (ImageView) bindings[30];
        AppCompatImageView imgSignalSourceFm = (AppCompatImageView) bindings[43];
        ImageView ivBack = (ImageView) bindings[4];
        ImageView ivDevice = (ImageView) bindings[9];
        AppCompatImageView ivNext = (AppCompatImageView) bindings[45];
        ImageView ivSetting = (ImageView) bindings[6];
        ImageView ivVolume = (ImageView) bindings[27];
        TabLayout micTab = (TabLayout) bindings[24];
        RadioButton rbAux = (RadioButton) bindings[39];
        RadioButton rbBass = (RadioButton) bindings[21];
        RadioButton rbBt = (RadioButton) bindings[36];
        RadioButton rbCoaxial = (RadioButton) bindings[41];
        RadioButton rbHdmi = (RadioButton) bindings[40];
        RadioButton rbMic = (RadioButton) bindings[23];
        RadioButton rbOptical = (RadioButton) bindings[37];
        RadioButton rbTreble = (RadioButton) bindings[22];
        RadioButton rbUsb = (RadioButton) bindings[38];
        RadioButton rbVol = (RadioButton) bindings[20];
        ZensatixRadioGridLayout rgSignalSource = (ZensatixRadioGridLayout) bindings[35];
        RadioGroup rgVolume = (RadioGroup) bindings[19];
        SeekBar seekBar = (SeekBar) bindings[28];
        ScrollChangeScrollView svLayout = (ScrollChangeScrollView) bindings[7];
        TextView tvConnected = (TextView) bindings[10];
        TextView tvDeviceName = (TextView) bindings[5];
        TextView tvMic = (TextView) bindings[16];
        TextView tvMute = (TextView) bindings[12];
        TextView tvSignalSource = (TextView) bindings[34];
        TextView tvUnconnect = (TextView) bindings[49];
        TextView tvVolume = (TextView) bindings[29];
        AppCompatTextView txtMhzValue = (AppCompatTextView) bindings[44];
        View unconnectMask = (View) bindings[48];
        View vLeft = (View) bindings[14];
        // Clears the mapping tags on the root layout and on slot 0 now that every view has been
        // resolved.
        rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(view) return
        // this instance later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Java runs this initializer after the superclass constructor returns, so the field starts
     * with all 64 bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps each view resource ID to its slot; the 48 entries fill slots 2 to 49, which is why
     * mapBindings gets 50 slots. A new view needs an entry here and a larger count there.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.devide_line, 2);
        VIEW_IDS.put(R.id.cl_title, 3);
        VIEW_IDS.put(R.id.iv_back, 4);
        VIEW_IDS.put(R.id.tv_device_name, 5);
        VIEW_IDS.put(R.id.iv_setting, 6);
        VIEW_IDS.put(R.id.sv_layout, 7);
        VIEW_IDS.put(R.id.cl_device, 8);
        VIEW_IDS.put(R.id.iv_device, 9);
        VIEW_IDS.put(R.id.tv_connected, 10);
        VIEW_IDS.put(R.id.cl_mute, 11);
        VIEW_IDS.put(R.id.tv_mute, 12);
        VIEW_IDS.put(R.id.cb_mute, 13);
        VIEW_IDS.put(R.id.v_left, 14);
        VIEW_IDS.put(R.id.cl_right, 15);
        VIEW_IDS.put(R.id.tv_mic, 16);
        VIEW_IDS.put(R.id.cb_mic, 17);
        VIEW_IDS.put(R.id.hsv_sound_source, 18);
        VIEW_IDS.put(R.id.rg_volume, 19);
        VIEW_IDS.put(R.id.rb_vol, 20);
        VIEW_IDS.put(R.id.rb_bass, 21);
        VIEW_IDS.put(R.id.rb_treble, 22);
        VIEW_IDS.put(R.id.rb_mic, 23);
        VIEW_IDS.put(R.id.mic_tab, 24);
        VIEW_IDS.put(R.id.cl_volume_music, 25);
        VIEW_IDS.put(R.id.cl_volume, 26);
        VIEW_IDS.put(R.id.iv_volume, 27);
        VIEW_IDS.put(R.id.seekBar, 28);
        VIEW_IDS.put(R.id.tv_volume, 29);
        VIEW_IDS.put(R.id.img_previous_song, 30);
        VIEW_IDS.put(R.id.img_control_song, 31);
        VIEW_IDS.put(R.id.img_next_song, 32);
        VIEW_IDS.put(R.id.cl_signal_source, 33);
        VIEW_IDS.put(R.id.tv_signal_source, 34);
        VIEW_IDS.put(R.id.rg_signal_source, 35);
        VIEW_IDS.put(R.id.rb_bt, 36);
        VIEW_IDS.put(R.id.rb_optical, 37);
        VIEW_IDS.put(R.id.rb_usb, 38);
        VIEW_IDS.put(R.id.rb_aux, 39);
        VIEW_IDS.put(R.id.rb_hdmi, 40);
        VIEW_IDS.put(R.id.rb_coaxial, 41);
        VIEW_IDS.put(R.id.cl_fm_radio, 42);
        VIEW_IDS.put(R.id.img_signal_source_fm, 43);
        VIEW_IDS.put(R.id.txt_mhz_value, 44);
        VIEW_IDS.put(R.id.iv_next, 45);
        VIEW_IDS.put(R.id.cl_movie_mode, 46);
        VIEW_IDS.put(R.id.cb_movie_model, 47);
        VIEW_IDS.put(R.id.unconnect_mask, 48);
        VIEW_IDS.put(R.id.tv_unconnect, 49);
    }
}
