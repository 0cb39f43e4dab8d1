/*
 * Exposes the cancel, photo-album and take-picture text views of a photo picker layout as final
 * fields, each set once in the constructor. The superclass receives an observable field count of
 * 0.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoPickerBindingBase extends ViewDataBinding {
    public final AppCompatTextView cancelText;
    public final AppCompatTextView photoAlbumText;
    public final AppCompatTextView takePictureText;

    public PhotoPickerBindingBase(Object _bindingComponent, View _root
        , AppCompatTextView cancelText, AppCompatTextView photoAlbumText, AppCompatTextView takePictureText
    ) {
        super(_bindingComponent, _root, 0);
        this.cancelText = cancelText;
        this.photoAlbumText = photoAlbumText;
        this.takePictureText = takePictureText;
    }

    public static final int layoutVersion = 0;
}
