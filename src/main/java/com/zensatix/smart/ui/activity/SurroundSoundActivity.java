/*
 * Shows a surround-sound switch with an animated picture and a note, for one of two sound types
 * taken from the launching intent. onPreCreate reads the extras and sets the initial checkbox, GIF
 * and note. onPostCreate attaches the switch listener and registers a notify listener on the
 * shared BleDevice. onDestroy unregisters that same stored instance.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ble.task.BleDevice;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.ImageLoadUtils;

/**
 * 环绕音效页面
 */
public class SurroundSoundActivity extends BaseActivity {

    public static final int DEFAULT_SOUND_TYPE;

    static {
        // Used when the intent carries no type, which selects variant 0 for both the note and the
        // picture.
        DEFAULT_SOUND_TYPE = 0;
    }

    public boolean surroundSoundOpen;
    public int soundType;
    public SoundModeResponseCallback notifyListener;

    @BindView(R.id.cb_surround_sound)
    CheckBox cb_surround_sound;
    @BindView(R.id.iv_surround)
    ImageView iv_surround;
    @BindView(R.id.tv_note_desc)
    TextView tv_note_desc;

    @Override
    public final void onPreCreate() {
        Intent intent = getIntent();
        surroundSoundOpen = intent.getBooleanExtra("surround_sound_open", false);
        soundType = intent.getIntExtra("surround_sound_type", DEFAULT_SOUND_TYPE);

        // This class attaches no change listener until onPostCreate, so if onPreCreate runs first,
        // this initial setChecked does not reach SwitchCheckedListener.
        cb_surround_sound.setChecked(surroundSoundOpen);
        updateSurroundImage();

        // Only types 0 and 1 are handled; any other value leaves the note text as the layout
        // defines it.
        if (soundType == 0) {
            tv_note_desc.setText(R.string.text_note_desc_500da);
        } else if (soundType == 1) {
            tv_note_desc.setText(R.string.text_note_desc_400da);
        }
    }

    @Override
    public final void onPostCreate() {
        cb_surround_sound.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));

        notifyListener = new SoundModeResponseCallback(this, 1);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_surround_sound;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Picks one of four GIFs from the open flag and the type. For example, open true with type 1
     * loads pic_surround_sound_on_400da; any other type loads nothing.
     */
    public final void updateSurroundImage() {
        if (surroundSoundOpen) {
            if (soundType == 0) {
                ImageLoadUtils.loadGifImage(SurroundSoundActivity.this, R.mipmap.pic_surround_sound_on_500da, iv_surround);
            } else if (soundType == 1) {
                ImageLoadUtils.loadGifImage(SurroundSoundActivity.this, R.mipmap.pic_surround_sound_on_400da, iv_surround);
            }
        } else {
            if (soundType == 0) {
                ImageLoadUtils.loadGifImage(SurroundSoundActivity.this, R.mipmap.pic_surround_sound_off_500da, iv_surround);
            } else if (soundType == 1) {
                ImageLoadUtils.loadGifImage(SurroundSoundActivity.this, R.mipmap.pic_surround_sound_off_400da, iv_surround);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the listener registered in onPostCreate, passing the same stored instance.
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        super.onDestroy();
    }
}
