/*
 * Shows a battery icon for a level from 0 to 4. When not charging it shows a blue icon by level;
 * while charging it shows the first charging icon at any of those levels.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zensatix.smart.R;

public class BatteryImageView extends AppCompatImageView {
    /**
     * Loaded once in the constructor and reused on every setBatteryLevel call.
     */
    public Drawable blueLevel1,blueLevel2,blueLevel3,blueLevel4;
    public Drawable chargeLevel1;

    public BatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blueLevel1 = getContext().getDrawable(R.mipmap.icon_battery_blue_1);
        blueLevel2 = getContext().getDrawable(R.mipmap.icon_battery_blue_2);
        blueLevel3 = getContext().getDrawable(R.mipmap.icon_battery_blue_3);
        blueLevel4 = getContext().getDrawable(R.mipmap.icon_battery_blue_4);
        chargeLevel1 = getContext().getDrawable(R.mipmap.icon_battery_charge_1);
        getContext().getDrawable(R.mipmap.icon_battery_charge_2);
        getContext().getDrawable(R.mipmap.icon_battery_charge_3);
        getContext().getDrawable(R.mipmap.icon_battery_charge_4);
        getContext().getDrawable(R.mipmap.icon_battery_charge_5);
    }

    /**
     * Expects a level already scaled to 0..4; no scaling happens here.
     */
    public final void setBatteryLevel(int level,boolean isCharger){
        Drawable drawable =null;
        // Levels 0 and 1 both give blueLevel1. Any level outside 0 to 4 matches no case and leaves
        // drawable null, whatever isCharger is.
        switch (level){
            case 4:
                if(isCharger){
                    drawable = chargeLevel1;
                }else{
                    drawable = blueLevel4;
                }
                break;
            case 3:
                if(isCharger){
                    drawable = chargeLevel1;
                }else{
                    drawable = blueLevel3;
                }
                break;
            case 2:
                if(isCharger){
                    drawable = chargeLevel1;
                }else{
                    drawable = blueLevel2;
                }
                break;
            case 1:
                if(isCharger){
                    drawable = chargeLevel1;
                }else{
                    drawable = blueLevel1;
                }
                break;
            case 0:
                if(isCharger){
                    drawable = chargeLevel1;
                }else{
                    drawable = blueLevel1;
                }
                break;
        }
        // The null case falls back to blueLevel4, so e.g. level 7 or -1 shows the full blue icon
        // even while charging.
        setImageDrawable(drawable != null ? drawable : blueLevel4);
    }
}
