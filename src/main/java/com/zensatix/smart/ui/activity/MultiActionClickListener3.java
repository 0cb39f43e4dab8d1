/*
 * Click listener whose branch is picked by type, with target and payload cast to types that depend
 * on it. Type 0 restores the OE10 touch defaults, type 1 hands a music item to the adapter's
 * listener, and any other value dismisses a dialog and opens the OTA screen. The two-argument
 * constructor fixes type at 2 for the OTA case. With the three-argument one, the caller must pass
 * objects matching the type, or the click throws ClassCastException.
 */
package com.zensatix.smart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.utils.PreferenceHelper;
import app.base.AppDialog;
import app.ble.task.BleDevice;
import androidx.appcompat.app.AppCompatActivity;

/** Resets OE10 touch mappings, selects a music item, or opens the OTA flow. */
public final class MultiActionClickListener3 implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int type;

    public MultiActionClickListener3(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                OE10SetActivity activity = (OE10SetActivity) target;
                AppDialog dialog = (AppDialog) payload;
                boolean leftConnected = OE10SetActivity.leftConnected;
                // Clears the stored quick-dial number and resets all four touch slots and their
                // labels before the device is told, so preferences, fields and screen agree.
                PreferenceHelper.removeValue(activity.activity, "oe10_quick_dial_number");
                // Left single 4 and left triple 1 match the volume-minus and previous-song labels
                // set below. Right single 3 and right triple 2 match volume-plus and next-song.
                activity.leftSingleTouchFunction = 4;
                activity.leftThreeTouchFunction = 1;
                activity.rightSingleTouchFunction = 3;
                activity.rightThreeTouchFunction = 2;
                activity.tvLeftSingleTouchDesc.setText(activity.getString(R.string.volume_minus));
                activity.tvLeftThreeTouchDesc.setText(activity.getString(R.string.pre_song));
                activity.tvRightSingleTouchDesc.setText(activity.getString(R.string.volume_plus));
                activity.tvRightThreeTouchDesc.setText(activity.getString(R.string.next_song));
                // Command 6 goes out with no data through the shared BleDevice instance, only
                // after the local state has been reset.
                BleDevice.getInstance(AppApplication.instance).sendCommand(6);
                dialog.dismiss();
                break;
            case 1:
                MusicListAdapter adapter = (MusicListAdapter) target;
                MusicBean music = (MusicBean) payload;
                MusicListAdapter.MusicListClickListener musicListClickListener = adapter.clickListener;
                // If the adapter has no click listener set, the tap is dropped without effect.
                if (musicListClickListener != null) {
                    musicListClickListener.onMusicClick(music);
                }
                break;
            default:
                AppDialog dialog2 = (AppDialog) payload;
                Context context = (AppCompatActivity) target;
                dialog2.dismiss();
                // The target is cast to an activity, so it can start the OTA screen directly as
                // its context.
                context.startActivity(new Intent(context, DeviceOtaAcitivity.class));
                break;
        }
    }

    /**
     * Used for the OTA case; behaves like the three-argument form with type 2.
     */
    public MultiActionClickListener3(AppDialog dialog2, AppCompatActivity activity) {
        this.type = 2;
        this.payload = dialog2;
        this.target = activity;
    }
}
