/*
 * Holds final references to the square and circle groups, their default images, the cancel image
 * and the sync text. The constructor assigns each argument once and reports zero observable fields
 * to ViewDataBinding, so no data-driven updates are registered.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SquareCircleBindingBase extends ViewDataBinding {
    public final AppCompatImageView cancelImage;
    public final Group circleGroup;
    public final ShapeableImageView circleImage;
    public final AppCompatTextView syncText;
    public final Group squareGroup;
    public final ShapeableImageView squareImage;

    /**
     * Expects the circle group before the square group. Both are Group, so swapping the arguments
     * would compile and silently bind each group to the other field.
     */
    public SquareCircleBindingBase(Object _bindingComponent, View _root
        , Group circleGroup, Group squareGroup, AppCompatImageView cancelImage
        , ShapeableImageView circleImage, ShapeableImageView squareImage, AppCompatTextView syncText
    ) {
        super(_bindingComponent, _root, 0);
        this.circleGroup = circleGroup;
        this.squareGroup = squareGroup;
        this.cancelImage = cancelImage;
        this.circleImage = circleImage;
        this.squareImage = squareImage;
        this.syncText = syncText;
    }

    public static final int layoutVersion = 0;
}
