/*
 * Switch listener with two modes chosen by type. Type 0 drives the Aqua10 humidification panel: it
 * updates the panels and the scene picker and sends command 9. It then either restores the scene
 * background or zeroes the slider, stops the frame animation and shows the off image. Any other
 * type sends the mic test switch state as command 4, only for user touches.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

/** Aqua10 humidification switch and mic test switch. */
public final class MultiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity target;
    public final int type;

    public MultiCheckListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        BaseActivity target = this.target;
        switch (type) {
            case 0:
                Aqua10SetActivity activity = (Aqua10SetActivity) target;
                // Unlike the mic branch, this branch has no isPressed check, so it also runs when
                // the switch is changed from code.
                androidx.constraintlayout.widget.i_2.C(activity.clHumidification, isChecked);
                androidx.constraintlayout.widget.i_2.D(activity.clScene, isChecked);
                activity.viewSceneSelection.setHumidificationOpen(isChecked);
                if (isChecked) {
                    // Command 9 goes out with an empty payload in both states; only the local UI
                    // work differs.
                    activity.bleManager.sendCommand(9, new byte[]{});
                    // The background is rebuilt from the activity's current sceneType and
                    // sceneSubtype.
                    activity.updateSceneBackground(activity.sceneType, activity.sceneSubtype);
                    return;
                } else {
                    activity.bleManager.sendCommand(9, new byte[]{});
                    activity.sbHumidification.setProgress(0);
                    activity.stopFrameAnimation();
                    activity.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_off);
                    return;
                }
            default:
                MicTestActivity activity2 = (MicTestActivity) target;
                int noOffset = MicTestActivity.NO_OFFSET;
                activity2.getClass();
                if (compoundButton.isPressed()) {
                    // Inverted encoding: checked sends 0 and unchecked sends 1, after a leading 0
                    // byte.
                    activity2.micTester.sendCommand(4, new byte[]{0, (byte) (isChecked ? 0 : 1)});
                    return;
                }
                return;
        }
    }
}
