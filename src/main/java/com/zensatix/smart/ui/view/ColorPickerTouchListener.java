/*
 * Turns touches on a ColorPickerView's colour wheel into indicator moves and a picked colour,
 * reading and writing only the view's public fields. A touch inside the ring between a 47dp inner
 * radius and maxRadius moves the indicator. Lifting the finger after such a move reads wheelBitmap
 * at the last ring position and reports its red, green and blue.
 */
package com.zensatix.smart.ui.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;


/** A touch listener of the color wheel. */
public final class ColorPickerTouchListener implements View.OnTouchListener {

    public final ColorPickerView colorPickerView;

    public ColorPickerTouchListener(ColorPickerView colorPickerView) {
        this.colorPickerView = colorPickerView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.colorPickerView.enabled) {
            // Keeps a scrolling parent from taking over the gesture while the finger drags across
            // the wheel.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Radius 0 means the geometry is not derived yet, so this runs once, in wheelView's
            // parent coordinates: width and height 600, right 700 and bottom 650 give radius 300
            // and centre (400, 350).
            if (this.colorPickerView.radius == 0) {
                // 设置圆形半径
                this.colorPickerView.radius = (this.colorPickerView.wheelView.getWidth() / 2);
                // 设置中心点位置
                this.colorPickerView.centerX = (this.colorPickerView.wheelView.getRight() - this.colorPickerView.radius);
                this.colorPickerView.centerY = (this.colorPickerView.wheelView.getBottom() - this.colorPickerView.wheelView.getHeight() / 2);
                this.colorPickerView.maxRadius = this.colorPickerView.radius;
            }
            float evX = event.getX();
            float evY = event.getY();
            float dy = this.colorPickerView.centerY - evY;
            float dx = this.colorPickerView.centerX - evX;
            // 触摸坐标到圆心的距离
            float desLength = (float) Math.sqrt(dx * dx + dy * dy);
            // 只处理在圆环范围内的移动
            int hideWheelR = (int) (47.0F * this.colorPickerView.getContext().getResources().getDisplayMetrics().density + 0.5F);
            // At density 2 the inner limit is (int)(94 + 0.5) = 94 px, so a touch 50 px from the
            // centre (dx 30, dy 40) moves nothing.
            if (desLength >= hideWheelR && desLength <= this.colorPickerView.maxRadius
                    && this.colorPickerView.indicator != null) {
                // 更新圆形坐标位置
                this.colorPickerView.touchX = (int) event.getX();
                this.colorPickerView.touchY = (int) event.getY();
                // 滚动圆形位置
                this.colorPickerView.updateIndicator(this.colorPickerView.touchX, this.colorPickerView.touchY);
                // 滑块拖动
                this.colorPickerView.pressed = true;
            }
            // 选择后
            if (this.colorPickerView.colorChangeListener != null && event.getAction() == MotionEvent.ACTION_UP && this.colorPickerView.pressed) {
                // 获取位图上的颜色
                int pixel = this.colorPickerView.wheelBitmap.getPixel(this.colorPickerView.touchX - this.colorPickerView.wheelView.getLeft(), this.colorPickerView.touchY - this.colorPickerView.wheelView.getTop());

                // 调用监听器
                this.colorPickerView.colorChangeListener
                        .onUserSelectedColor(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
                // Cleared so that a later lift with no new ring touch reports nothing.
                this.colorPickerView.pressed = false;
            }
        }
        // Every event is consumed, even when the picker is disabled.
        return true;
    }
}
