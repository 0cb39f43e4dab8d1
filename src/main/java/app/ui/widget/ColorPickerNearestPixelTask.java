/*
 * Moves the colour picker's indicator to the wheel-bitmap pixel whose colour is closest to a
 * target red, green and blue. It copies all the bitmap's pixels, scans them in row-major order
 * measuring the sum of absolute channel differences, and stops early on an exact match. The chosen
 * index becomes view coordinates offset by the wheel view's left and top; if the bitmap is missing
 * or recycled, nothing moves.
 */
package app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zensatix.smart.ui.view.ColorPickerView;

public final class ColorPickerNearestPixelTask implements Runnable {
    public final ColorPickerView picker;
    public final int red;
    public final int green;
    public final int blue;

    public ColorPickerNearestPixelTask(ColorPickerView view, int i, int i2, int i3) {
        this.picker = view;
        this.red = i;
        this.green = i2;
        this.blue = i3;
    }

    @Override
    public final void run() {
        ColorPickerView picker = this.picker;
        Bitmap bitmap = picker.wheelBitmap;
        int[] point;
        if (bitmap != null && !bitmap.isRecycled()) {
            // A pixel count, one int per pixel.
            int byteCount = picker.wheelBitmap.getWidth() * picker.wheelBitmap.getHeight();
            int[] pixels = new int[byteCount];
            Bitmap source = picker.wheelBitmap;
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, picker.wheelBitmap.getWidth(), picker.wheelBitmap.getHeight());
            // Larger than any possible distance (at most 3 * 255 = 765), so the first pixel
            // scanned always becomes the nearest so far.
            int minDistance = 9999;
            int index = 0;
            int nearestIndex = 0;
            // Stops at an exact colour match, otherwise uses the closest pixel found
            while (true) {
                if (index >= byteCount) {
                    index = nearestIndex;
                    break;
                }
                int pixel = pixels[index];
                int pixelRed = Color.red(pixel);
                int pixelGreen = Color.green(pixel);
                int pixelBlue = Color.blue(pixel);
                // Alpha is ignored; e.g. pixel (10,20,30) against target (12,18,30) gives 2 + 2 +
                // 0 = 4.
                int distance = Math.abs(pixelRed - this.red) + Math.abs(pixelGreen - this.green) + Math.abs(pixelBlue - this.blue);
                if (distance == 0) {
                    break;
                }
                // Strict less-than keeps the earliest pixel among equal distances.
                if (distance < minDistance) {
                    nearestIndex = index;
                    minDistance = distance;
                }
                index++;
            }
            // Turns the row-major index back into coordinates: with width 200, index 450 gives x =
            // 50, y = 2.
            int x = index % picker.wheelBitmap.getWidth();
            int left = picker.wheelView.getLeft() + x;
            int y = index / picker.wheelBitmap.getWidth();
            point = new int[]{left, picker.wheelView.getTop() + y};
        } else {
            point = null;
        }
        if (point != null) {
            picker.updateIndicator(point[0], point[1]);
        }
    }
}
