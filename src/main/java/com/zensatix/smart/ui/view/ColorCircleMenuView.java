/*
 * Turns touches on a ring image into one of five colour modes, or into switching the colour light
 * off, and swaps the circle and switch images to match. onTouchEvent works out the distance and a
 * clockwise angle of the touch from centerX/centerY and picks a mode by 72-degree sector.
 * setColorMode then filters the request (null, unchanged mode, light not open) before
 * setSelectColorMode updates the images and currentColorMode. After that it notifies the listener.
 * centerX, centerY, outerRadius and innerRadius are public and never assigned in this class; the
 * constructor hands this view to a ColorCircleMenuLayoutListener on the circle image's global
 * layout.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.SoundSetActivity;

import app.ui.widget.ColorCircleMenuLayoutListener;

/**
 * @类名: 关于色环的选择
 */
public class ColorCircleMenuView extends ConstraintLayout {
    public ImageView circleImage;
    public ImageView offOrOnImage;
    public Drawable blueDrawable;
    public Drawable redDrawable;
    public Drawable colorfulDrawable;
    public Drawable greenDrawable;
    public Drawable djDrawable;
    public Drawable onDrawable;
    public Drawable offDrawable;
    public Drawable colorOffDrawable;
    public enum ColorMode {
        COLORFUL, BLUE, GREEN, RED, DJ,NONE//NONE是关闭彩光
    }
    /**
     * Declares no methods; setColorMode casts the stored listener to SoundSetActivity to call
     * showHaloColor, so a listener given here must be that activity.
     */
    public interface   OnChangeListener{



    }


    public float centerX;

    public float centerY ;

    public float outerRadius;

    public float innerRadius;

    /**
     * Null until the first mode is applied, so the first non-null setColorMode call never matches
     * the unchanged-mode check.
     */
    public ColorMode currentColorMode;

    /**
     * While false, setColorMode drops every request except NONE and null; onTouchEvent sets it
     * true on any touch in the ring band, and setOpenState sets it from outside.
     */
    public boolean openState=false;

    public ColorCircleMenuView.OnChangeListener onChangeListener;

