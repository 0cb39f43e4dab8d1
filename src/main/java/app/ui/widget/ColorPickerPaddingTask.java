package app.ui.widget;

import com.zensatix.smart.ui.view.ColorPickerView;

public final class ColorPickerPaddingTask implements Runnable {
    public final ColorPickerView picker;

    public ColorPickerPaddingTask(ColorPickerView view) {
        this.picker = view;
    }

    @Override
    public final void run() {
        // Puts the same indicatorPadding on all four sides of the selector, read at the time the
        // task runs.
        this.picker.indicator.setPadding(this.picker.indicatorPadding, this.picker.indicatorPadding, this.picker.indicatorPadding, this.picker.indicatorPadding);
    }
}
