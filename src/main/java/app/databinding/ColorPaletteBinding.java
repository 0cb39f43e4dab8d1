/*
 * Abstract binding that only exposes a palette view and an icon view handed in by a subclass; the
 * 0 passed to the base constructor means it observes no fields and has no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.ui.view.ColorPaletteView;

public abstract class ColorPaletteBinding extends ViewDataBinding {
    public final ColorPaletteView colorPalette;
    public final AppCompatImageView paletteIcon;

    public ColorPaletteBinding(Object _bindingComponent, View _root, ColorPaletteView colorPaletteView,
                               AppCompatImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.colorPalette = colorPaletteView;
        this.paletteIcon = imageView;
    }

    public static final int DEFAULT_VALUE = 0;
}