    /**
     * Inflates the layout into this view, so both ImageViews are children of it; all eight
     * drawables are loaded once here, and a mode change only swaps references.
     */
    public ColorCircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.color_circle_layout, this);
        circleImage = (ImageView) view.findViewById(R.id.img_circle);
        offOrOnImage=(ImageView) view.findViewById(R.id.img_off_or_on);
        ViewTreeObserver ob= circleImage.getViewTreeObserver();
        ob.addOnGlobalLayoutListener(new ColorCircleMenuLayoutListener(ColorCircleMenuView.this));
        //初始化drawable
        blueDrawable = getContext().getDrawable(R.mipmap.icon_breathing_blue);
        redDrawable = getContext().getDrawable(R.mipmap.icon_breathing_red);
        colorfulDrawable = getContext().getDrawable(R.mipmap.icon_breathing_colorful);
        greenDrawable = getContext().getDrawable(R.mipmap.icon_breathing_green);
        djDrawable=getContext().getDrawable(R.mipmap.icon_breathing_dj);
        onDrawable=getContext().getDrawable(R.mipmap.icon_breathing_on);
        offDrawable=getContext().getDrawable(R.mipmap.icon_breathing_off);
        colorOffDrawable=getContext().getDrawable(R.mipmap.icon_breathing_color_off);
    }
    /**
     * Checks run in order: null forces the off images without notifying the listener and
     * regardless of openState; a request equal to the current mode does nothing; a colour while
     * the light is not open is ignored. isSwitch is only passed on to showHaloColor.
     */
    public final void setColorMode(ColorMode colorMode, boolean isSwitch) {
        if (colorMode==null){
            currentColorMode = ColorMode.NONE;
            circleImage.setImageDrawable(colorOffDrawable);//彩光关闭
            offOrOnImage.setImageDrawable(onDrawable);
            return;
        }
        if (colorMode==getCurrentColorMode()){
            return;
        }

        if (!openState &&colorMode!=ColorMode.NONE){ //彩光是否打开标识,判断彩光是否已经打开,彩光状态彩光关闭可以关闭，彩光开启时传的状态。
            return;
        }
        setSelectColorMode(colorMode);
        // Reads currentColorMode after setSelectColorMode has run, so the listener gets the newly
        // applied mode.
        if (onChangeListener!=null){

            ((SoundSetActivity)onChangeListener).showHaloColor(currentColorMode, isSwitch);
        }
    }

    /**
     * 关于当前模式的切换
     * @param selectColorMode
     */
    private void setSelectColorMode(ColorMode selectColorMode){

        // Each colour case puts its colour drawable on the circle and offDrawable on the switch
        // image; only NONE shows colorOffDrawable and onDrawable.
        switch (selectColorMode){
            case BLUE:
                offOrOnImage.setImageDrawable(offDrawable);
                currentColorMode=ColorMode.BLUE;
                circleImage.setImageDrawable(blueDrawable);
                break;
            case RED:
                offOrOnImage.setImageDrawable(offDrawable);
                circleImage.setImageDrawable(redDrawable);
                currentColorMode=ColorMode.RED;
                break;
            case GREEN:
                offOrOnImage.setImageDrawable(offDrawable);
                currentColorMode=ColorMode.GREEN;
                circleImage.setImageDrawable(greenDrawable);
                break;
            case DJ:
                currentColorMode=ColorMode.DJ;
                circleImage.setImageDrawable(djDrawable);
                offOrOnImage.setImageDrawable(offDrawable);//彩光开启
                break;
            case COLORFUL:
                offOrOnImage.setImageDrawable(offDrawable);
                circleImage.setImageDrawable(colorfulDrawable);
                currentColorMode=ColorMode.COLORFUL;
                break;
            case NONE:
                currentColorMode=ColorMode.NONE;
                circleImage.setImageDrawable(colorOffDrawable);//彩光关闭
                offOrOnImage.setImageDrawable(onDrawable);//彩光关闭;
                break;
        }
    }

    public ColorMode getCurrentColorMode() {
        return currentColorMode;
    }

    public boolean getOpenState() {
        return openState;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
    }

    /**
     * Distance from the centre by Pythagoras, cut to an int before it is compared with the float
     * radii.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //半径
        int radius = (int) Math.sqrt(Math.pow(Math.abs(event.getX() - centerX), 2) + Math.pow(Math.abs(event.getY() - centerY), 2));



        // qx is 0, so the term qx - qx / (2 * px - qx) is 0 and the arctangent below reduces to
        // atan(|(centerY - y) / (centerX - x)|), the touch line's angle to the horizontal, 0 to 90
        // degrees.
        float px = centerX;
        float py = centerY;
        float qx = 0;
        float qy = py;
        float ax = event.getX();
        float ay = event.getY();

        //反切函数求角度
        double atan = Math.atan(Math.abs((qx - qx / (2 * px - qx)) - ((double) (qy - ay)) / (px - ax)) / (1 + (qx - qx / (2 * px - qx)) * (((double) (qy - ay)) / (px - ax))));
        // Example with centre (100,100) and touch (150,50): the slope is 50 / -50 = -1, atan(1) is
        // 45 degrees, and the first branch below keeps 45. Directly above or below the centre the
        // slope is infinite, atan gives 90, and the last two branches replace it with 0 or 180.
        double degree = atan / Math.PI * 180;
        // Folds the 0 to 90 value into a clockwise angle measured from straight up (screen y grows
        // downward): right is near 90, down 180, left 270. A touch exactly level with the centre
        // matches no branch and keeps 0.
        if (ax > px && ay < py) {
            //第一象限
            degree = 90 - degree;
        } else if (ax > px && ay > py) {
            //第二象限
            degree = 90 + degree;
        } else if (ax < px && ay > py) {
            //第三象限
            degree = 270 - degree;
        } else if (ax < px && ay < py) {
            //第四象限
            degree = 270 + degree;
        } else if (ax == px && ay < py) {
            //负半轴
            degree = 0;
        } else if (ax == px && ay > py) {
            //正半轴
            degree = 180;
        }
        int atanDegree = (int) degree;

        // Touches at or outside outerRadius skip everything and return false; a touch inside
        // innerRadius turns the light off, and if it is already off the touch is consumed with no
        // change.
        if (radius < outerRadius) {
            if (radius > outerRadius
                    || radius < innerRadius) {
                if (currentColorMode == ColorMode.NONE){
                    return true;
                }
                setColorMode(ColorMode.NONE,true);
                return super.onTouchEvent(event);
            }
            //在环内
            openState=true;
            //需要重新设置offOrOn的图片
            offOrOnImage.setImageDrawable(offDrawable);//开启
            // Sectors: BLUE 36–108, RED 108–180, GREEN 180–252, DJ 252–324, and everything else
            // COLORFUL, including 324–36 and the exact boundary values; the 45-degree example
            // lands in BLUE. openState is set just above so setColorMode accepts the colour.
            if (atanDegree > 252 && atanDegree < 324) {
                if (ColorMode.DJ != currentColorMode) {
                    setColorMode(ColorMode.DJ, true);
                    return false;
                }
            } else if (atanDegree > 36 && atanDegree < 108) {
                if (ColorMode.BLUE != currentColorMode) {
                    setColorMode(ColorMode.BLUE, true);
                    return false;
                }
            } else if (atanDegree > 108 && atanDegree < 180) {
                if (ColorMode.RED != currentColorMode) {
                    setColorMode(ColorMode.RED, true);
                    return false;
                }
            } else if (atanDegree > 180 && atanDegree < 252) {
                if (ColorMode.GREEN != currentColorMode) {
                    setColorMode(ColorMode.GREEN, true);
                    return false;
                }
            } else {
                if (ColorMode.COLORFUL != currentColorMode) {
                    setColorMode(ColorMode.COLORFUL, true);
                    return false;
                }
            }

           // Returns false right after a mode change and true when the touched sector already
           // holds the current mode.
           return true;
        }
        //如果在其他区域无操作
        return false;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
