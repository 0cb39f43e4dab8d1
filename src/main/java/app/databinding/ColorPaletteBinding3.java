/*
 * Abstract base that holds the color-palette view for bindings of its layout; passing 0 to
 * ViewDataBinding means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.ui.view.ColorPaletteView;

public abstract class ColorPaletteBinding3 extends ViewDataBinding {
    public ColorPaletteBinding3(Object bindingComponent, View root, ColorPaletteView colorPalette) {
        super(bindingComponent, root, 0);
        this.colorPalette = colorPalette;
    }

    public final ColorPaletteView colorPalette;
    public static final int NO_ID = 0;
}
