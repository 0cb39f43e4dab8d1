/*
 * Shows eight scene icons, each with its own marker image, plus a radio group of custom colours
 * that appears only for the custom scene. A tap on an icon is refused with a hint toast while
 * humidificationOpen is false. Otherwise it goes through selectScene, which skips the scene
 * already shown, lets updateScene set the markers, the colour group and the stored mode and index,
 * and then tells modeChangeListener. The stored mode and colour index are the shared state:
 * updateScene writes them and selectScene reads the mode.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.TabCheckListener;
import com.zensatix.smart.utils.ToastUtils;


/**
 * 场景选择UI
 *
 */
public class SceneSelectionView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Passing this value as the index together with CUSTOM makes updateScene throw.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until the first updateScene, so the first non-null mode given to selectScene always
     * passes its same-mode check.
     */
    public SceneMode currentSceneMode;
    /**
     * False by default, so every icon tap only shows the hint until setHumidificationOpen(true) is
     * called.
     */
    public boolean  humidificationOpen;
    /**
     * Holds the last index given to updateScene for any mode, not only CUSTOM; a non-custom tap
     * stores 1 here.
     */
    public int      customColorIndex;
    /**
     * Told each scene change (selectScene and the colour buttons); may be null.
     */
    public OnModeChangeListener modeChangeListener;

    /**
     * Each scene has a tappable icon and a separate marker; only the markers' images switch
     * between the select and unselect mipmaps.
     */
    public ImageView campfireView;
    public ImageView campfireSelectedView;
    public ImageView oceanView;
    public ImageView oceanSelectedView;
    public ImageView poetryView;
    public ImageView poetrySelectedView;
    public ImageView forestView;
    public ImageView forestSelectedView;
    public ImageView breathingView;
    public ImageView breathingSelectedView;
    public ImageView auroraView;
    public ImageView auroraSelectedView;
    public ImageView sleepView;
    public ImageView sleepSelectedView;
    public ImageView customView;
    public ImageView customSelectedView;
    /**
     * Visible only while CUSTOM is shown; its checked button is set from the index in updateScene.
     */
    public RadioGroup customColorGroup;

    /**
     * Lookups and click wiring all happen here, so every view field is ready once the constructor
     * returns.
     */
    public SceneSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search its new children.
        View mView = inflate(getContext(), R.layout.view_scene_selection, this);
        campfireView = mView.findViewById(R.id.iv_campfire);
        campfireSelectedView = mView.findViewById(R.id.iv_campfire_select);
        oceanView = mView.findViewById(R.id.iv_ocean);
        oceanSelectedView = mView.findViewById(R.id.iv_ocean_select);
        poetryView = mView.findViewById(R.id.iv_poetry);
        poetrySelectedView = mView.findViewById(R.id.iv_poetry_select);
        forestView = mView.findViewById(R.id.iv_forest);
        forestSelectedView = mView.findViewById(R.id.iv_forest_select);
        breathingView = mView.findViewById(R.id.iv_breathing);
        breathingSelectedView = mView.findViewById(R.id.iv_breathing_select);
        auroraView = mView.findViewById(R.id.iv_aurora);
        auroraSelectedView = mView.findViewById(R.id.iv_aurora_select);
        sleepView = mView.findViewById(R.id.iv_sleep);
        sleepSelectedView = mView.findViewById(R.id.iv_sleep_select);
        customView = mView.findViewById(R.id.iv_custom);
        customSelectedView = mView.findViewById(R.id.iv_custom_select);
        customColorGroup = mView.findViewById(R.id.rg_custom_item);

        // Only the icons take clicks; the markers just show state.
        campfireView.setOnClickListener(this);
        oceanView.setOnClickListener(this);
        poetryView.setOnClickListener(this);
        forestView.setOnClickListener(this);
        breathingView.setOnClickListener(this);
        auroraView.setOnClickListener(this);
        sleepView.setOnClickListener(this);
        customView.setOnClickListener(this);

        // RadioGroup.check notifies this listener whenever the checked button changes, so the
        // check calls in updateScene reach TabCheckListener just as user taps do.
        customColorGroup.setOnCheckedChangeListener(new TabCheckListener(1, this));
    }

    /**
     * 更新各场景的选中图标及自定义颜色选项
     */
    public final void updateScene(SceneMode sceneMode, int index) {
        // Every case sets exactly one marker to the select image and the other seven to unselect.
        // Switching on a null mode throws a NullPointerException, which selectScene screens out
        // but direct callers must avoid.
        switch (sceneMode) {
            case CAMPFIRE:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_select);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                // Each non-custom mode hides the colour group, so it disappears when leaving
                // CUSTOM.
                customColorGroup.setVisibility(GONE);
                break;
            case OCEAN:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_select);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE);
                break;
            case POETRY:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_select);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE);
                break;
            case FOREST:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_select);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE);
                break;
            case BREATHING:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_select);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE);
                break;
            case AURORA:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_select);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE);
                break;
            case SLEEP:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_select);
                customSelectedView.setImageResource(R.mipmap.icon_item_unselect);

                customColorGroup.setVisibility(GONE); break;
            case CUSTOM:
                campfireSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                oceanSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                poetrySelectedView.setImageResource(R.mipmap.icon_item_unselect);
                forestSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                breathingSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                auroraSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                sleepSelectedView.setImageResource(R.mipmap.icon_item_unselect);
                customSelectedView.setImageResource(R.mipmap.icon_item_select);

                customColorGroup.setVisibility(VISIBLE);
                // For CUSTOM the index must not be 0. This check runs after the markers and group
                // visibility have already changed, and before the mode and index are stored.
                if (index == 0) {
                    throw new NullPointerException();
                }
                // The index is shifted down by one before matching: 2 checks white, 3 red, 4
                // yellow, 5 cyan, 6 blue and 7 purple. Index 1, negative values or anything above
                // 7 match no case and leave the group's current check as it is.
                switch (index - 1) {
                    case 1:
                        customColorGroup.check(R.id.rb_white);
                        break;
                    case 2:
                        customColorGroup.check(R.id.rb_red);
                        break;
                    case 3:
                        customColorGroup.check(R.id.rb_yellow);
                        break;
                    case 4:
                        customColorGroup.check(R.id.rb_cyan);
                        break;
                    case 5:
                        customColorGroup.check(R.id.rb_blue);
                        break;
                    case 6:
                        customColorGroup.check(R.id.rb_purple);
                        break;
                }
                break;
        }

        // Stored only after the views are updated, so a throw above leaves the previous mode and
        // index in place.
        currentSceneMode = sceneMode;
        customColorIndex = index;
    }

    /**
     * Applies a mode and reports it. A null mode, or the mode already shown, is ignored even if
     * index differs, so a new custom color for CUSTOM cannot be applied through here.
     * change2Device is not used: the listener is told the mode and index either way.
     */
    public final void selectScene(SceneMode sceneMode, int index, boolean change2Device) {
        // Compared by identity with the stored mode, which works for enum constants.
        if (sceneMode == null || sceneMode == getCurrentSceneMode()) { return; }

        updateScene(sceneMode, index);
        if (modeChangeListener != null) {
            // currentSceneMode now equals sceneMode, so the listener receives the new mode with
            // the index as passed.
            modeChangeListener.onModeChange(currentSceneMode, index);
        }
    }

    /**
     * Null until a scene has been applied.
     */
    public SceneMode getCurrentSceneMode() {
        return currentSceneMode;
    }

    @Override
    public final void onClick(View v) {
        // Only the eight icons are registered with this listener, so each call lands in one of
        // these cases.
        switch (v.getId()) {
            case R.id.iv_campfire:
                // Each icon repeats this gate: with humidification off, the selection stays as it
                // is and the mode listener is not called.
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                // Non-custom scenes are always selected with index 1.
                selectScene(SceneMode.CAMPFIRE, 1, true);
                break;
            case R.id.iv_ocean:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.OCEAN, 1, true);
                break;
            case R.id.iv_poetry:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.POETRY, 1, true);
                break;
            case R.id.iv_forest:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.FOREST, 1, true);
                break;
            case R.id.iv_breathing:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.BREATHING, 1, true);
                break;
            case R.id.iv_aurora:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.AURORA, 1, true);
                break;
            case R.id.iv_sleep:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                selectScene(SceneMode.SLEEP, 1, true); break;
            case R.id.iv_custom:
                if (!humidificationOpen) {
                    ToastUtils.showToastById(R.string.open_humidification_hint);
                    return;
                }

                // Index 2 maps to the white colour button, so a tap on the custom icon from
                // another scene checks white. A tap while CUSTOM is already shown is ignored by
                // selectScene and keeps the current colour.
                selectScene(SceneMode.CUSTOM, 2, true);
                break;
        }
    }

    /**
     * Only stores the flag: the shown scene and its markers are left unchanged.
     */
    public void setHumidificationOpen(boolean humidificationOpen) {
        this.humidificationOpen = humidificationOpen;
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnModeChangeListener(OnModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    /**
     * updateScene has one case per constant, so a new constant would get no marker update yet
     * would still be stored as the current mode.
     */
    public enum SceneMode {
        CAMPFIRE,
        OCEAN,
        POETRY,
        FOREST,
        BREATHING,
        AURORA,
        SLEEP,
        CUSTOM, ;
    }

    /** Told the scene mode and its index (the colour index for CUSTOM) after each selection. */
    public interface OnModeChangeListener {
        /**
         * Called after updateScene has changed the views and stored the mode and index.
         */
        void onModeChange(SceneMode sceneMode, int index);
    }
}
