package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;

/**
 * Splits the picker's reported height into three equal rows, so 450 pixels gives 150-pixel rows
 * with any remainder dropped.
 */
public final class PickerItemHeightListenerB implements ItemHeightCallback {
    
    public final PickerView view;
    
    public PickerItemHeightListenerB(PickerView view) {
        this.view = view;
    }
    
    @Override
    public void onHeightChanged(int height) {
        int itemHeight = height / 3;
        view.setItemHeight(itemHeight);
    }
}
