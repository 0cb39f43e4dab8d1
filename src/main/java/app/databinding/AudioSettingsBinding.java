/*
 * Binds the audio settings screen layout. The public constructor has the data binding library
 * collect 43 views into an array, using the static id-to-slot map. The private constructor casts
 * those slots, keeps slot 1 as the root constraint layout and registers itself on the root view.
 * No expressions are bound, so the one dirty bit only tracks whether a pending rebind has run:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.MyRadioButton;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.zensatix.smart.ui.view.watch.WatchBatteryView;
import com.google.android.material.tabs.TabLayout;

import app.session.UserIdTracker;

/**
 * @Description 音频设置页面
 */
public final class AudioSettingsBinding extends ConstraintBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 have no
     * entry here and get their tags cleared in the constructor. Every index must stay below the 43
     * slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; every read and write is synchronized on this binding.
     */
    public long dirtyFlags;
    
    /**
     * Called with the inflated root view; mapBindings walks it and returns 43 slots, each holding
     * the view found for that slot.
     */
    public AudioSettingsBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 43, null, AudioSettingsBinding.viewIdMap));
    }
    
    /**
     * Each slot is cast to its expected widget type, so a layout whose view at a slot has another
     * type throws ClassCastException here. The flags start with all bits set, which invalidateAll
     * then replaces with the single bit 1.
     */
    private AudioSettingsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (ConstraintLayout)array[1]);
        this.dirtyFlags = -1L;
        final WatchBatteryView watchBatteryView = (WatchBatteryView)array[13];
        final ConstraintLayout constraintLayout = (ConstraintLayout)array[34];
        final ConstraintLayout constraintLayout2 = (ConstraintLayout)array[8];
        final ConstraintLayout constraintLayout3 = (ConstraintLayout)array[37];
        final ConstraintLayout constraintLayout4 = (ConstraintLayout)array[28];
        final ConstraintLayout constraintLayout5 = (ConstraintLayout)array[3];
        final ConstraintLayout constraintLayout6 = (ConstraintLayout)array[24];
        final View view2 = (View)array[2];
        // The slot 2 view goes to UserIdTracker.of only when a view was found for it, so a layout
        // without that id skips the call.
        if (view2 != null) {
            UserIdTracker.of(view2);
        }
        final Group group = (Group)array[15];
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView)array[17];
        final AppCompatImageView appCompatImageView = (AppCompatImageView)array[14];
        final ImageView imageView = (ImageView)array[39];
        final ImageView imageView2 = (ImageView)array[40];
        final ImageView imageView3 = (ImageView)array[38];
        final ImageView imageView4 = (ImageView)array[4];
        final ImageView imageView5 = (ImageView)array[9];
        final AppCompatImageView appCompatImageView2 = (AppCompatImageView)array[36];
        final ImageView imageView6 = (ImageView)array[6];
        final ImageView imageView7 = (ImageView)array[25];
        final TabLayout tabLayout = (TabLayout)array[23];
        final MyRadioButton myRadioButton = (MyRadioButton)array[32];
        final RadioButton radioButton = (RadioButton)array[20];
        final MyRadioButton myRadioButton2 = (MyRadioButton)array[31];
        final RadioButton radioButton2 = (RadioButton)array[22];
        final RadioButton radioButton3 = (RadioButton)array[21];
        final MyRadioButton myRadioButton3 = (MyRadioButton)array[33];
        final RadioButton radioButton4 = (RadioButton)array[19];
        final ZensatixRadioGridLayout zensatixRadioGridLayout = (ZensatixRadioGridLayout)array[30];
        final RadioGroup radioGroup = (RadioGroup)array[18];
        final SeekBar seekBar = (SeekBar)array[26];
        final ScrollChangeScrollView scrollChangeScrollView = (ScrollChangeScrollView)array[7];
        final TextView textView = (TextView)array[10];
        final TextView textView2 = (TextView)array[5];
        final TextView textView3 = (TextView)array[29];
        final TextView textView4 = (TextView)array[42];
        final TextView textView5 = (TextView)array[27];
        final TextView textView6 = (TextView)array[12];
        final AppCompatTextView appCompatTextView = (AppCompatTextView)array[35];
        final View view3 = (View)array[41];
        final View view4 = (View)array[11];
        final View view5 = (View)array[16];
        // Resets the tags on slot 1 and root slot 0 to null now that the binding holds both views.
        this.rootLayout.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Stores this binding under the dataBinding tag id, so it can be looked up from the root
        // view, e.g. through DataBindingUtil.getBinding.
        view.setTag(R.id.dataBinding, (Object)this);
        // Marks the binding dirty and schedules the first rebind pass.
        this.invalidateAll();
    }
    
    /**
     * True from construction until the first executeBindings, and again after each invalidateAll
     * until the next pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Assigns bit 1 instead of OR-ing because it is the only bit, then asks the library to
     * schedule executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * Returns false for every change because no observable fields are registered, so nothing here
     * schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int n, Object o, int i) {
        return false;
    }
    
    /**
     * Only clears the pending bit; with no bound expressions there are no view values to push.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        // Each index must match the cast for the same slot in the constructor; e.g. seekBar maps
        // to 26 and slot 26 is cast to SeekBar, so moving an id means changing both places.
        AudioSettingsBinding.viewIdMap.put(R.id.devide_line, 2);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_title, 3);
        AudioSettingsBinding.viewIdMap.put(R.id.iv_back, 4);
        AudioSettingsBinding.viewIdMap.put(R.id.tv_device_name, 5);
        AudioSettingsBinding.viewIdMap.put(R.id.iv_setting, 6);
        AudioSettingsBinding.viewIdMap.put(R.id.sv_layout, 7);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_device, 8);
        AudioSettingsBinding.viewIdMap.put(R.id.iv_device, 9);
        AudioSettingsBinding.viewIdMap.put(R.id.tv_connected, 10);
        AudioSettingsBinding.viewIdMap.put(R.id.v_center, 11);
        AudioSettingsBinding.viewIdMap.put(R.id.txt_electric_quantity, 12);
        AudioSettingsBinding.viewIdMap.put(R.id.bv_battery, 13);
        AudioSettingsBinding.viewIdMap.put(R.id.img_charge, 14);
        AudioSettingsBinding.viewIdMap.put(R.id.group_connected_ui, 15);
        AudioSettingsBinding.viewIdMap.put(R.id.v_top, 16);
        AudioSettingsBinding.viewIdMap.put(R.id.hsv_sound_source, 17);
        AudioSettingsBinding.viewIdMap.put(R.id.rg_volume, 18);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_vol, 19);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_bass, 20);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_treble, 21);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_mic, 22);
        AudioSettingsBinding.viewIdMap.put(R.id.mic_tab, 23);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_volume, 24);
        AudioSettingsBinding.viewIdMap.put(R.id.iv_volume, 25);
        AudioSettingsBinding.viewIdMap.put(R.id.seekBar, 26);
        AudioSettingsBinding.viewIdMap.put(R.id.tv_volume, 27);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_signal_source, 28);
        AudioSettingsBinding.viewIdMap.put(R.id.tv_signal_source, 29);
        AudioSettingsBinding.viewIdMap.put(R.id.rg_signal_source, 30);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_bt, 31);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_aux, 32);
        AudioSettingsBinding.viewIdMap.put(R.id.rb_usb, 33);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_audio, 34);
        AudioSettingsBinding.viewIdMap.put(R.id.txt_sound_effect, 35);
        AudioSettingsBinding.viewIdMap.put(R.id.iv_next, 36);
        AudioSettingsBinding.viewIdMap.put(R.id.cl_play_control, 37);
        AudioSettingsBinding.viewIdMap.put(R.id.img_previous_song, 38);
        AudioSettingsBinding.viewIdMap.put(R.id.img_control_song, 39);
        AudioSettingsBinding.viewIdMap.put(R.id.img_next_song, 40);
        AudioSettingsBinding.viewIdMap.put(R.id.unconnect_mask, 41);
        AudioSettingsBinding.viewIdMap.put(R.id.tv_unconnect, 42);
    }
}
