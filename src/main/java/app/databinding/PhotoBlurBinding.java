/*
 * Declares the data-binding base for a full-screen photo layout with a blur view, loading,
 * placeholder and save images, and a zoomable PhotoView. Besides the final view fields, it holds
 * one variable, a click listener, whose abstract setter lets the generated subclass mark it dirty
 * and apply it to views. No observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

import net.robinx.lib.blurview.BlurBehindView;

public abstract class PhotoBlurBinding extends ViewDataBinding {

    public final BlurBehindView blurView;
    public final AppCompatImageView imgLoading;
    public final AppCompatImageView imgPlaceholder;
    public final AppCompatImageView imgSaveDefaultColor;
    public final PhotoView photoView;
    public View.OnClickListener mClickListener;
    public PhotoBlurBinding(Object bindingComponent, View root, BlurBehindView blurView, AppCompatImageView imgLoading, AppCompatImageView imgPlaceholder, AppCompatImageView imgSaveDefaultColor, PhotoView photoView
    ) {
        super(bindingComponent, root, 0
        );
        this.blurView = blurView;
        this.imgLoading = imgLoading;
        this.imgPlaceholder = imgPlaceholder;
        this.imgSaveDefaultColor = imgSaveDefaultColor;
        this.photoView = photoView;
    }
    public abstract void setOnClick(View.OnClickListener onClick);
}
