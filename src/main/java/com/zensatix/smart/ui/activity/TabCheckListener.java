/*
 * Radio group listener with two uses, chosen by type. Type 0 switches the device-type pager
 * between its watch, sound and headset pages. Any other type turns a colour choice in a
 * SceneSelectionView into a custom scene mode. In the scene case only user presses act, and while
 * humidification is off the choice is refused with a hint and the stored scene is reapplied.
 * Colours reach the view's mode-change listener as an index together with SceneMode.CUSTOM.
 */
package com.zensatix.smart.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SceneSelectionView;
import com.zensatix.smart.utils.ToastUtils;


public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 selects the device-type branch; every other value selects the scene branch.
     */
    public final int type;
    /**
     * A DeviceTypeActivity for type 0, otherwise a SceneSelectionView; the cast fails for any
     * other object.
     */
    public final Object target;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        switch (this.type) {
            case 0:
                DeviceTypeActivity deviceTypeActivity = (DeviceTypeActivity) this.target;
                // The sound tab shows page 1 and the headset tab page 2, both without the scan
                // icon; the watch tab shows page 0 with it. Other ids change nothing.
                if (i2 == R.id.rb_sound) {
                    // 8 and 0 are View.GONE and View.VISIBLE.
                    deviceTypeActivity.ivScan.setVisibility(8);
                    deviceTypeActivity.vpContent.setCurrentItem(1);
                    return;
                } else if (i2 == R.id.rb_watch) {
                    deviceTypeActivity.ivScan.setVisibility(0);
                    deviceTypeActivity.vpContent.setCurrentItem(0);
                    return;
                } else if (i2 == R.id.rb_headset) {
                    deviceTypeActivity.ivScan.setVisibility(8);
                    deviceTypeActivity.vpContent.setCurrentItem(2);
                    return;
                } else {
                    return;
                }
            default:
                final SceneSelectionView sceneSelectionView = (SceneSelectionView) this.target;
                final int i10 = SceneSelectionView.DEFAULT_INDEX;
                sceneSelectionView.getClass();
                // isPressed filters out checks made from code, so only a user tap reaches the rest
                // of this branch.
                if (((RadioButton) radioGroup.findViewById(i2)).isPressed()) {
                    // With humidification off the tap is rejected: a hint toast appears, and
                    // updateScene is given the stored currentSceneMode and customColorIndex,
                    // leaving those fields unchanged.
                    if (!sceneSelectionView.humidificationOpen) {
                        ToastUtils.showToastById(R.string.open_humidification_hint);
                        sceneSelectionView.updateScene(sceneSelectionView.currentSceneMode, sceneSelectionView.customColorIndex);
                        return;
                    }
                    final SceneSelectionView.SceneMode sceneMode = SceneSelectionView.SceneMode.CUSTOM;
                    // Each colour is sent with CUSTOM as an index: white 2, red 3, yellow 4, cyan
                    // 5, blue 6, purple 7. For example, tapping rb_red calls onModeChange(CUSTOM,
                    // 3). With no listener set, or an id not listed, nothing is sent.
                    switch (i2) {
                        case R.id.rb_blue:
                            SceneSelectionView.OnModeChangeListener sceneModeListener = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener != null) {
                                sceneModeListener.onModeChange(sceneMode, 6);
                                return;
                            }
                            break;
                        case R.id.rb_cyan:
                            SceneSelectionView.OnModeChangeListener sceneModeListener2 = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener2 != null) {
                                sceneModeListener2.onModeChange(sceneMode, 5);
                                return;
                            }
                            break;
                        case R.id.rb_purple:
                            SceneSelectionView.OnModeChangeListener sceneModeListener3 = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener3 != null) {
                                sceneModeListener3.onModeChange(sceneMode, 7);
                                return;
                            }
                            break;
                        case R.id.rb_red:
                            SceneSelectionView.OnModeChangeListener sceneModeListener4 = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener4 != null) {
                                sceneModeListener4.onModeChange(sceneMode, 3);
                                return;
                            }
                            break;
                        case R.id.rb_white:
                            SceneSelectionView.OnModeChangeListener sceneModeListener5 = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener5 != null) {
                                sceneModeListener5.onModeChange(sceneMode, 2);
                                return;
                            }
                            break;
                        case R.id.rb_yellow:
                            SceneSelectionView.OnModeChangeListener sceneModeListener6 = sceneSelectionView.modeChangeListener;
                            if (sceneModeListener6 != null) {
                                sceneModeListener6.onModeChange(sceneMode, 4);
                                return;
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Arguments are the type and the target, matching the casts in onCheckedChanged.
     */
    public TabCheckListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }
}
