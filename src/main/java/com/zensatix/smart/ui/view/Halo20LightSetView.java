/*
 * Lets the user pick one light mode from a set of labelled options, marks the chosen one and
 * reports it to the screen that owns the view. A tap on a label runs onClick, which maps the view
 * id to a LightMode and calls changeColorMode. That method skips null and the already selected
 * mode, updates the marks through setSelectColorMode, then hands the stored mode to the listener.
 * The current mode lives in colorMode, which starts as null, so the first mode set always goes
 * through.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.Halo20SoundSetActivity;

public class Halo20LightSetView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Last mode applied by setSelectColorMode; null until the first change.
     */
    public LightMode colorMode;
    public TextView colorfulText;
    public ImageView colorfulSelect;
    public TextView skyblueText;
    public ImageView skyblueSelect;
    public TextView peachText;
    public ImageView peachSelect;
    public TextView greenText;
    public ImageView greenSelect;
    public TextView yellowText;
    public ImageView yellowSelect;
    public TextView waterText;
    public ImageView waterSelect;
    public TextView flameText;
    public ImageView flameSelect;
    public TextView offText;
    public TextView danceText;
    public ImageView danceSelect;
    /**
     * When set, this must be a Halo20SoundSetActivity, because changeColorMode casts it to that
     * class to call applyLightMode.
     */
    public OnModeChangeListener modeChangeListener;

    public Halo20LightSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        View.inflate(getContext(), R.layout.view_halo20_set_light,this);
        colorfulText = this.findViewById(R.id.tv_colorful);
        colorfulSelect = this.findViewById(R.id.iv_colorful_select);
        danceText = this.findViewById(R.id.tv_dance);
        danceSelect = this.findViewById(R.id.iv_dance_select);
        peachText = this.findViewById(R.id.tv_peach);
        peachSelect = this.findViewById(R.id.iv_peach_select);
        skyblueText = this.findViewById(R.id.tv_skyblue);
        skyblueSelect = this.findViewById(R.id.iv_skyblue_select);
        greenText = this.findViewById(R.id.tv_green);
        greenSelect = this.findViewById(R.id.iv_green_select);
        yellowText = this.findViewById(R.id.tv_yellow);
        yellowSelect = this.findViewById(R.id.iv_yellow_select);
        waterText = this.findViewById(R.id.tv_water);
        waterSelect = this.findViewById(R.id.iv_water_select);
        flameText = this.findViewById(R.id.tv_flame);
        flameSelect = this.findViewById(R.id.iv_flame_select);
        // OFF has a text label but no check image; its selected state shows through the label's
        // background and text colour.
        offText = this.findViewById(R.id.tv_off);
        // Only the text labels take clicks, and all of them route to this view's onClick; the
        // check images only display state.
        colorfulText.setOnClickListener(this);
        peachText.setOnClickListener(this);
        danceText.setOnClickListener(this);
        skyblueText.setOnClickListener(this);
        flameText.setOnClickListener(this);
        greenText.setOnClickListener(this);
        yellowText.setOnClickListener(this);
        waterText.setOnClickListener(this);
        offText.setOnClickListener(this);
    }

    /**
     * Shows the check image for the chosen mode and hides the other seven with GONE, so exactly
     * one image is visible for a colour mode and none for OFF; the mode is recorded afterwards.
     */
    private void setSelectColorMode(LightMode colorMode) {
        // Switching on null would throw here; changeColorMode returns early on null before
        // reaching this call.
        switch (colorMode) {
            case COLORFUL:
                colorfulSelect.setVisibility(VISIBLE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                // Every non-OFF case restores the off label's unselected background and dark text,
                // which undoes an earlier OFF selection.
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case DANCE:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(VISIBLE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case PEACH:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(VISIBLE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case SKYBLUE:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(VISIBLE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case GREEN:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(VISIBLE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case YELLOW:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(VISIBLE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case WATER:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(VISIBLE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));

                break;
            case FLAME:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(VISIBLE);
                offText.setBackgroundResource(R.mipmap.bg_light_off_unselect);
                offText.setTextColor(getResources().getColor(R.color.color_374158));
                break;
            case OFF:
                colorfulSelect.setVisibility(GONE);
                danceSelect.setVisibility(GONE);
                skyblueSelect.setVisibility(GONE);
                peachSelect.setVisibility(GONE);
                waterSelect.setVisibility(GONE);
                greenSelect.setVisibility(GONE);
                yellowSelect.setVisibility(GONE);
                flameSelect.setVisibility(GONE);
                // OFF is the only case that gives the off label its selected background and white
                // text.
                offText.setBackgroundResource(R.mipmap.bg_light_off_select);
                offText.setTextColor(getResources().getColor(R.color.fd_text_white));
                break;
        }
        // Stored after the views change, so getCurrentColorMode reports the new mode once this
        // method returns.
        this.colorMode = colorMode;
    }

    /**
     * 设置灯光模式
     *
     * @param colorMode   灯光模式
     * @param needLisNten 是否需要回调
     */
    public final void changeColorMode(LightMode colorMode, boolean needLisNten) {
        // Returning early on the current mode means repeated taps on the same label neither redraw
        // the marks nor call the listener.
        if (colorMode == null|| colorMode == getCurrentColorMode()) {
            return;
        }
        setSelectColorMode(colorMode);
        // Without a listener the selection still changes on screen, but nothing is reported.
        if (modeChangeListener != null) {
            ((Halo20SoundSetActivity) modeChangeListener).applyLightMode(this.colorMode, needLisNten);
        }
    }

    /**
     * Returns null until a mode has been applied.
     */
    public LightMode getCurrentColorMode() {
        return colorMode;
    }

    @Override
    public final void onClick(View v) {
        // Maps each label id to its mode; ids not listed here do nothing. Every tap passes true
        // for needLisNten.
        switch (v.getId()) {
            case R.id.tv_colorful:
                changeColorMode(LightMode.COLORFUL, true);
                break;

            case R.id.tv_dance:
                changeColorMode(LightMode.DANCE, true);
                break;
            case R.id.tv_peach:
                changeColorMode(LightMode.PEACH, true);
                break;
            case R.id.tv_skyblue:
                changeColorMode(LightMode.SKYBLUE, true);
                break;
            case R.id.tv_flame:
                changeColorMode(LightMode.FLAME, true);
                break;
            case R.id.tv_green:
                changeColorMode(LightMode.GREEN, true);
                break;
            case R.id.tv_yellow:
                changeColorMode(LightMode.YELLOW, true);
                break;
            case R.id.tv_water:
                changeColorMode(LightMode.WATER, true);
                break;
            // Turning the light off goes through the same path as the colours; only
            // setSelectColorMode treats OFF differently.
            case R.id.tv_off:
                changeColorMode(LightMode.OFF, true);
                break;
        }
    }

    /**
     * Stores the listener without calling it; the next changeColorMode that actually changes the
     * mode reports to it.
     */
    public void setOnModeChangeListener(OnModeChangeListener onModeChangeListener) {
        this.modeChangeListener = onModeChangeListener;
    }

    /**
     * Declares no methods; the callback goes through the cast in changeColorMode, not through this
     * type.
     */
    public interface OnModeChangeListener {

    }

    /**
     * The nine modes match the nine clickable labels one to one; COLORFUL through FLAME each have
     * a check image, and OFF has none.
     */
    public enum LightMode {
        COLORFUL,
        DANCE,
        PEACH, // 蜜桃粉
        SKYBLUE, // 天空蓝
        GREEN ,// 疫风绿
        YELLOW,// 希望黄
        WATER,// 水波律动
        FLAME,// 火焰
        OFF,// 关灯
    }
}
