/*
 * Describes a shape by its type, bounds, width, height and radius.
 */
package ui.shape;

import android.graphics.RectF;

public interface Shape {
    ShapeType getType();
    RectF getBounds();

    int getHeight();
    int getWidth();

    float getRadius();

}
